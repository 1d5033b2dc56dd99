/*
 * Covers downloads: choosing rows from the player, the DownloadManager queue, the cache and
 * downloading screens, resuming, offline playback and the mobile-data setting. setUp keeps the
 * SPUtils from VideoFlow.setUp and the application's DownloadManager, whose database the helpers
 * query by video id and type. Files fetched from TestSupport.server() end at 4096 bytes.
 * HalfServer lets a download reach half of its SIZE and hold there until release or reset, which
 * lets tests act on a download mid-way. Tests that use HalfServer reset it at the end so the held
 * connection ends.
 */
package com.draremex.sifaapplication.video;

import static com.draremex.sifaapplication.TestSupport.click;
import static com.draremex.sifaapplication.TestSupport.shown;
import static com.draremex.sifaapplication.TestSupport.field;
import static com.draremex.sifaapplication.TestSupport.idleUntil;
import static com.draremex.sifaapplication.TestSupport.layout;
import static com.draremex.sifaapplication.TestSupport.next;
import static com.draremex.sifaapplication.TestSupport.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.TestSupport;
import com.draremex.sifaapplication.bean.video.DownloadInfo;
import com.draremex.sifaapplication.bean.video.DownloadStatus;
import com.draremex.sifaapplication.bean.video.VideoListInfo;
import com.draremex.sifaapplication.common.DownloadManager;
import com.draremex.sifaapplication.common.DownloadService;
import com.draremex.sifaapplication.ui.activity.video.CacheListActivity;
import com.draremex.sifaapplication.ui.activity.video.DownloadedActivity;
import com.draremex.sifaapplication.ui.activity.video.DownloadingActivity;
import com.draremex.sifaapplication.ui.activity.video.PlayerVideoActivity;
import com.draremex.sifaapplication.ui.activity.video.SelectVideoToDownloadActivity;
import com.draremex.sifaapplication.utils.FileUtils;
import com.draremex.sifaapplication.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.vov.vitamio.widget.VideoView;

/** Choosing, the queue, the cache screens, offline play and the mobile-data rule. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private SPUtils sp;
    private DownloadManager manager;

    @Before
    public void setUp() {
        sp = VideoFlow.setUp();
        manager = DownloadService.getDownloadManager(RuntimeEnvironment.getApplication());
    }

    /** An audio download entry of module 702 for the file at url. */
    private DownloadInfo entry(int id, String url) {
        VideoListInfo.DataEntity video = new VideoListInfo.DataEntity();
        video.setVideoId(id);
        video.setVideoName("a" + id);
        video.setAudioUrl(url);
        return FileUtils.getDownloadVideoInfo(RuntimeEnvironment.getApplication(), video, "1", "702", "民法视频课", "民法",
                DownloadInfo.DownloadType.AUDIO);
    }

    /**
     * Returns null when no row exists for the id, which is how the tests detect a refused add or a
     * deleted entry.
     */
    private DownloadStatus status(int id) {
        List<DownloadInfo> rows = manager.getDb().qureyDownloadInfo(id, DownloadInfo.DownloadType.AUDIO);
        return rows == null || rows.isEmpty() ? null : rows.get(0).getStatus();
    }

    /** Opens the download choice from the player of module 702 and downloads its first row. */
    private static SelectVideoToDownloadActivity chooseFirstVideo() {
        PlayerVideoActivity player = CourseVideoTest.player("702", "民法视频课").get();
        click(player.findViewById(R.id.ll_box_download));
        // The download choice is the activity the player's download box started, obtained through
        // next.
        SelectVideoToDownloadActivity select = next(player);
        downloadFirstRow(select);
        return select;
    }

    private static void downloadFirstRow(SelectVideoToDownloadActivity select) {
        RecyclerView rows = select.findViewById(R.id.id_video_list_down);
        layout(rows);
        click(rows.getChildAt(0).findViewById(R.id.id_down));
    }

    @Test
    public void chosenVideoDownloadsThenPlaysOfflineAndIsDeleted() {
        chooseFirstVideo();
        // Video downloads are stored as NORMAL type; the wait ends when module 702 has exactly
        // one.
        idleUntil(() -> manager.getDb().queryAllDownloadInfo(702, DownloadInfo.DownloadType.NORMAL).size() == 1);
        File file = new File(manager.getDb().queryAllDownloadInfo(702, DownloadInfo.DownloadType.NORMAL).get(0).getPath());
        assertEquals(4096, file.length());

        CacheListActivity cache = Robolectric.buildActivity(CacheListActivity.class).setup().get();
        ListView groups = cache.findViewById(R.id.lv);
        // One cache group is listed: module 702.
        assertEquals(1, groups.getAdapter().getCount());
        shown(groups).performItemClick(null, 0, 0);
        DownloadedActivity downloaded = next(cache);
        RecyclerView list = downloaded.findViewById(R.id.id_video_list_down);
        layout(list);
        click(list.getChildAt(0));
        PlayerVideoActivity offline = next(downloaded);
        VideoView video = offline.findViewById(R.id.video_view);
        // The offline player plays the local file path, not a server address.
        assertEquals(file.getPath(), String.valueOf(field(video, "uri")));
        assertTrue(video.isPlaying());

        // The right title button enters edit mode, the row is ticked, and delete removes both the
        // file and its database row.
        click(downloaded.findViewById(R.id.top_tv_right));
        layout(list);
        click(list.getChildAt(0).findViewById(R.id.tv_check));
        click(downloaded.findViewById(R.id.tv_delete));
        assertFalse(file.exists());
        assertTrue(manager.getDb().queryAllDownloadInfo(702, DownloadInfo.DownloadType.NORMAL).isEmpty());
    }

    @Test
    public void videoAndAudioOfOneVideoAreBothKept() {
        SelectVideoToDownloadActivity select = chooseFirstVideo();
        // Switching to audio mode and tapping the same first row adds an AUDIO download beside the
        // NORMAL one, giving two rows that each end at 4096 bytes.
        click(select.findViewById(R.id.id_audio_model));
        downloadFirstRow(select);
        idleUntil(() -> manager.getDb().queryAllDownloadInfo(702, DownloadInfo.DownloadType.NORMAL).size() == 1
                && manager.getDb().queryAllDownloadInfo(702, DownloadInfo.DownloadType.AUDIO).size() == 1);
        for (DownloadInfo row : manager.getDb().queryAllDownloadInfo()) {
            assertEquals(4096, new File(row.getPath()).length());
        }
        assertEquals(2, manager.getDb().queryAllDownloadInfo().size());
    }

    @Test
    public void downloadsRunOneAtATimeAndAFailedOneDoesNotBlockTheNext() throws Exception {
        HalfServer server = new HalfServer();
        DownloadInfo first = entry(1, server.url());
        DownloadInfo second = entry(2, TestSupport.server().baseUrl() + "media/v952.mp3");
        manager.addNot(first);
        // The first download reaches LOADING and then stalls at half of HalfServer's body.
        idleUntil(() -> first.getStatus() == DownloadStatus.LOADING);
        manager.addNot(second);
        // Only one download runs at a time, so the second is queued as WAITING.
        assertEquals(DownloadStatus.WAITING, status(2));
        // Resetting the held connection ends the first download in ERROR, and the queue moves on
        // to the second.
        server.reset();
        idleUntil(() -> status(2) == DownloadStatus.DONE);
        assertEquals(DownloadStatus.ERROR, status(1));
        assertEquals(4096, new File(second.getPath()).length());
    }

    @Test
    public void pausedDownloadResumesFromItsBytes() throws Exception {
        HalfServer server = new HalfServer();
        // The wait lets the file reach exactly SIZE / 2 before the download is paused from the
        // downloading screen.
        DownloadInfo half = entry(3, server.url());
        manager.addNot(half);
        idleUntil(() -> half.getProgress() == HalfServer.SIZE / 2);
        DownloadingActivity downloading = Robolectric.buildActivity(DownloadingActivity.class).setup().get();
        ListView rows = downloading.findViewById(R.id.lv);
        layout(rows);
        click(rows.getChildAt(0).findViewById(R.id.rl_controller_box));
        // Release ends the stalled response, so the pause completes with half of the bytes on
        // disk.
        server.release();
        idleUntil(() -> status(3) == DownloadStatus.PAUSE);
        assertEquals(HalfServer.SIZE / 2, new File(half.getPath()).length());
        Thread.sleep(600); // the manager takes one pause or resume per 500 ms
        shadowOf(Looper.getMainLooper()).idle();
        click(rows.getChildAt(0).findViewById(R.id.rl_controller_box));
        idleUntil(() -> status(3) == DownloadStatus.DONE);
        // Resuming fetches the rest, and the file must equal HalfServer's body byte for byte, with
        // no gap and no repeated part.
        assertArrayEquals(server.body, Files.readAllBytes(new File(half.getPath()).toPath()));
    }

    /** A resumed download whose server ignores the range and sends the whole file starts the file over. */
    @Test
    public void resumedDownloadAnsweredWithTheWholeFileStartsOver() throws Exception {
        DownloadInfo audio = entry(952, TestSupport.server().baseUrl() + "media/v952.mp3");
        File file = new File(audio.getPath());
        file.getParentFile().mkdirs();
        // A 1000-byte file and a progress of 1000 make this look like a partial download to be
        // resumed.
        Files.write(file.toPath(), new byte[1000]);
        audio.setProgress(1000);
        manager.addNot(audio);
        idleUntil(() -> status(952) == DownloadStatus.DONE);
        // The server sends the whole file, so the result is 4096 bytes rather than the 5096 that
        // appending would give.
        assertEquals(4096, file.length());
    }

    /** Two unfinished downloads: the running one shows the speed it reports, the waiting one is deleted. */
    @Test
    public void unfinishedDownloadShowsItsSpeedAndATickedOneIsDeleted() throws Exception {
        HalfServer server = new HalfServer();
        DownloadInfo running = entry(6, server.url());
        manager.addNot(running);
        // The running download holds at half, so it stays LOADING for the rest of the test.
        idleUntil(() -> running.getProgress() == HalfServer.SIZE / 2);
        DownloadInfo waiting = entry(7, server.url());
        waiting.setcTime(System.currentTimeMillis() + 1000); // the newer row comes first
        manager.addNot(waiting);
        DownloadingActivity downloading = Robolectric.buildActivity(DownloadingActivity.class).setup().get();
        // 3072 bytes per second shows as 3072 / 1024 = 3.00K/S.
        running.setSpeed(3072);
        manager.onProgress(running); // as the download thread reports it every second
        ListView rows = downloading.findViewById(R.id.lv);
        layout(rows);
        // The waiting row is newer, so it is row 0, and the running row is row 1.
        assertEquals("3.00K/S", text(rows.getChildAt(1), R.id.tv_study_progress));

        click(downloading.findViewById(R.id.top_tv_right));
        layout(rows);
        // Ticking row 0 deletes only the waiting entry: its row and file go, one row is left, and
        // the running one is still LOADING.
        click(rows.getChildAt(0).findViewById(R.id.tv_check));
        click(downloading.findViewById(R.id.tv_delete));
        assertNull(status(7));
        assertFalse(new File(waiting.getPath()).exists());
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals(DownloadStatus.LOADING, running.getStatus());
        server.reset();
    }

    @Test
    public void onMobileDataDownloadsNeedTheSettingsPermission() throws Exception {
        // On mobile data with the setting off, the add is refused and no row is stored.
        TestSupport.network(ConnectivityManager.TYPE_MOBILE);
        sp.set234g(false);
        manager.addNot(entry(4, TestSupport.server().baseUrl() + "media/v951.mp3"));
        assertNull(status(4));

        HalfServer server = new HalfServer();
        sp.set234g(true);
        DownloadInfo allowed = entry(5, server.url());
        manager.addNot(allowed);
        idleUntil(() -> allowed.getStatus() == DownloadStatus.LOADING);
        // With the setting on, a connectivity broadcast leaves the running download LOADING.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DownloadStatus.LOADING, allowed.getStatus());

        sp.set234g(false);
        // Turning the setting off and broadcasting again pauses the download.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idleUntil(() -> allowed.getStatus() == DownloadStatus.PAUSE);
        server.reset();
    }

    /** Downloads audio 951 of module 702. */
    private DownloadInfo downloadedAudio() {
        DownloadInfo audio = entry(951, TestSupport.server().baseUrl() + "media/v951.mp3");
        manager.addNot(audio);
        // The helper returns only once the audio row is DONE, so callers get a finished file on
        // disk.
        idleUntil(() -> status(951) == DownloadStatus.DONE);
        return audio;
    }

    /** Opens the downloaded audio list and taps its first row. */
    private static DownloadedActivity tapFirstDownloadedAudio(DownloadInfo audio) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadedActivity.class).putExtra("videotype", audio);
        DownloadedActivity downloaded = Robolectric.buildActivity(DownloadedActivity.class, intent).setup().get();
        // The list opens on videos; this tap switches it to audio so the first row is the
        // downloaded audio.
        click(downloaded.findViewById(R.id.id_audio_model));
        RecyclerView list = downloaded.findViewById(R.id.id_video_list_down);
        layout(list);
        click(list.getChildAt(0));
        return downloaded;
    }

    @Test
    public void downloadedAudioPlaysWithItsControls() {
        DownloadedActivity downloaded = tapFirstDownloadedAudio(downloadedAudio());
        assertEquals(View.VISIBLE, downloaded.findViewById(R.id.id_audio_linearlayout).getVisibility());
        TextView time = downloaded.findViewById(R.id.id_audio_current_time);
        // Three seconds of looper time show 0:02 on the audio clock.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        String played = time.getText().toString();
        assertEquals("0:02", played);
        // One tap on the speed button sets it to x1.5.
        click(downloaded.findViewById(R.id.id_audio_speed));
        assertEquals("语速x1.5", text(downloaded, R.id.id_audio_speed));
        // The play button pauses here, so after three more seconds the clock still shows the same
        // time.
        click(downloaded.findViewById(R.id.id_audio_play));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(played, time.getText().toString());
    }

    /** A downloaded audio whose file is gone opens the panel with a toast; play then plays nothing. */
    @Test
    public void playAfterAMissingAudioFileDoesNothing() {
        DownloadInfo audio = downloadedAudio();
        // The row still says DONE, but its file is gone before the list is opened.
        assertTrue(new File(audio.getPath()).delete());
        DownloadedActivity downloaded = tapFirstDownloadedAudio(audio);
        assertEquals("该文件已不存在", String.valueOf(ShadowToast.getTextOfLatestToast()));
        // Play does nothing, and the audio panel stays open.
        click(downloaded.findViewById(R.id.id_audio_play));
        assertEquals(View.VISIBLE, downloaded.findViewById(R.id.id_audio_linearlayout).getVisibility());
    }
}
