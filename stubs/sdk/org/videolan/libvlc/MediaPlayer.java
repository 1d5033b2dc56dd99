// Stands in for the libVLC player's event type (org.videolan.libvlc.MediaPlayer.Event), the only part the app names.
package org.videolan.libvlc;

public class MediaPlayer {
    public static class Event {
    }
}
