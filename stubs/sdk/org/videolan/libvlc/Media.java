// Stands in for a libVLC media item (org.videolan.libvlc.Media): parse() reads a local file's length with
// Android's MediaMetadataRetriever (0 when unknown).
package org.videolan.libvlc;

import android.media.MediaMetadataRetriever;
import android.net.Uri;

public class Media {
    public static class Event {
    }

    private final Uri uri;
    private long duration;

    public Media(LibVLC libVLC, Uri uri) {
        this.uri = uri;
    }

    public void parse() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(uri.getPath());
            duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            duration = 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public void release() {
    }

    public long getDuration() {
        return duration;
    }
}
