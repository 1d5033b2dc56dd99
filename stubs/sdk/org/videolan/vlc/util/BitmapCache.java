// Stands in for VLC-Android's BitmapCache (org.videolan.vlc.util): caches nothing.
package org.videolan.vlc.util;

public class BitmapCache {
    private static final BitmapCache INSTANCE = new BitmapCache();

    public static BitmapCache getInstance() {
        return INSTANCE;
    }

    public void clear() {
    }
}
