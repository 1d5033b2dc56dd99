/*
 * Drives the live-course screens under Robolectric against the backend and signed-in user that
 * VideoFlow.setUp prepares. Each test opens LiveActivity with a course taken from today's live
 * list: replay() passes isLive false and waits for the VODPlayer to play, while live() passes
 * isLive true and waits for isLiveBegin. Main-looper time then moves the stub player's clock and
 * the stub downloader's three-second timer. Downloads are followed through the downloading,
 * cache-list and downloaded screens. Ratings and watch time are checked through
 * LiveEvaluateActivity, the tomato count in SPUtils and TomatoStatisticsActivity.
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

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.TestSupport;
import com.draremex.sifaapplication.bean.TomatoRecord;
import com.draremex.sifaapplication.bean.goods.LiveCourse;
import com.draremex.sifaapplication.bean.goods.SailGoods;
import com.draremex.sifaapplication.bean.goods.UserGoods;
import com.draremex.sifaapplication.bean.video.DownloadInfo;
import com.draremex.sifaapplication.common.DownloadService;
import com.draremex.sifaapplication.common.LiveDownloadCallbackManager;
import com.draremex.sifaapplication.common.SyncService;
import com.draremex.sifaapplication.ui.activity.HomeActivity;
import com.draremex.sifaapplication.ui.activity.goods.GoodsPayActivity;
import com.draremex.sifaapplication.ui.activity.live.LiveActivity;
import com.draremex.sifaapplication.ui.activity.live.LiveCacheListActivity;
import com.draremex.sifaapplication.ui.activity.live.LiveDownloadedActivity;
import com.draremex.sifaapplication.ui.activity.live.LiveDownloadingActivity;
import com.draremex.sifaapplication.ui.activity.live.LiveEvaluateActivity;
import com.draremex.sifaapplication.ui.activity.userinfo.TomatoStatisticsActivity;
import com.draremex.sifaapplication.ui.activity.video.PlayerVideoActivity;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.TimeUtils;
import com.gensee.download.VodDownLoader;
import com.gensee.media.VODPlayer;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Live classes, replays, the free preview, replay downloads and rating. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    @Rule
    public final TestSupport.Noon noon = new TestSupport.Noon();
    private SPUtils sp;

    @Before
    public void setUp() {
        // The returned prefs belong to the signed-in user and give the tests the uid, stored
        // download paths and tomato count.
        sp = VideoFlow.setUp();
    }

    private static LiveCourse course(long liveId) {
        // The list is fetched synchronously with toBlocking().first(). An id not in it fails the
        // test here instead of putting null into the intent.
        for (LiveCourse course : RequestService.createApiService().getTodayLive(100407, 0, 0, 0, 0, 0).toBlocking().first().getData().getLiveList()) {
            if (course.getLiveId() == liveId) return course;
        }
        throw new AssertionError("no live " + liveId);
    }

    private static LiveActivity replay(boolean freeLook) {
        return replay(901, freeLook);
    }

    private static LiveActivity replay(long liveId, boolean freeLook) {
        // DataEntity is an inner class of UserGoods, so it needs an outer instance. Both goods and
        // sale carry id 2001, the goods that the rating test later queries.
        UserGoods.DataEntity goods = new UserGoods().new DataEntity();
        goods.setId(2001);
        goods.setGoodsName("民法精讲班");
        SailGoods.DataEntity sale = new SailGoods.DataEntity();
        sale.setGoodsId(2001);
        sale.setAmount(199);
        sale.setAmountReal(299);
        // isLive false selects replay mode, and freeLook5M turns the five-minute free preview on
        // or off.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class).putExtra("isLive", false)
                .putExtra("LiveInfo", course(liveId)).putExtra("goods", goods).putExtra("freeLook5M", freeLook).putExtra("goodsInfo", sale);
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class, intent).setup().get();
        // The player may not exist or play when setup() returns, so the looper is run until
        // mVodPlayer is set and playing.
        idleUntil(() -> player(live) != null && player(live).isPlaying());
        return live;
    }

    private static VODPlayer player(LiveActivity live) {
        // The private field is read by reflection; it is null until the activity assigns it.
        return (VODPlayer) field(live, "mVodPlayer");
    }

    @Test
    public void replayPlaysPausesAndShowsItsProgress() {
        LiveActivity live = replay(false);
        // The mask tap brings up the player controls, which the following clicks need.
        click(live.findViewById(R.id.ll_video_mask));
        click(live.findViewById(R.id.iv_play));
        assertFalse(player(live).isPlaying());
        click(live.findViewById(R.id.iv_play));
        assertTrue(player(live).isPlaying());
        // Robolectric's clock moves with the looper, so the stub player's position becomes 90,000
        // ms, shown as 00:01:30; the pause and resume took no looper time.
        ShadowLooper.idleMainLooper(90, TimeUnit.SECONDS);
        click(live.findViewById(R.id.ll_video_mask));
        assertEquals("00:01:30", text(live, R.id.tv_current_progress));
    }

    @Test
    public void freePreviewEndsAfterFiveMinutesAndOffersBuying() {
        LiveActivity live = replay(true);
        click(live.findViewById(R.id.ll_video_mask));
        // In free-preview mode the download button stays hidden even with the controls up.
        assertFalse(live.findViewById(R.id.id_vod_download).isShown());
        // Exactly five minutes of looper time reaches the preview's end.
        ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES);
        assertEquals(View.VISIBLE, live.findViewById(R.id.id_free_5_layout).getVisibility());
        click(live.findViewById(R.id.ll_video_mask));
        click(live.findViewById(R.id.iv_play));
        // A null player and a stopped one both pass, since either means nothing is playing.
        assertFalse(player(live) != null && player(live).isPlaying()); // released at the preview's end
        click(live.findViewById(R.id.id_free_buy));
        assertEquals(GoodsPayActivity.class.getName(), shadowOf(live).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void replayDownloadIsManagedAndPlaysOffline() {
        LiveActivity live = replay(false);
        click(live.findViewById(R.id.ll_video_mask));
        assertTrue(live.findViewById(R.id.id_vod_download).isShown());
        click(live.findViewById(R.id.id_vod_download));
        // the download stops before it runs, as when the connection drops
        VodDownLoader.instance(live, String.valueOf(sp.getUid()), LiveDownloadCallbackManager.getInstance(live, null), null).stop("901");
        LiveDownloadingActivity downloading = Robolectric.buildActivity(LiveDownloadingActivity.class).setup().get();
        ListView rows = downloading.findViewById(R.id.lv);
        layout(rows);
        // The row control starts 901 again. Three seconds later the stub reports the finish, which
        // stores the path and removes the row, leaving the list empty.
        click(rows.getChildAt(0).findViewById(R.id.rl_controller_box));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertFalse(TextUtils.isEmpty(sp.getDownloadLivePath("901")));
        assertEquals(0, rows.getAdapter().getCount());

        LiveCacheListActivity cache = Robolectric.buildActivity(LiveCacheListActivity.class).setup().get();
        ListView groups = cache.findViewById(R.id.lv);
        // The finished 901 download shows as the only group.
        assertEquals(1, groups.getAdapter().getCount());
        shown(groups).performItemClick(null, 0, 0);
        LiveDownloadedActivity downloaded = next(cache);
        android.support.v7.widget.RecyclerView list = downloaded.findViewById(R.id.id_video_list_down);
        layout(list);
        click(list.getChildAt(0));
        LiveActivity offline = next(downloaded);
        idleUntil(() -> player(offline) != null && player(offline).isPlaying());
        // The stored record is typed LIVE, not as a course video.
        assertEquals(DownloadInfo.DownloadType.LIVE, DownloadService.getDownloadManager(live).getDb().queryAllLiveDownloadInfo().get(0).getType());
    }

    /** Two unfinished replay downloads, from 我 → 直播缓存 → 正在缓存: 删除 needs a tick, and only the ticked one goes. */
    @Test
    public void unfinishedLiveDownloadsAreEditedAndATickedOneIsDeleted() {
        // Both replays start a download, so the downloading screen holds two rows in the order
        // they were added.
        for (long liveId : new long[] {901, 904}) {
            LiveActivity live = replay(liveId, false);
            click(live.findViewById(R.id.ll_video_mask));
            click(live.findViewById(R.id.id_vod_download));
        }
        HomeActivity home = TestSupport.home(2);
        idleUntil(() -> text(home, R.id.id_phone_num).equals(sp.getUser().getNickName())); // 我 has loaded the user
        click(home, R.id.id_live_cache);
        LiveCacheListActivity cache = next(home);
        shown((ListView) cache.findViewById(R.id.lv)).performItemClick(null, 0, 0);
        LiveDownloadingActivity downloading = next(cache);
        // The first tap enters edit mode, and a delete with nothing ticked is refused with a
        // toast.
        click(downloading, R.id.top_tv_right);
        click(downloading, R.id.tv_delete);
        assertEquals("请选择要删除的视频", ShadowToast.getTextOfLatestToast());
        click(downloading, R.id.top_tv_right);
        ListView rows = downloading.findViewById(R.id.lv);
        // A ListView has no child views until it is measured and laid out, so getChildAt(0) needs
        // this call.
        layout(rows);
        click(rows.getChildAt(0).findViewById(R.id.tv_check));
        // Both ids are read before the delete, because the adapter drops the ticked row
        // afterwards.
        String deleted = ((DownloadInfo) rows.getAdapter().getItem(0)).getLiveId();
        String kept = ((DownloadInfo) rows.getAdapter().getItem(1)).getLiveId();
        click(downloading, R.id.tv_delete);
        assertEquals(1, rows.getAdapter().getCount());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); // the kept one finishes, the deleted one no longer runs
        assertFalse(TextUtils.isEmpty(sp.getDownloadLivePath(kept)));
        assertTrue(TextUtils.isEmpty(sp.getDownloadLivePath(deleted)));
        // Only the kept download remains in the database as well as on screen.
        assertEquals(1, DownloadService.getDownloadManager(home).getDb().queryAllLiveDownloadInfo().size());
    }

    /** Live 901 joined; the stand-in room begins it at once. */
    private static ActivityController<LiveActivity> live() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class).putExtra("isLive", true).putExtra("todayLive", course(901));
        ActivityController<LiveActivity> live = Robolectric.buildActivity(LiveActivity.class, intent).setup();
        idleUntil(() -> (boolean) field(live.get(), "isLiveBegin"));
        return live;
    }

    /** Four stars and a line of text sent; the backend's reward of 5 tomatoes arrives. */
    private void rate(LiveEvaluateActivity rate) {
        ((SimpleRatingBar) rate.findViewById(R.id.ratingbar)).setRating(4);
        ((EditText) rate.findViewById(R.id.et_evaluate_course_content)).setText("讲得清楚");
        click(rate.findViewById(R.id.bt_commit_evaluate));
        idleUntil(() -> rate.isFinishing() && sp.getTomatoSize() == 5);
    }

    @Test
    public void leavingABegunLiveOpensItsRatingWhichNeedsStarsAndText() {
        LiveActivity live = live().get();
        click(live.findViewById(R.id.ll_video_mask));
        click(live.findViewById(R.id.iv_back));
        LiveEvaluateActivity rate = next(live);
        // Committing with no stars is refused with this toast before any request is made.
        click(rate.findViewById(R.id.bt_commit_evaluate));
        assertEquals("为老师的直播打个分吧!", ShadowToast.getTextOfLatestToast());
        rate(rate);
        // the 4 stars reached the backend as the score of live 901, part of goods 2001
        assertEquals(4f, RequestService.createNewApiService().getAverageScore(2001).toBlocking().first().getData().getAverageScore(), 0f);
    }

    /** Minutes of a video and of a live watched today show in today's statistics. */
    @Test
    public void watchedVideoAndLiveTimeShowsInTodaysStatistics() {
        // yesterday's watch totals, as the players keep them: today shows what is added on top
        long yesterday = System.currentTimeMillis() - 24 * 3_600_000L;
        // Adding type to the time gives the two records different first values.
        for (int type : new int[] {1, 3}) {
            SyncService.getSyncManager(RuntimeEnvironment.getApplication()).addTomatoRecord(new TomatoRecord(yesterday + type, type, TimeUtils.getFormatDate(yesterday), 0, 600));
        }
        ActivityController<PlayerVideoActivity> video = CourseVideoTest.player("702", "民法视频课");
        // Two minutes of looper time on the course video become 00小时02分钟 in the statistics.
        ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES);
        // The video is torn down before the live is joined, so the two watch times run one after
        // the other.
        video.pause().stop().destroy();
        ActivityController<LiveActivity> live = live();
        // Three minutes in the live room become 00小时03分钟.
        ShadowLooper.idleMainLooper(3, TimeUnit.MINUTES);
        click(live.get().findViewById(R.id.ll_video_mask));
        click(live.get().findViewById(R.id.iv_back));
        live.pause().stop().destroy();
        rate(next(live.get())); // the day's tomatoes, without which the day shows no study record
        Activity statistics = Robolectric.buildActivity(TomatoStatisticsActivity.class).setup().get();
        // The live row appears only when the day has live time recorded.
        assertTrue(statistics.findViewById(R.id.id_live).isShown());
        assertEquals("00小时02分钟", text(statistics, R.id.id_video));
        assertEquals("00小时03分钟", text(statistics, R.id.id_live));
    }
}
