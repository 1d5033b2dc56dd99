package com.draremex.sifaapplication.utils;

/**
 * Type codes of the goods data.
 */
public class ConstantUtils {
    /** GoodsModules.type of a course module: listed in the timetable. */
    public static final int X_ZHENTI = 1;
    /** GoodsModules.type of an exam module: listed with the papers. */
    public static final int X_MONI = 0;
    /** NewLiveCourse.Lives.type of a recorded video (2视频，1直播，3音频). */
    public static final int LIVE_TYPE_VIDEO = 2;
}
