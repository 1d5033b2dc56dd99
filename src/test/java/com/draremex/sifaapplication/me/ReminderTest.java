/*
 * Schedules a new-user reminder through AlarmUtils one minute ahead, then fires the scheduled
 * PendingIntent directly instead of waiting for the alarm time. It checks the text and tap target
 * of the notification that results. The alarm must be registered before getNextScheduledAlarm is
 * read, and the looper must be idled before the notification is looked up.
 */
package com.draremex.sifaapplication.me;

import static org.junit.Assert.assertEquals;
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

/** A reminder set through AlarmUtils fires AlarmReceiver, which posts the notification the user taps (the live reminder: live/LiveClassTest). */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow records the alarms the code under test registers, so the test can fetch the
     * pending operation and send it itself.
     */
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    @Test
    public void newUserReminderOpensItsScreen() throws Exception {
        AlarmUtils.openNewUserAlarm(app, System.currentTimeMillis() + 60_000, 3, "快来听听名师精讲免费录播课呗");
        alarms.getNextScheduledAlarm().operation.send();
        // Sending the operation only queues the broadcast; idling the main looper delivers it, so
        // the notification exists before it is looked up.
        ShadowLooper.idleMainLooper();
        // 3 is the id passed to openNewUserAlarm above, and the notification is posted under it; a
        // different id here would find nothing.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(3);
        assertEquals("快来听听名师精讲免费录播课呗", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(".ui.activity.video.VideoListActivity", shadowOf(shown.contentIntent).getSavedIntent().getComponent().getShortClassName());
    }
}
