/*
 * Exercises the video screens against the responses VideoFlow.setUp prepares. It covers opening a
 * free module, player controls, locked rows and definition switching, resuming from a stored watch
 * position, the watch-on-PC code, the events list with its web page, and case videos that are
 * bought or exchanged for tomatoes. The static player helper builds PlayerVideoActivity for one
 * module and waits until its list has rows; DownloadTest reuses it. entry builds rows that a test
 * feeds straight into the player's success callback, bypassing the network. Most steps click real
 * views, then idle the main looper until the asynchronous result shows.
 */
package com.draremex.sifaapplication.video;

import static com.draremex.sifaapplication.TestSupport.click;
import static com.draremex.sifaapplication.TestSupport.shown;
import static com.draremex.sifaapplication.TestSupport.field;
import static com.draremex.sifaapplication.TestSupport.idleUntil;
import static com.draremex.sifaapplication.TestSupport.layout;
import static com.draremex.sifaapplication.TestSupport.next;
import static com.draremex.sifaapplication.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.TestSupport;
import com.draremex.sifaapplication.bean.video.Judicial;
import com.draremex.sifaapplication.bean.video.VideoListInfo;
import com.draremex.sifaapplication.bean.video.VideoRecord;
import com.draremex.sifaapplication.ui.activity.HomeActivity;
import com.draremex.sifaapplication.ui.activity.player.CurrentPlayerActivity;
import com.draremex.sifaapplication.ui.activity.player.HistoryPlayActivity;
import com.draremex.sifaapplication.ui.activity.video.CaseExplainActivity;
import com.draremex.sifaapplication.ui.activity.video.PlayerVideoActivity;
import com.draremex.sifaapplication.ui.activity.video.SelectVideoToDownloadActivity;
import com.draremex.sifaapplication.ui.activity.video.VideoListActivity;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.SPUtils;
import com.google.gson.JsonObject;
import com.litesuits.orm.db.assit.QueryBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.vov.vitamio.widget.VideoView;

/** Free modules, the player and its rules, study records. */
@RunWith(RobolectricTestRunner.class)
public class CourseVideoTest {
    @Before
    public void setUp() {
        VideoFlow.setUp();
    }

    /**
     * The module id and name travel in a Judicial extra, and setup runs the full lifecycle. The
     * wait returns once the video list adapter holds at least one row, so callers can click rows
     * straight away.
     */
    static ActivityController<PlayerVideoActivity> player(String moduleId, String name) {
        Judicial judicial = new Judicial();
        judicial.setModuleid(moduleId);
        judicial.setName(name);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerVideoActivity.class).putExtra("judicial", judicial);
        ActivityController<PlayerVideoActivity> controller = Robolectric.buildActivity(PlayerVideoActivity.class, intent).setup();
        ListView videos = controller.get().findViewById(R.id.lv_video);
        // The list fills only after the module's videos load, so tapping before this wait would
        // find no rows.
        idleUntil(() -> videos.getAdapter().getCount() > 0);
        return controller;
    }

    @Test
    public void freeModuleOpensThePlayerOnItsVideo() {
        VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        RecyclerView modules = list.findViewById(R.id.id_judicial_list);
        idleUntil(() -> modules.getAdapter().getItemCount() > 0);
        // RecyclerView children exist only after a layout pass, so layout runs before
        // getChildAt(0); the same order is used with every RecyclerView below.
        layout(modules);
        click(modules.getChildAt(0));
        PlayerVideoActivity player = next(list);
        ListView videos = player.findViewById(R.id.lv_video);
        // The first module in this list leads to a player with exactly one video, which starts
        // playing on its own.
        idleUntil(() -> videos.getAdapter().getCount() == 1);
        assertEquals("实务第一讲", text(player, R.id.tv_video_title));
        assertTrue(((VideoView) player.findViewById(R.id.video_view)).isPlaying());
    }

    @Test
    public void playerSwitchesVideoSpeedScreenLockModeAndOpensDownloads() {
        PlayerVideoActivity player = player("702", "民法视频课").get();
        VideoView video = player.findViewById(R.id.video_view);
        assertEquals("第一讲民法总则", text(player, R.id.tv_video_title));
        ListView videos = player.findViewById(R.id.lv_video);
        // Position 1 is the module's second video; the title switches to it.
        shown(videos).performItemClick(null, 1, 0);
        assertEquals("第二讲物权", text(player, R.id.tv_video_title));
        // The play button toggles: the first tap pauses, the second resumes.
        click(player.findViewById(R.id.iv_play));
        assertFalse(video.isPlaying());
        click(player.findViewById(R.id.iv_play));
        assertTrue(video.isPlaying());

        click(player.findViewById(R.id.tv_video_speed));
        // Choosing this entry from the speed menu sets the label to 1.5X.
        click(player.findViewById(R.id.tv_video_speed_5));
        assertEquals("1.5X", text(player, R.id.tv_video_speed));
        click(player.findViewById(R.id.iv_full_screen));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, player.getRequestedOrientation());
        // While locked, a tap on the mask leaves the control bar hidden; unlocking shows it again.
        click(player.findViewById(R.id.iv_lock));
        click(player.findViewById(R.id.ll_video_mask));
        assertEquals(View.GONE, player.findViewById(R.id.ll_controll).getVisibility());
        click(player.findViewById(R.id.iv_lock));
        assertEquals(View.VISIBLE, player.findViewById(R.id.ll_controll).getVisibility());

        // Audio mode shows the audio box and stops the video view.
        click(player.findViewById(R.id.id_audio_model));
        assertEquals(View.VISIBLE, player.findViewById(R.id.ll_audio_box).getVisibility());
        assertFalse(video.isPlaying());

        click(player.findViewById(R.id.ll_box_download));
        Intent download = shadowOf(player).getNextStartedActivity();
        assertEquals(SelectVideoToDownloadActivity.class.getName(), download.getComponent().getClassName());
        // The download screen receives the module's two rows as the data extra, with model false.
        assertFalse(download.getBooleanExtra("model", true));
        assertEquals(2, ((List<?>) download.getSerializableExtra("data")).size());
    }

    /**
     * Builds a list row named "v" plus its id; the tests give every row the same url and tell rows
     * apart by the title.
     */
    static VideoListInfo.DataEntity entry(int id, String url) {
        VideoListInfo.DataEntity entry = new VideoListInfo.DataEntity();
        entry.setVideoId(id);
        entry.setVideoName("v" + id);
        entry.setVideoUrl(url);
        return entry;
    }

    @Test
    public void rowsFromTheThirdStayLockedUntilSharedAndLowDefinitionUsesThePhoneLowAddress() {
        PlayerVideoActivity player = player("702", "民法视频课").get();
        List<VideoListInfo.DataEntity> three = new ArrayList<>();
        // Both the folder and the file name end in _phone, so the low-definition rewrite below has
        // to change both.
        String url = "http://127.0.0.1/media/2017/a_phone/b_phone.m3u8";
        three.add(entry(1, url));
        three.add(entry(2, url));
        three.add(entry(3, url));
        // success replaces the list loaded from the server with these three rows, so the positions
        // below refer to v1, v2 and v3.
        player.success(three);
        ListView videos = player.findViewById(R.id.lv_video);
        // Position 2 is the third row, which is locked without "shared": the tap plays nothing new
        // and the title stays v1.
        shown(videos).performItemClick(null, 2, 0);
        assertEquals("v1", text(player, R.id.tv_video_title));
        VideoView video = player.findViewById(R.id.video_view);
        // field reads the VideoView's uri field, which holds the address it plays.
        assertEquals(url, String.valueOf(field(video, "uri")));
        click(player.findViewById(R.id.tv_video_header_height));
        // Normal definition adds _low after each _phone: a_phone/b_phone.m3u8 becomes
        // a_phone_low/b_phone_low.m3u8.
        click(player.findViewById(R.id.tv_video_code_rate_normal));
        assertEquals("http://127.0.0.1/media/2017/a_phone_low/b_phone_low.m3u8", String.valueOf(field(video, "uri")));

        Judicial judicial = new Judicial();
        judicial.setModuleid("702");
        // The same module opened with "shared" true unlocks the third row, so the same tap now
        // plays v3.
        Intent intent = new Intent(player, PlayerVideoActivity.class).putExtra("judicial", judicial).putExtra("shared", true);
        PlayerVideoActivity shared = Robolectric.buildActivity(PlayerVideoActivity.class, intent).setup().get();
        shared.success(three);
        shown((ListView) shared.findViewById(R.id.lv_video)).performItemClick(null, 2, 0);
        assertEquals("v3", text(shared, R.id.tv_video_title));
    }

    @Test
    public void aVideoShowsItsElapsedTimeAndReopensWhereItsWatchStopped() throws InterruptedException {
        ActivityController<PlayerVideoActivity> first = player("702", "民法视频课");
        shown((ListView) first.get().findViewById(R.id.lv_video)).performItemClick(null, 1, 0);
        Thread.sleep(1000); // watch records are told apart by their wall-clock second
        // Sixty-five seconds of main-looper time pass; the elapsed clock reads 1:04 to 1:06, a
        // range that allows for the tick landing either side.
        ShadowLooper.idleMainLooper(65, TimeUnit.SECONDS);
        String elapsed = text(first.get(), R.id.tv_current_progress);
        assertTrue(elapsed, elapsed.matches("00:01:0[4-6]"));
        // Pausing and destroying the player is what stores the watch record, so the test waits for
        // the row of video 952 to appear before reopening.
        first.pause().stop().destroy();
        idleUntil(() -> !SiFaApplication.getDb().query(QueryBuilder.create(VideoRecord.class).whereEquals("videoId", 952)).isEmpty());

        // The reopened player starts on the video watched last and seeks to where it stopped,
        // which is 65000 to 65999 ms after the 65 seconds above.
        PlayerVideoActivity again = player("702", "民法视频课").get();
        assertEquals("第二讲物权", text(again, R.id.tv_video_title));
        shadowOf(Looper.getMainLooper()).idle();
        long position = ((VideoView) again.findViewById(R.id.video_view)).getCurrentPosition();
        assertTrue(String.valueOf(position), position >= 65000 && position < 66000);
    }

    @Test
    public void watchOnPcShowsTheServersViewCode() {
        PlayerVideoActivity player = player("702", "民法视频课").get();
        click(player.findViewById(R.id.iv_to_pc));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The view code comes from the server, so the wait polls until the dialog shows six
        // digits.
        idleUntil(() -> ((TextView) dialog.findViewById(R.id.id_pc_video_code)).getText().toString().matches("\\d{6}"));
        assertTrue(((TextView) dialog.findViewById(R.id.id_pc_url)).getText().toString().endsWith("pc/view.html"));
    }

    @Test
    public void eventsListOpensTheEventPage() {
        HistoryPlayActivity events = Robolectric.buildActivity(HistoryPlayActivity.class).setup().get();
        RecyclerView list = events.findViewById(R.id.id_history_play_listview);
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        layout(list);
        click(list.getChildAt(0));
        Intent page = shadowOf(events).getNextStartedActivity();
        assertEquals(CurrentPlayerActivity.class.getName(), page.getComponent().getClassName());
        // The tapped event opens CurrentPlayerActivity with an h5url ending in share/task1.html.
        assertTrue(page.getStringExtra("h5url").endsWith("share/task1.html"));

        // The page's own links stay in the page; a link to another host opens in the browser.
        CurrentPlayerActivity event = Robolectric.buildActivity(CurrentPlayerActivity.class, page).setup().get();
        WebView web = (WebView) field(event, "player_webview");
        String own = page.getStringExtra("h5url").replace("task1", "notice");
        // A false return means the WebView loads the link itself, so own becomes the last loaded
        // url.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, own));
        assertEquals(own, shadowOf(web).getLastLoadedUrl());
        // For another host the client returns true, the WebView keeps own as its last url, and an
        // activity is started with the link as its data.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://example.org/"));
        assertEquals(own, shadowOf(web).getLastLoadedUrl());
        assertEquals("http://example.org/", shadowOf(event).getNextStartedActivity().getDataString());
    }

    /**
     * From the free videos, reached while no free live is listed (the season's hot goods bought): a case bought before
     * is bought again and plays, a case only shared is not bought.
     */
    @Test
    public void caseVideosOpenFromFreeVideosWithTheCasesBoughtBefore() {
        // Seeds two tomato records at the server: tid b spends 10 on case 6223, and tid s has
        // subType 1 with content 5 for case 6225. Paying order 2001 then makes the hot goods
        // bought, which is why the free live below is gone.
        RequestService.createApiService().getTomatoRecord("[{\"tid\":\"b\",\"type\":1,\"subType\":2,\"content\":\"10\",\"involvedId\":6223},"
                + "{\"tid\":\"s\",\"type\":1,\"subType\":1,\"content\":\"5\",\"involvedId\":6225}]").toBlocking().first();
        TestSupport.server().payOrder(RequestService.createNewApiService().createOrderByAli("alipay", "2001", "").toBlocking().first().getData().getOrderId());
        HomeActivity home = TestSupport.home(1);
        RecyclerView goods = home.findViewById(R.id.id_goods_list);
        idleUntil(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, home.findViewById(R.id.id_free_live).getVisibility());
        click(home.findViewById(R.id.iv_free_class));
        VideoListActivity free = next(home);
        click(free.findViewById(R.id.top_tv_right));
        CaseExplainActivity cases = next(free);
        RecyclerView list = cases.findViewById(R.id.id_case_explain_list);
        // Layout runs inside the wait because the rows rebind once the purchases load. The case at
        // position 1 loses its exchange button, while the one at position 4 keeps it.
        idleUntil(() -> {
            layout(list);
            return list.getChildAt(1).findViewById(R.id.id_exchange_tomato).getVisibility() == View.GONE;
        });
        assertEquals(View.VISIBLE, list.getChildAt(4).findViewById(R.id.id_exchange_tomato).getVisibility());
        // Tapping the bought case opens the player on its single video, which starts playing.
        click(list.getChildAt(1));
        PlayerVideoActivity player = next(cases);
        idleUntil(() -> ((ListView) player.findViewById(R.id.lv_video)).getAdapter().getCount() == 1);
        assertEquals("刑法案例精讲", text(player, R.id.tv_video_title));
        assertTrue(((VideoView) player.findViewById(R.id.video_view)).isPlaying());
    }

    @Test
    public void caseVideoIsExchangedForTomatoesOnlyWithEnoughOfThem() {
        // A local balance of 5 leaves the exchange button in the dialog disabled.
        SPUtils sp = SPUtils.getInstance(RuntimeEnvironment.getApplication());
        sp.setTomatoSize(5);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaseExplainActivity.class)
                .putStringArrayListExtra("buyVideos", new ArrayList<>()).putStringArrayListExtra("shareVideos", new ArrayList<>());
        CaseExplainActivity cases = Robolectric.buildActivity(CaseExplainActivity.class, intent).setup().get();
        RecyclerView list = cases.findViewById(R.id.id_case_explain_list);
        layout(list);
        click(list.getChildAt(0));
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.id_exchange).isEnabled());

        // The server is given an earn record of 12 to match the local balance set next.
        RequestService.createApiService().getTomatoRecord("[{\"tid\":\"t1\",\"type\":1,\"subType\":1,\"content\":\"12\"}]").toBlocking().first();
        sp.setTomatoSize(12);
        click(list.getChildAt(0));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.id_exchange));
        // The exchange sends a second tomato event: subType 2, content 10, case 6221. The balance
        // drops from 12 to 2.
        idleUntil(() -> TestSupport.tomatoEvents().size() == 2);
        JsonObject spent = TestSupport.tomatoEvents().get(1);
        assertEquals(2, spent.get("subType").getAsInt());
        assertEquals("10", spent.get("content").getAsString());
        assertEquals(6221, spent.get("involvedId").getAsInt());
        assertEquals(2, sp.getTomatoSize());
        // Once exchanged, the same row opens the player for module 6221 with shared true instead
        // of the dialog.
        click(list.getChildAt(0));
        Intent play = shadowOf(cases).getNextStartedActivity();
        assertEquals("6221", ((Judicial) play.getParcelableExtra("judicial")).getModuleid());
        assertTrue(play.getBooleanExtra("shared", false));
    }
}
