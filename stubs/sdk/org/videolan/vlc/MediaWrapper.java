// Stands in for VLC-Android's MediaWrapper (org.videolan.vlc): the loaded item's length.
package org.videolan.vlc;

import org.videolan.libvlc.Media;

public class MediaWrapper {
    private final long length;

    public MediaWrapper(Media media) {
        length = media.getDuration();
    }

    public void setLastModified(long lastModified) {
    }

    public long getLength() {
        return length;
    }
}
