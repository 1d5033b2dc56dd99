/*
 * Reports whether a click falls within sec milliseconds of the last accepted click; rejected
 * clicks don't move that timestamp.
 */
package com.draremex.sifaapplication.utils;

public class AvoidDoubleClickUtil {

    /**
     * 上次点击时间
     */
    private static long lastClickTime;

    public static boolean isFastDoubleClick(long sec) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < sec) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
