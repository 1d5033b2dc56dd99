package com.draremex.sifaapplication.utils;

/**
 * Type and status codes from the goods and live data.
 */
public class ConstantUtils {
    /** Goods module catalogType: live course modules. */
    public static final int X_ZHENTI = 1;
    /** Goods module catalogType: exam paper modules. */
    public static final int X_MONI = 2;
    /** Live module type of a recorded video. */
    public static final int LIVE_TYPE_VIDEO = 1;
    /** Live status before it starts (0 not ended, 2 ended). */
    public static final int LIVE_COURSE_NOT_LIVE = 0;
    /** The module whose lives not yet started only toast their start time. */
    public static final int ModuleId = 0;
}
