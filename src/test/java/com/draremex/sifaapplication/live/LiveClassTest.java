/*
 * Tests of live classes reached the way a user reaches them: from a goods' modules, the free
 * preview and today's lives on the study tab, replay chat and the study tab's own course list. The
 * Noon rule from TestSupport fixes the clock, and at(minutes) moves it within the day. setUp sets
 * Wi-Fi and stores the SPUtils from signIn in static sp, which the preview and chat tests read.
 * Player objects are read by field name through TestSupport.field, and playback time is moved with
 * ShadowLooper.idleMainLooper instead of waiting.
 */
package com.draremex.sifaapplication.live;

import static com.draremex.sifaapplication.TestSupport.click;
import static com.draremex.sifaapplication.TestSupport.field;
import static com.draremex.sifaapplication.TestSupport.home;
import static com.draremex.sifaapplication.TestSupport.idleUntil;
import static com.draremex.sifaapplication.TestSupport.layout;
import static com.draremex.sifaapplication.TestSupport.next;
import static com.draremex.sifaapplication.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.TestSupport;
import com.draremex.sifaapplication.bean.goods.LiveCourse;
import com.draremex.sifaapplication.bean.goods.UserGoods;
import com.draremex.sifaapplication.ui.activity.HomeActivity;
import com.draremex.sifaapplication.ui.activity.goods.MyModuleActivity;
import com.draremex.sifaapplication.ui.activity.live.LiveActivity;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.ScreenUtils;
import com.gensee.entity.ChatMsg;
import com.gensee.media.VODPlayer;
import com.gensee.player.Player;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Lives as a user reaches them: a live from my goods' modules, the free replay and today's lives on the study tab, my courses. */
@RunWith(RobolectricTestRunner.class)
public class LiveClassTest {
    /**
     * Reassigned in every setUp; the preview test changes a setting on it and the chat test reads
     * the nickname from it.
     */
    static SPUtils sp;
    @Rule
    public final TestSupport.Noon noon = new TestSupport.Noon();

    @Before
    public void setUp() {
        TestSupport.setUp();
        // Wi-Fi is the default here; the preview test switches to mobile data itself.
        TestSupport.network(ConnectivityManager.TYPE_WIFI);
        sp = TestSupport.signIn();
    }

    /** My goods 2001 → its live module → the row of the named live → LiveActivity. */
    static LiveActivity openLive(String liveName) {
        // DataEntity is a non-static inner class, so it needs a UserGoods instance; passing it in
        // the intent lets MyModuleActivity load goods 2001 with no order.
        UserGoods.DataEntity goods = new UserGoods().new DataEntity();
        goods.setId(2001);
        goods.setGoodsName("民法全程班");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyModuleActivity.class).putExtra("goods", goods);
        MyModuleActivity modules = Robolectric.buildActivity(MyModuleActivity.class, intent).setup().get();
        RecyclerView list = modules.findViewById(R.id.id_module_list);
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        layout(list);
        // With the item animator off, the expand is not left running as an animation between
        // layouts.
        list.setItemAnimator(null);
        click(list.getChildAt(0));
        // The first module's inner lives list gets its adapter only after loading, so it is read
        // after this wait and a fresh layout.
        idleUntil(() -> ((RecyclerView) list.getChildAt(0).findViewById(R.id.lv_course_live_list)).getAdapter() != null);
        layout(list);
        RecyclerView lives = list.getChildAt(0).findViewById(R.id.lv_course_live_list);
        // Only laid-out children are searched; a live not among them ends in the AssertionError
        // below.
        for (int i = 0; i < lives.getChildCount(); i++) {
            if (liveName.equals(text(lives.getChildAt(i), R.id.id_course_name))) {
                click(lives.getChildAt(i)); // a tapped row shows its buttons
                layout(list);
                click(lives.getChildAt(i).findViewById(R.id.id_in_live));
                // Returns the activity started by the enter tap.
                return next(modules);
            }
        }
        throw new AssertionError("no row " + liveName);
    }

    @Test
    public void liveJoinsOnceShowsItAndSwitchesLinesViewsAndScreen() {
        LiveActivity live = openLive("物权法专题");
        // Idling runs the posted joining work before the player field is read.
        shadowOf(Looper.getMainLooper()).idle();
        Player player = (Player) field(live, "mPlayer");
        // The not-started reminder is GONE once the live has begun.
        assertEquals(View.GONE, live.findViewById(R.id.rl_live_unstart_remind).getVisibility());
        // Once the live has begun the 30 s re-join stops.
        ShadowLooper.idleMainLooper(95, TimeUnit.SECONDS);
        // 95 s spans three 30 s periods, so the same Player instance shows that no re-join
        // replaced it.
        assertSame(player, field(live, "mPlayer"));

        // The controls show the line and no download; a tap on the line switches it.
        click(live.findViewById(R.id.ll_video_mask));
        // Tapping the mask shows the controls: the line switch, but not the download button.
        assertTrue(live.findViewById(R.id.id_line_way).isShown());
        assertFalse(live.findViewById(R.id.id_vod_download).isShown());
        click(live.findViewById(R.id.id_line_way));
        // One tap goes from 主线路1 to 主线路2 and six taps in all come back to 主线路1, so the number of
        // lines divides six.
        assertEquals("主线路2", text(live, R.id.id_line_way));
        for (int i = 0; i < 5; i++) click(live.findViewById(R.id.id_line_way));
        assertEquals("主线路1", text(live, R.id.id_line_way));
        // The switch swaps the large area from the video to the document view.
        click(live.findViewById(R.id.iv_live_switch));
        assertEquals(View.GONE, live.findViewById(R.id.gsvideoview_max).getVisibility());
        assertEquals(View.VISIBLE, live.findViewById(R.id.playGlDocView_max).getVisibility());
        click(live.findViewById(R.id.iv_full_screen));
        // Full screen asks for sensor landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, live.getRequestedOrientation());
        // Turned, the float box stays within the screen's height.
        RuntimeEnvironment.setQualifiers("+land");
        // The landscape configuration is delivered to the activity before the float box's margins
        // are checked against the screen height.
        live.onConfigurationChanged(live.getResources().getConfiguration());
        ViewGroup.MarginLayoutParams box = (ViewGroup.MarginLayoutParams) live.findViewById(R.id.rl_float_box).getLayoutParams();
        assertTrue(box.topMargin + box.height <= ScreenUtils.getScreenHeight(live));
    }

    /**
     * Waits for the free live entry on home tab 1 to appear, taps it and idles so the preview's
     * player is set up.
     */
    static LiveActivity openPreview() {
        HomeActivity home = home(1);
        View free = home.findViewById(R.id.id_free_live);
        idleUntil(() -> free.getVisibility() == View.VISIBLE);
        click(free);
        LiveActivity preview = next(home);
        shadowOf(Looper.getMainLooper()).idle();
        return preview;
    }

    /** Continuing on mobile data fetches the replay too: the 5-minute limit and the hidden download stay. */
    @Test
    public void previewContinuedOnMobileDataIsLimitedToo() {
        // With set234g(true) and a mobile network, the preview first shows the mobile data notice
        // with a continue button.
        sp.set234g(true);
        TestSupport.network(ConnectivityManager.TYPE_MOBILE);
        LiveActivity preview = openPreview();
        assertEquals(View.VISIBLE, preview.findViewById(R.id.id_234G_playing).getVisibility());
        click(preview.findViewById(R.id.id_continue_play));
        VODPlayer vod = (VODPlayer) field(preview, "mVodPlayer");
        assertTrue(vod.isPlaying());
        assertEquals(View.GONE, preview.findViewById(R.id.id_vod_function).getVisibility());
        // The limit is 300 s: still playing at 299 s, stopped after 2 more (301 s), with the free
        // 5-minute layout shown.
        ShadowLooper.idleMainLooper(299, TimeUnit.SECONDS);
        assertTrue(vod.isPlaying());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(vod.isPlaying());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.id_free_5_layout).getVisibility());
    }

    /**
     * Searches only the marquee's current children for a title matching liveName; any other name
     * ends in an AssertionError.
     */
    static View todayLive(HomeActivity home, String liveName) {
        ViewGroup marquee = home.findViewById(R.id.marqueeView);
        idleUntil(() -> marquee.getChildCount() > 0);
        for (int i = 0; i < marquee.getChildCount(); i++) {
            View item = marquee.getChildAt(i);
            if (liveName.equals(text(item, R.id.title))) return item;
        }
        throw new AssertionError("no live " + liveName);
    }

    @Test
    public void todaysLiveOpensTheLiveAndItsReminderNotifiesFiveMinutesBefore() {
        noon.at(11 * 60); // 犯罪构成理论 (10:00–12:00) is on and has no replay yet
        HomeActivity home = home(1);
        // At 11:00 this live, on from 10:00 to 12:00, shows as live now.
        assertEquals("直播中", text(todayLive(home, "犯罪构成理论"), R.id.id_today_live_status));
        View item = todayLive(home, "物权法专题");
        TextView remind = item.findViewById(R.id.id_today_live_status);
        assertEquals("预约直播", remind.getText().toString());
        click(remind);
        assertEquals("已预约", remind.getText().toString());
        // a second tap cancels the reminder, a third sets it again
        ShadowAlarmManager alarms = shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE));
        // peekNextScheduledAlarm leaves the alarm in place; getNextScheduledAlarm below removes it
        // so its PendingIntent can be read.
        assertNotNull(alarms.peekNextScheduledAlarm());
        click(remind);
        assertEquals("预约直播", remind.getText().toString());
        assertNull(alarms.peekNextScheduledAlarm());
        click(remind);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        // The alarm fires 5 × 60 × 1000 = 300000 ms before the startTime carried in its intent; a
        // start of T ms gives a trigger at T − 300000.
        assertEquals(fired.getLongExtra("startTime", 0) - 5 * 60 * 1000, alarm.triggerAtTime);
        // Sending the saved intent by hand stands in for the alarm firing; idling lets the
        // receiver post the notification.
        home.sendBroadcast(fired);
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("【即将直播】物权法专题", shown.extras.getCharSequence(Notification.EXTRA_SUB_TEXT).toString());
        assertEquals(HomeActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        // Tapping the item itself, not its status button, opens the live with isLive true.
        click(item);
        LiveActivity live = next(home);
        assertTrue(live.getIntent().getBooleanExtra("isLive", false));
        assertEquals("物权法专题", text(live, R.id.tv_video_title));
    }

    /** The chat of a live comes back as its replay's chat list; own lines show the nickname. */
    @Test
    public void replayShowsTheChatOfItsLive() {
        // Optional.get throws if today's list has no live with id 901.
        LiveCourse course = RequestService.createApiService().getTodayLive(100407, 0, 0, 0, 0, 0).toBlocking().first().getData()
                .getLiveList().stream().filter(live -> live.getLiveId() == 901).findFirst().get();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class);
        // The first activity gets a copy of the intent, so isLive is not on the intent later
        // reused for the replay.
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class, new Intent(intent).putExtra("isLive", true).putExtra("todayLive", course)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Player room = (Player) field(live, "mPlayer");
        // The second message comes from "我", the user's own line, which the replay should show
        // with the nickname on the right.
        room.receiveChat(new ChatMsg("讲师王", "登记生效", 1500000000L));
        room.receiveChat(new ChatMsg("我", "收到", 1500000060L));
        ListView chat = Robolectric.buildActivity(LiveActivity.class, intent.putExtra("LiveInfo", course)).setup().get().findViewById(R.id.lv_chat);
        // The replay's chat arrives asynchronously, so the wait is for both messages.
        idleUntil(() -> chat.getCount() == 2);
        // getView is called on the adapter directly, so no layout is needed to read the rows.
        assertEquals("登记生效", ((TextView) chat.getAdapter().getView(0, null, chat).findViewById(R.id.tv_content)).getText().toString());
        assertEquals(sp.getUser().getNickName(), ((TextView) chat.getAdapter().getView(1, null, chat).findViewById(R.id.tv_name_right)).getText().toString());
    }

    @Test
    public void myCoursesOnTheStudyTabOpenTheBoughtGoodsModules() {
        // Pays for goods 2001 so that the study tab's own course list has a row to open.
        String orderId = RequestService.createNewApiService().createOrderByAli("alipay", "2001", "").toBlocking().first().getData().getOrderId();
        TestSupport.server().payOrder(orderId);
        HomeActivity home = home(1);
        // The study tab's My goods entry fills rv_goods_list, whose first row opens
        // MyModuleActivity.
        click(home.findViewById(R.id.id_my_goods));
        RecyclerView mine = home.findViewById(R.id.rv_goods_list);
        idleUntil(() -> mine.getAdapter().getItemCount() > 0);
        layout(mine);
        click(mine.getChildAt(0));
        MyModuleActivity modules = next(home);
        assertEquals("民法精讲班", text(modules, R.id.id_goods_name));
    }
}
