// Stands in for VLC-Android's Strings helper (org.videolan.vlc.util): milliseconds as m:ss or h:mm:ss.
package org.videolan.vlc.util;

import java.util.Locale;

public class Strings {
    public static String millisToString(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        return seconds >= 3600
                ? String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
