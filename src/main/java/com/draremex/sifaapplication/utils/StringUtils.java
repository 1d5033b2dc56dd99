package com.draremex.sifaapplication.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * String checks and number formatting.
 */
public class StringUtils {

    public static boolean isNotNull(String s) {
        return s != null && s.trim().length() > 0 && !"null".equals(s);
    }

    /** Bytes with the largest fitting unit, e.g. "1.50M". */
    public static String formatFileSize(long size) {
        if (size < 1024) return size + "B";
        if (size < 1024 * 1024) return String.format(Locale.CHINA, "%.2fK", size / 1024f);
        if (size < 1024 * 1024 * 1024) return String.format(Locale.CHINA, "%.2fM", size / 1048576f);
        return String.format(Locale.CHINA, "%.2fG", size / 1073741824f);
    }

    /** Bytes in megabytes, e.g. "512.00M". */
    public static String formatFileSizeM(long size) {
        return String.format(Locale.CHINA, "%.2fM", size / 1048576f);
    }

    /** The number rounded half up to the given decimal places. */
    public static String formatDecimal(double value, int scale) {
        return new BigDecimal(String.valueOf(value)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Undoes Gson's HTML escaping, so the record JSON carries = & < > ' as themselves.
     */
    public static String fixExamRecord(String json) {
        return json.replace("\\u003d", "=").replace("\\u0026", "&").replace("\\u003c", "<")
                .replace("\\u003e", ">").replace("\\u0027", "'");
    }
}
