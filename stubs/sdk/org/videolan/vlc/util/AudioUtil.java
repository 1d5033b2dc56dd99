// Stands in for VLC-Android's AudioUtil (org.videolan.vlc.util): no cover-art cache is kept, so nothing to prepare.
package org.videolan.vlc.util;

import android.content.Context;

public class AudioUtil {
    public static void prepareCacheFolder(Context context) {
    }
}
