// Stands in for VLC-Android's MediaWrapper (org.videolan.vlc): the loaded item's Uri and length.
package org.videolan.vlc;

import android.net.Uri;

import org.videolan.libvlc.Media;

public class MediaWrapper {
    private final Uri uri;
    private final long length;
    private long lastModified;

    public MediaWrapper(Media media) {
        uri = media.getUri();
        length = media.getDuration();
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public Uri getUri() {
        return uri;
    }

    public long getLength() {
        return length;
    }
}
