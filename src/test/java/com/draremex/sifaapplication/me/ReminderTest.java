package com.draremex.sifaapplication.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.draremex.sifaapplication.utils.AlarmUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

/** Job 3: a reminder set through AlarmUtils fires AlarmReceiver, which posts the notification the user taps. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    private Notification fire(long id) throws Exception {
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        alarm.operation.send();
        ShadowLooper.idleMainLooper();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification((int) id);
    }

    @Test
    public void liveReminderIsCancelledOrFiresFiveMinutesEarly() throws Exception {
        long start = System.currentTimeMillis() + 3_600_000;
        // What the marquee's "预约直播" does, then its second tap.
        AlarmUtils.openAlarm(app, start - 1000 * 60 * 5, start, "民法总则精讲");
        assertEquals(start - 300_000, alarms.peekNextScheduledAlarm().getTriggerAtMs());
        AlarmUtils.closeAlarm(app, start);
        assertNull(alarms.peekNextScheduledAlarm());
        AlarmUtils.openAlarm(app, start - 1000 * 60 * 5, start, "民法总则精讲");
        Notification shown = fire(start);
        assertEquals("【即将直播】民法总则精讲", shown.extras.getCharSequence(Notification.EXTRA_SUB_TEXT).toString());
        assertEquals(".ui.activity.HomeActivity", shadowOf(shown.contentIntent).getSavedIntent().getComponent().getShortClassName());
    }

    @Test
    public void newUserReminderOpensItsScreen() throws Exception {
        AlarmUtils.openNewUserAlarm(app, System.currentTimeMillis() + 60_000, 3, "快来听听名师精讲免费录播课呗");
        Notification shown = fire(3);
        assertEquals("快来听听名师精讲免费录播课呗", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(".ui.activity.video.VideoListActivity", shadowOf(shown.contentIntent).getSavedIntent().getComponent().getShortClassName());
    }
}
