// Stands in for libVLC's AndroidUtil (org.videolan.libvlc.util): the file-to-Uri helper.
package org.videolan.libvlc.util;

import android.net.Uri;

import java.io.File;

public class AndroidUtil {
    public static Uri FileToUri(File file) {
        return Uri.fromFile(file);
    }
}
