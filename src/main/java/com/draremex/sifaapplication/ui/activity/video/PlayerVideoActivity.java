/*
 * Runs a module's video player screen, with a Vitamio VideoView for video and a bound
 * AudioPlayService for audio. The video list arrives in success, which picks an entry and hands it
 * to play. play saves the watch of the previous entry, finds the newest local VideoRecord to
 * resume from, and calls startPlay to choose a downloaded file or a server URL. The resume point
 * sits in seekTo as seconds and is applied, scaled to milliseconds, by the two onPrepared
 * callbacks, so every restart (mode switch, definition change) first stores the position there.
 * isVideo decides whether the seek bar, play button and progressTask use the video view or the
 * service, and audioService stays null until the service connects.
 */
package com.draremex.sifaapplication.ui.activity.video;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.bean.TomatoRecord;
import com.draremex.sifaapplication.bean.video.DownloadInfo;
import com.draremex.sifaapplication.bean.video.Judicial;
import com.draremex.sifaapplication.bean.video.VideoListInfo;
import com.draremex.sifaapplication.bean.video.VideoRecord;
import com.draremex.sifaapplication.common.AudioPlayService;
import com.draremex.sifaapplication.common.DownloadManager;
import com.draremex.sifaapplication.common.DownloadService;
import com.draremex.sifaapplication.common.SyncManager;
import com.draremex.sifaapplication.common.SyncService;
import com.draremex.sifaapplication.ui.adapter.VideoListAdapter;
import com.draremex.sifaapplication.url.URL;
import com.draremex.sifaapplication.utils.FileUtils;
import com.draremex.sifaapplication.utils.TimeUtils;
import com.draremex.sifaapplication.utils.ToastAlone;
import com.draremex.sifaapplication.utils.VideoUtils;
import com.draremex.sifaapplication.widget.VideoSharePopWindow;
import com.draremex.sifaapplication.widget.WatchVideoOnPCDialog;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.VideoView;

/**
 * Plays the videos of one module ("judicial"): the list from module/getModuleVideos.do, video or
 * audio mode, speed, definition, full screen, lock, share to unlock, watch on PC and the download
 * entry. With "downloadInfo" the downloaded file plays. Positions kept in VideoRecord are seconds.
 */
public class PlayerVideoActivity extends BaseActivity implements PlayVideoViewInterface,
        MediaPlayer.OnPreparedListener, AudioPlayService.AudioPlayerListener, ServiceConnection {

    @Bind(R.id.rl_video_box)
    RelativeLayout rl_video_box;
    @Bind(R.id.video_view)
    VideoView videoView;
    @Bind(R.id.ll_title)
    LinearLayout ll_title;
    @Bind(R.id.tv_video_title)
    TextView tv_video_title;
    @Bind(R.id.iv_to_pc)
    ImageView iv_to_pc;
    @Bind(R.id.iv_lock)
    ImageView iv_lock;
    @Bind(R.id.ll_controll)
    LinearLayout ll_controll;
    @Bind(R.id.iv_play)
    ImageView iv_play;
    @Bind(R.id.sk)
    SeekBar sk;
    @Bind(R.id.tv_current_progress)
    TextView tv_current_progress;
    @Bind(R.id.tv_video_speed)
    TextView tv_video_speed;
    @Bind(R.id.tv_video_header_height)
    TextView tv_video_header_height;
    @Bind(R.id.ll_speed_box)
    LinearLayout ll_speed_box;
    @Bind(R.id.ll_code_rate_box)
    LinearLayout ll_code_rate_box;
    @Bind(R.id.ll_audio_box)
    LinearLayout ll_audio_box;
    @Bind(R.id.ll_list_box)
    LinearLayout ll_list_box;
    @Bind(R.id.id_video_model)
    TextView video_model;
    @Bind(R.id.id_audio_model)
    TextView audio_model;
    @Bind(R.id.tv_vertical_speed)
    TextView tv_vertical_speed;
    @Bind(R.id.lv_video)
    ListView lv_video;

    /**
     * Read from the intent in initData; getModuleId, the title, sharing and the watch-on-PC dialog
     * all use it, so it must be present.
     */
    private Judicial judicial;
    /**
     * Non-null only when the screen was opened for a downloaded video; it then plays at once, and
     * success marks its entry instead of calling play.
     */
    private DownloadInfo downloadInfo;
    private VideoListAdapter adapter;
    private DownloadManager downloadManager;
    private SyncManager syncManager;
    private AudioPlayService audioService;
    /**
     * Set only when Vitamio prepares, so a speed chosen before then is applied later by onPrepared
     * from the speed field.
     */
    private MediaPlayer mediaPlayer;
    /**
     * The list entry being played; null until play or success sets it, and saveWatchRecord,
     * switchModel, setDefinition and the PC button do nothing for it while null.
     */
    private VideoListInfo.DataEntity current;
    private boolean isVideo = true;
    private boolean isLowDefinition = false;
    /**
     * While true, taps on the video mask no longer show or hide the title and control bars.
     */
    private boolean locked = false;
    private float speed = 1f;
    /**
     * seekTo is where the next prepared media starts; watchStart is where the current watch began.
     */
    private int seekTo;
    private int watchStart;
    private final Handler handler = new Handler();
    /**
     * Refreshes the seek bar and time label every second from whichever player is active; it
     * reposts itself, so it runs until onPause removes it.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // Milliseconds, matching the seek bar's max set from the duration in onPrepared.
            int position = getPosition();
            sk.setProgress(position);
            tv_current_progress.setText(TimeUtils.getTimeFromMillis(position));
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_video);
    }

    @Override
    protected void initView() {
        super.initView();
        // Video mode is the initial one, because isVideo starts true.
        video_model.setSelected(true);
        // Lays out for the starting orientation; later rotations go through
        // onConfigurationChanged.
        showFullScreen(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    @Override
    protected void initData() {
        super.initData();
        judicial = getIntent().getParcelableExtra("judicial");
        downloadInfo = (DownloadInfo) getIntent().getSerializableExtra("downloadInfo");
        ArrayList<String> shareVideos = getIntent().getStringArrayListExtra("shareVideos");
        downloadManager = DownloadService.getDownloadManager(this);
        syncManager = SyncService.getSyncManager(SiFaApplication.getContext());
        tv_video_title.setText(judicial.getName());
        adapter = new VideoListAdapter(this);
        adapter.setDB(orm);
        // Rows unlock either through the "shared" extra or when the "shareVideos" list contains
        // this module's id.
        adapter.setShared(getIntent().getBooleanExtra("shared", false)
                || (shareVideos != null && shareVideos.contains(judicial.getModuleid())));
        adapter.setSharedListener(new VideoListAdapter.SharedListener() {
            @Override
            public void shareListener() {
                showSharePop();
            }
        });
        lv_video.setAdapter(adapter);
        videoView.setOnPreparedListener(this);
        // Binding is asynchronous: audioService stays null until onServiceConnected, and each
        // audio path checks for that.
        bindService(new Intent(this, AudioPlayService.class), this, BIND_AUTO_CREATE);
        if (downloadInfo != null) {
            tv_video_title.setText(downloadInfo.getName());
            // Prepares the downloaded file before the video view gets its URI, the same order
            // startPlay uses for completed downloads.
            VideoUtils.decodeVideo(downloadInfo.getPath());
            videoView.setVideoURI(Uri.parse(downloadInfo.getPath()));
            videoView.start();
        }
        // Called after the download branch, so a downloaded video is already playing when the list
        // arrives.
        new PlayVideoPresenter(this).getVideos();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // This activity's onClick handles the button, showing the watch-on-PC dialog.
        iv_to_pc.setOnClickListener(this);
        sk.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek; progressTask's own setProgress calls would
                // otherwise keep seeking to where playback already is. Progress is in
                // milliseconds.
                if (fromUser) {
                    if (isVideo) {
                        videoView.seekTo(progress);
                    } else if (audioService != null) {
                        audioService.seekTo(progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public String getModuleId() {
        return judicial.getModuleid();
    }

    /**
     * Keeps the server's last-watch records, then starts the last watched video (or the first). A
     * downloaded video that is already playing is only marked in the list.
     */
    @Override
    public void success(List<VideoListInfo.DataEntity> dataEntities) {
        if (dataEntities == null || dataEntities.size() == 0) {
            return;
        }
        adapter.setDatas(dataEntities);
        syncManager.saveWatchRecord(dataEntities);
        int position = 0;
        // The loop does not stop at a match, so the last matching row wins; with no match the
        // first row (position 0) is used.
        for (int i = 0; i < dataEntities.size(); i++) {
            VideoListInfo.DataEntity data = dataEntities.get(i);
            // A downloaded video is matched by video id; otherwise the row flagged as last watched
            // is chosen.
            if (downloadInfo != null ? data.getVideoId() == downloadInfo.getVid() : data.isLastWatchRecord()) {
                position = i;
            }
        }
        if (downloadInfo == null) {
            play(position);
        } else {
            current = dataEntities.get(position);
            current.setPlaying(true);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void faild() {
        ToastAlone.shortToast(this, R.string.net_error);
    }

    public void onVideoListClick(int position) {
        // Locked rows (from the third on, unless shared) never play.
        if (adapter.getItemViewType(position) == 0) {
            play(position);
        }
    }

    final void play(int position) {
        // Must run before current is replaced, so the position read belongs to the entry being
        // left.
        saveWatchRecord();
        current = adapter.getData(position);
        // Compared by reference, so exactly the chosen entry shows as playing.
        for (VideoListInfo.DataEntity data : adapter.getDatas()) {
            data.setPlaying(data == current);
        }
        adapter.notifyDataSetChanged();
        tv_video_title.setText(current.getVideoName());
        // The newest record by watchTime gives the resume point; getEnd is in seconds, e.g. an end
        // of 95 makes onPrepared seek to 95,000 ms.
        List<VideoRecord> records = orm.query(QueryBuilder.create(VideoRecord.class)
                .whereEquals("videoId", current.getVideoId()).appendOrderDescBy("watchTime").limit(0, 1));
        seekTo = records != null && records.size() > 0 ? records.get(0).getEnd() : 0;
        // The next saved watch starts from the resume point, so its duration counts only time
        // watched after it.
        watchStart = seekTo;
        startPlay();
    }

    /**
     * Plays the current entry in the current mode from seekTo: a finished download from its file,
     * otherwise from the server (the low definition of a _phone.m3u8 address when chosen).
     */
    private void startPlay() {
        // A completed download of the matching type (NORMAL for video, AUDIO for audio) is
        // preferred over the network.
        DownloadInfo done = downloadManager.getDownloadComplete(FileUtils.getDownloadId(current),
                isVideo ? DownloadInfo.DownloadType.NORMAL : DownloadInfo.DownloadType.AUDIO);
        String path;
        if (done != null) {
            path = done.getPath();
            if (isVideo) {
                VideoUtils.decodeVideo(path);
            }
        } else if (!isVideo) {
            path = current.getAudioUrl();
        } else if (isLowDefinition && current.getVideoUrl().contains("_phone.m3u8")) {
            path = VideoUtils.getLowDefinitionURL(current.getVideoUrl());
        } else {
            path = current.getVideoUrl();
        }
        if (isVideo) {
            videoView.setVideoURI(Uri.parse(path));
            videoView.start();
        } else if (audioService != null) {
            audioService.setAudioDataFromNet(path);
        }
        iv_play.setImageResource(R.drawable.live_pause);
    }

    /**
     * Current position in ms of the video or the audio.
     */
    private int getPosition() {
        if (isVideo) {
            // The video view's long position is narrowed to int milliseconds.
            return (int) videoView.getCurrentPosition();
        }
        return audioService != null ? audioService.getCurrentPosition() : 0;
    }

    /**
     * Sends the watch of the current entry (seconds) to the server; SyncManager also stores it. The
     * seconds also add to the video watch total, the newest TomatoRecord of ttype 1, whose
     * day-to-day differences the statistics show.
     */
    private void saveWatchRecord() {
        // Nothing is saved before the first entry has been chosen.
        if (current != null) {
            // Milliseconds are cut to whole seconds: 90,800 ms gives end 90, and with watchStart
            // 30 the record holds 30, 90 and a duration of 60.
            int end = getPosition() / 1000;
            VideoRecord record = new VideoRecord(current.getVideoId(), watchStart, end, end - watchStart, System.currentTimeMillis());
            record.genId();
            syncManager.addVideoRecord(record);
            // The newest TomatoRecord of ttype 1 by tid holds the running total; with none the
            // total starts at 0.
            List<TomatoRecord> totals = orm.query(QueryBuilder.create(TomatoRecord.class).whereEquals("ttype", 1).appendOrderDescBy("tid").limit(0, 1));
            long total = totals != null && totals.size() > 0 ? totals.get(0).getTwatchtimes() : 0;
            // A backward seek can give a negative end - watchStart; Math.max adds 0 to the total
            // then, though the VideoRecord above keeps the negative duration. E.g. a total of 500
            // plus 60 seconds gives 560.
            syncManager.addTomatoRecord(new TomatoRecord(System.currentTimeMillis(), 1, TimeUtils.getFormatDateTime(), 0, total + Math.max(0, end - watchStart)));
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mediaPlayer = mp;
        // The speed field is reapplied on every prepare, so a chosen speed carries over to the
        // next video.
        mp.setPlaybackSpeed(speed);
        sk.setMax((int) mp.getDuration());
        // seekTo is in seconds and the player takes milliseconds, hence the scaling; 0 means start
        // from the beginning.
        if (seekTo > 0) {
            videoView.seekTo(seekTo * 1000);
        }
    }

    @Override
    public void onPrepared(android.media.MediaPlayer mp) {
        // Audio counterpart called by AudioPlayService; the seek bar max follows the audio
        // duration in milliseconds.
        sk.setMax(mp.getDuration());
        if (seekTo > 0) {
            audioService.seekTo(seekTo * 1000);
        }
    }

    @Override
    public void onCompletion(android.media.MediaPlayer mp) {
        iv_play.setImageResource(R.drawable.live_play);
    }

    @Override
    public void onInfo(android.media.MediaPlayer mp, int what, int extra) {
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // From here audio mode can play; the listener makes the service call onPrepared and
        // onCompletion on this activity.
        audioService = ((AudioPlayService.AudioPlayerBinder) service).getService();
        audioService.setAudioPlayerListener(this);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        audioService = null;
    }

    public void iv_play(View view) {
        // Read before toggling, so the icon below shows play after a pause and pause after a
        // start.
        boolean playing = isVideo ? videoView.isPlaying() : audioService != null && audioService.isPlaying();
        if (isVideo) {
            if (playing) {
                videoView.pause();
            } else {
                videoView.start();
            }
        } else if (audioService != null) {
            if (playing) {
                audioService.pausePlay();
            } else {
                audioService.startPlay();
            }
        }
        iv_play.setImageResource(playing ? R.drawable.live_play : R.drawable.live_pause);
    }

    public void setVideoModel(View view) {
        switchModel(true);
    }

    public void setAudioModel(View view) {
        switchModel(false);
    }

    /**
     * The back button of the audio box returns to video mode.
     */
    public void audio_back(View view) {
        switchModel(true);
    }

    /**
     * Video and audio of the same entry go on from the same position.
     */
    private void switchModel(boolean video) {
        // Re-selecting the current mode does nothing, so playback is not restarted.
        if (isVideo == video) {
            return;
        }
        // Captured before pausing and before isVideo flips, so the position comes from the player
        // being left; e.g. 75,400 ms becomes 75 and the other mode resumes at 75,000 ms.
        seekTo = getPosition() / 1000;
        if (isVideo) {
            videoView.pause();
        } else if (audioService != null) {
            audioService.pausePlay();
        }
        isVideo = video;
        // The audio box is shown only in audio mode.
        ll_audio_box.setVisibility(video ? View.GONE : View.VISIBLE);
        video_model.setSelected(video);
        audio_model.setSelected(!video);
        adapter.setModel(video);
        adapter.notifyDataSetChanged();
        // With no entry chosen yet only the mode changes; the next play uses it.
        if (current != null) {
            startPlay();
        }
    }

    public void tv_video_speed(View view) {
        toggle(ll_speed_box);
    }

    /**
     * The speed button shown in portrait opens the same speed box as tv_video_speed.
     */
    public void setVerticalSpeed(View view) {
        toggle(ll_speed_box);
    }

    public void tv_video_speed_normal(View view) {
        setSpeed(1f);
    }

    public void tv_video_speed_1(View view) {
        setSpeed(1.1f);
    }

    public void tv_video_speed_2(View view) {
        setSpeed(1.2f);
    }

    public void tv_video_speed_5(View view) {
        setSpeed(1.5f);
    }

    /**
     * Only the Vitamio player gets the speed here; the label reads e.g. "1.5X", or "1.0X" for 1f,
     * and the speed box closes.
     */
    private void setSpeed(float speed) {
        this.speed = speed;
        if (mediaPlayer != null) {
            mediaPlayer.setPlaybackSpeed(speed);
        }
        tv_video_speed.setText(speed + "X");
        tv_vertical_speed.setText(speed + "X");
        ll_speed_box.setVisibility(View.GONE);
    }

    public void tv_video_header_height(View view) {
        toggle(ll_code_rate_box);
    }

    public void tv_video_code_rate_normal(View view) {
        // true selects low definition, false the normal address.
        setDefinition(true);
    }

    public void tv_video_code_rate_height(View view) {
        setDefinition(false);
    }

    private void setDefinition(boolean low) {
        ll_code_rate_box.setVisibility(View.GONE);
        tv_video_header_height.setText(low ? "标清" : "高清");
        // Restarts only when the choice changes, an entry is playing and video mode is on; it
        // saves the position in seconds so playback continues from there.
        if (isLowDefinition != low && current != null && isVideo) {
            // Set before startPlay because startPlay reads it to pick the address.
            isLowDefinition = low;
            seekTo = getPosition() / 1000;
            startPlay();
        }
        // Also stores the choice when no restart happened, so the next startPlay uses it.
        isLowDefinition = low;
    }

    private void toggle(View view) {
        view.setVisibility(view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public void ll_video_mask(View view) {
        if (!locked) {
            // Each tap on the mask flips the bars between shown and hidden, based on the control
            // bar's visibility.
            showController(ll_controll.getVisibility() != View.VISIBLE);
        }
    }

    public void iv_lock(View view) {
        locked = !locked;
        iv_lock.setSelected(locked);
        // Locking hides the bars and unlocking shows them again.
        showController(!locked);
    }

    private void showController(boolean show) {
        ll_title.setVisibility(show ? View.VISIBLE : View.GONE);
        ll_controll.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void iv_full_screen(View view) {
        // Requests the other orientation; the layout change follows in onConfigurationChanged.
        setRequestedOrientation(isLandscape() ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    public void iv_back(View view) {
        // In landscape, back first returns to portrait; only in portrait does it close the screen.
        if (isLandscape()) {
            iv_full_screen(view);
        } else {
            finish();
        }
    }

    private boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        showFullScreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    private void showFullScreen(boolean full) {
        // Full screen hides the list and lets the video box fill its parent; otherwise the box is
        // d_210 high.
        ll_list_box.setVisibility(full ? View.GONE : View.VISIBLE);
        rl_video_box.getLayoutParams().height = full ? ViewGroup.LayoutParams.MATCH_PARENT
                : getResources().getDimensionPixelSize(R.dimen.d_210);
        // The height is changed on the existing layout params object, so a layout pass has to be
        // requested.
        rl_video_box.requestLayout();
    }

    /**
     * Only the videos that play (the first two unless shared) can be chosen for download.
     */
    public void ll_box_download(View view) {
        List<VideoListInfo.DataEntity> data = adapter.getDatas();
        if (data == null || data.size() == 0) {
            return;
        }
        Intent intent = new Intent(this, SelectVideoToDownloadActivity.class);
        intent.putExtra("judicial", judicial);
        intent.putExtra("model", isVideo);
        // Without sharing only the first two entries are offered; the list is copied into a new
        // ArrayList, so the extra does not hold a sublist view.
        intent.putExtra("data", new ArrayList<VideoListInfo.DataEntity>(adapter.isShared() ? data : data.subList(0, Math.min(2, data.size()))));
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Needs a current entry; the video is paused while the dialog is open.
        if (v.getId() == R.id.iv_to_pc && current != null) {
            videoView.pause();
            WatchVideoOnPCDialog dialog = new WatchVideoOnPCDialog(this);
            dialog.show();
            // Long.parseLong throws NumberFormatException if the module id is not numeric.
            dialog.setParams(current.getVideoId(), Long.parseLong(judicial.getModuleid()), 1);
        }
    }

    private void showSharePop() {
        final VideoSharePopWindow pop = new VideoSharePopWindow(this, lv_video);
        pop.setContent("分享后即可观看本模块全部视频", judicial.getName(), R.drawable.logo_icon, "");
        pop.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                new ShareAction(PlayerVideoActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onResult(SHARE_MEDIA platform) {
                                // A successful share unlocks every row of the list, so locked
                                // entries can then be played.
                                adapter.setShared(true);
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onError(SHARE_MEDIA platform, Throwable t) {
                                ToastAlone.shortToast(PlayerVideoActivity.this, "分享失败");
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA platform) {
                            }
                        })
                        .withText(judicial.getName())
                        .withTitle(judicial.getName())
                        .withTargetUrl(URL.URL_SHARE)
                        .withMedia(new UMImage(PlayerVideoActivity.this, R.drawable.logo_icon))
                        .share();
            }
        });
        pop.showPop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the progress loop, which keeps running until onPause.
        handler.post(progressTask);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the self-reposting progress loop so it does not run while the screen is not in the
        // foreground.
        handler.removeCallbacks(progressTask);
        videoView.pause();
        // The icon is reset to play because the video view was just paused.
        iv_play.setImageResource(R.drawable.live_play);
    }

    @Override
    protected void onDestroy() {
        // Runs before unbinding, so in audio mode the position can still be read from the service.
        saveWatchRecord();
        unbindService(this);
        adapter.onDestroy();
        super.onDestroy();
    }
}
