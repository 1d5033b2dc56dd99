/*
 * Turns an alarm broadcast into a status-bar notification. onReceive reads three extras: liveName,
 * a long under the key startTime (default -1) and the boolean new (default false). It then hands
 * them to one of two builders. Both builders cast the long to int and use it as the PendingIntent
 * request code and as the notification id, so a later broadcast with the same value replaces the
 * earlier notification instead of adding a second one.
 */
package com.draremex.sifaapplication.common;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.ui.activity.HomeActivity;
import com.draremex.sifaapplication.ui.activity.otherActivity.QQActivity;
import com.draremex.sifaapplication.ui.activity.video.VideoListActivity;

public class AlarmReceiver extends BroadcastReceiver {
    public static final int TYPE_Normal = 1;
    @Override
    public void onReceive(final Context context, Intent intent) {
        String liveName = intent.getStringExtra("liveName");
        // The value under startTime is used below only as an id; when the extra is absent it is
        // -1, which gives notification id -1.
        long liveId = intent.getLongExtra("startTime", -1);
        boolean newUser = intent.getBooleanExtra("new",false);
        if(newUser) {
            simpleNewUserNotify(context, liveName, liveId);
        }else{
            simpleNotify(context, liveName, liveId);
        }
    }

    private void simpleNotify(Context context, String liveName, long liveId) {
        Context appContext = context.getApplicationContext();
        NotificationManager notificationManager = (NotificationManager)
                appContext.getSystemService(context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setTicker("示例学堂");
        builder.setContentTitle("示例学堂");
        // The content text is left blank; the live name or the fallback sentence goes into the sub
        // text instead.
        builder.setContentText("");
        // TextUtils.isEmpty treats both null and empty names as missing, so either one falls back
        // to the fixed sentence.
        if(!TextUtils.isEmpty(liveName)){
            builder.setSubText("【即将直播】"+liveName);
        }else{
            builder.setSubText("奋斗没有终点，任何时候都是一个起点.");
        }
        // Auto-cancel removes the notification once the user taps it.
        builder.setAutoCancel(true);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_icon));
        Intent intent = new Intent(context, HomeActivity.class);
        // A tap here always opens HomeActivity; with flags 0, an existing PendingIntent that has
        // the same request code and a matching intent is returned as is.
        PendingIntent contentIntent = PendingIntent.getActivity(context, (int) liveId, intent, 0);
        builder.setContentIntent(contentIntent);
        int notifyId = (int) liveId;
        builder.setDefaults(Notification.DEFAULT_ALL);
        notificationManager.notify(notifyId, builder.build());
    }
    private void simpleNewUserNotify(Context context, String liveName, long liveId) {
      Context appContext = context.getApplicationContext();
        NotificationManager notificationManager = (NotificationManager)
                appContext.getSystemService(context.NOTIFICATION_SERVICE);
    NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        builder.setTicker("示例学堂");
        builder.setContentTitle("示例学堂");
        // Concatenating with an empty string turns a null liveName into the text null instead of
        // failing.
        builder.setContentText(""+liveName);
    // The big-text style shows the whole liveName when the notification is expanded, while the
    // collapsed content text may be cut to one line.
    NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(liveName);
        style.setBigContentTitle("示例学堂");
        builder.setStyle(style);
        builder.setAutoCancel(true);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_icon));
        Intent intent = null;
        // Here the long chooses the tap target. For example, 1 opens QQActivity, 3 opens
        // VideoListActivity, and 2 and 4 through 7 open HomeActivity.
        switch ((int)liveId){
            case 1:
                intent = new Intent(context, QQActivity.class);
                break;
            case 2:
                intent = new Intent(context, HomeActivity.class);
                break;
            case 3:
                intent = new Intent(context, VideoListActivity.class);
                break;
            case 4:
                intent = new Intent(context, HomeActivity.class);
                break;
            case 5:
                intent = new Intent(context, HomeActivity.class);
                break;
            case 6:
                intent = new Intent(context, HomeActivity.class);
                break;
            case 7:
                intent = new Intent(context, HomeActivity.class);
                break;
        }
        PendingIntent contentIntent = PendingIntent.getActivity(context, (int) liveId, intent, 0);
    builder.setContentIntent(contentIntent);
        int notifyId = (int) liveId;
    builder.setDefaults(Notification.DEFAULT_ALL);
        notificationManager.notify(notifyId, builder.build());
}
}
