/*
 * Schedules broadcasts to AlarmReceiver through AlarmManager: a daily repeating alarm under the
 * fixed request code 1000, and one-off alarms keyed by an end time. The end time, truncated to
 * int, becomes the PendingIntent request code, so closeAlarm with the same end time rebuilds a
 * matching PendingIntent and cancels that alarm. FLAG_UPDATE_CURRENT lets a repeated call replace
 * the extras of an existing one.
 */
package com.draremex.sifaapplication.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.draremex.sifaapplication.common.AlarmReceiver;

import java.util.Calendar;

public class AlarmUtils {
    private static final int REQUEST_CODE = 1000;
    public static PendingIntent getAlarmIntent(Context context) {
        return PendingIntent.getBroadcast(context, REQUEST_CODE, new Intent(context, AlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static void openAlarm(Context context, int hour, int min) {
        PendingIntent alarmIntent = getAlarmIntent(context);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // If the time has already passed today, the alarm starts tomorrow; called at 09:30 with 8
        // and 0, it first fires at 08:00 the next day.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        // 86,400,000 ms, which is one day and fits within int arithmetic.
        long intervalMillis = 24 * 3600 * 1000;
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), intervalMillis, alarmIntent);
    }

    public static void openAlarm(Context context,long startTime, long endTime, String LiveName) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("liveName", LiveName);
        intent.putExtra("startTime", endTime);
        // Only the low 32 bits of endTime form the request code.
        PendingIntent sender = PendingIntent.getBroadcast(context, (int) endTime, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Log.v("ALERTAEM:", LiveName + "===" + endTime);
        AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC_WAKEUP, startTime, sender);//开启闹钟
    }
    public static void closeAlarm(Context context, long endTime) {
        Log.v("ALERTAEM:", "===" + endTime);
        // Extras aren't compared when PendingIntents are matched, so a bare intent with the same
        // request code finds the scheduled one.
        PendingIntent sender = PendingIntent.getBroadcast(context, (int) endTime, new Intent(context, AlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(sender);

    }
    public static void openNewUserAlarm(Context context, long startTime, long endTime, String LiveName) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("liveName", LiveName);
        intent.putExtra("startTime", endTime);
        intent.putExtra("new", true);
        PendingIntent sender = PendingIntent.getBroadcast(context, (int) endTime, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        // Picks the most exact call the API level allows; on M and later the alarm may also fire
        // while the device is idle in Doze.
        if (Build.VERSION.SDK_INT   >= Build.VERSION_CODES.M) {
            am.setExactAndAllowWhileIdle( AlarmManager.RTC_WAKEUP,startTime, sender);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            am.setExact(AlarmManager.RTC_WAKEUP, startTime, sender);

        } else {
            am.set(AlarmManager.RTC_WAKEUP, startTime, sender);
        }
    }
}
