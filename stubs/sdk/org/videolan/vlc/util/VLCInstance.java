// Stands in for VLC-Android's VLCInstance (org.videolan.vlc.util): hands out one LibVLC handle.
package org.videolan.vlc.util;

import org.videolan.libvlc.LibVLC;

public class VLCInstance {
    private static final LibVLC INSTANCE = new LibVLC();

    public static LibVLC get() {
        return INSTANCE;
    }
}
