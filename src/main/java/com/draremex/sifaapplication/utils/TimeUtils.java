package com.draremex.sifaapplication.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time formatting. Longs are epoch milliseconds unless a method says seconds; dates use
 * the device's time zone.
 */
public class TimeUtils {

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    private static long parse(String pattern, String date) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String getFormatDateForDay() {
        return format("yyyy-MM-dd", System.currentTimeMillis());
    }

    public static String getFormatDateForMonth() {
        return format("yyyy-MM", System.currentTimeMillis());
    }

    public static String getFormatDateTime() {
        return format("yyyy-MM-dd-HH-mm-ss", System.currentTimeMillis());
    }

    public static String getFormatDateYear() {
        return formatDateYear(System.currentTimeMillis());
    }

    public static String formatDateYear(long time) {
        return format("yyyy-MM-dd HH:mm:ss", time);
    }

    public static String getFormatDate(long time) {
        return format("yyyy-MM-dd", time);
    }

    /** Time of day, "HH:mm". */
    public static String getHourMinute(long time) {
        return format("HH:mm", time);
    }

    /** Time of day, "HH:mm:ss". */
    public static String getHMSS(long time) {
        return format("HH:mm:ss", time);
    }

    /** "yyyy-MM-dd" to milliseconds. */
    public static long formatStringDate(String date) {
        return parse("yyyy-MM-dd", date);
    }

    /** "yyyy-MM-dd-HH-mm-ss" to milliseconds. */
    public static long formatStringDateTime(String date) {
        return parse("yyyy-MM-dd-HH-mm-ss", date);
    }

    /** "yyyy-MM-dd HH:mm:ss" to milliseconds. */
    public static long getTimeMi(String date) {
        return parse("yyyy-MM-dd HH:mm:ss", date);
    }

    public static long getTodayStartTime() {
        return formatStringDate(getFormatDateForDay());
    }

    public static long getTodayEndTime() {
        return getTodayStartTime() + 24 * 60 * 60 * 1000L - 1;
    }

    /** Seconds as "HH:mm:ss". */
    public static String getTime(int seconds) {
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /** Seconds as "HH:mm:ss". */
    public static String formatTime(int seconds) {
        return getTime(seconds);
    }

    /** Milliseconds as "HH:mm:ss". */
    public static String getTimeFromMillis(int millis) {
        return getTime(millis / 1000);
    }

    /** Seconds as whole minutes. */
    public static String getMinutes(int seconds) {
        return String.valueOf(seconds / 60);
    }

    /**
     * Adds days to a "yyyy-MM-dd HH:mm:ss" date and returns it in the same form.
     */
    public static String plusDay(int days, String date) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(format.parse(date));
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format.format(calendar.getTime());
    }

    /**
     * Whole days from the first date to the second; only the "yyyy-MM-dd" start of each is read.
     */
    public static long getTimeDiff(String first, String second) {
        return (parse("yyyy-MM-dd", second) - parse("yyyy-MM-dd", first)) / (24 * 60 * 60 * 1000L);
    }
}
