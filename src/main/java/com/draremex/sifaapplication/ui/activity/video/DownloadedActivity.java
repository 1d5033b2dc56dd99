/*
 * Lists one subject's downloaded videos or audio files from the download database, lets the user
 * switch between the two, select and delete entries in edit mode, and play audio in an inline
 * player driven by the VLC `PlaybackService`. `initData` reads the subject from the intent and
 * loads rows for the current type. The mode tabs reload rows through `selectFromDbByType`, and
 * item taps arrive in `setOnDownloadListener`, which either opens `PlayerVideoActivity` or loads
 * the file into the service. The service arrives asynchronously through `mHelper` and
 * `onConnected`; its callbacks move the seek bar, resume from a saved position and advance to the
 * next row. Listening positions are saved through `SyncManager` whenever the playing audio changes
 * or playback is left.
 */
package com.draremex.sifaapplication.ui.activity.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.bean.TomatoRecord;
import com.draremex.sifaapplication.bean.video.AudioRecord;
import com.draremex.sifaapplication.bean.video.DownloadInfo;
import com.draremex.sifaapplication.bean.video.Judicial;
import com.draremex.sifaapplication.common.DownloadManager;
import com.draremex.sifaapplication.common.DownloadService;
import com.draremex.sifaapplication.common.OnRemoveListener;
import com.draremex.sifaapplication.common.SyncManager;
import com.draremex.sifaapplication.common.SyncService;
import com.draremex.sifaapplication.ui.adapter.VideoDownloadedAdapter;
import com.draremex.sifaapplication.utils.ToastAlone;
import com.draremex.sifaapplication.widget.TitleBar;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.util.AndroidUtil;
import org.videolan.vlc.MediaWrapper;
import org.videolan.vlc.PlaybackService;
import org.videolan.vlc.PlaybackServiceActivity;
import org.videolan.vlc.util.Strings;
import org.videolan.vlc.util.VLCInstance;

/**
 * 已下载视频列表界面
 */
public class DownloadedActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener, OnRemoveListener, VideoDownloadedAdapter.OnItemClickListener
        , PlaybackService.Callback, PlaybackService.Client.Callback {
    @Bind(R.id.id_video_list_down)
    RecyclerView listView;//已缓存列表
    @Bind(R.id.rl_edit_menu)
    LinearLayout rlEditMenu;    //编辑模式底部菜单
    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @Bind(R.id.id_none_linearlayout)
    LinearLayout noneLinearlayout;
    @Bind(R.id.id_video_model)
    TextView video_model;
    @Bind(R.id.id_audio_model)
    TextView audio_model;
    @Bind(R.id.id_audio_sk)
    SeekBar audio_sk;
    @Bind(R.id.id_audio_play)
    ImageView audio_play;
    @Bind(R.id.id_audio_preview)
    ImageView audio_preview;
    @Bind(R.id.id_audio_next)
    ImageView audio_next;
    @Bind(R.id.id_audio_current_time)
    TextView audio_current_time;
    @Bind(R.id.id_audio_time)
    TextView audio_time;
    @Bind(R.id.id_audio_speed)
    TextView audio_speed;
    @Bind(R.id.id_audio_linearlayout)
    LinearLayout audio_linearlayout;
    @Bind(R.id.id_down_layout)
    RelativeLayout rootview_layout;
    /**
     * Rows currently shown. The list is replaced by each database reload, and the adapter gets the
     * new list through `setData`.
     */
    List<DownloadInfo> downdata = new ArrayList<>();//缓存的数据
    /**
     * Video rows selected while the video tab was shown, kept across tab switches and matched back
     * onto fresh rows by vid.
     */
    List<DownloadInfo> videoselected = new ArrayList<>();//视频选中的list
    /**
     * Audio rows selected while the audio tab was shown, matched back by vid in the same way as
     * the video list.
     */
    List<DownloadInfo> audioselected = new ArrayList<>();//音频选中的list
    VideoDownloadedAdapter downAdapter;
    boolean isEdit = false;// 是否是编辑模式
    private boolean isSelectAll = false;//是否选中
private boolean isAudioSelectAll =false;
    private DownloadInfo downloadInfo;
    private DownloadManager downloadManager;
    /**
     * Current tab. It chooses which rows are queried, which table `delete` removes from, and
     * whether a tap opens a video or plays audio.
     */
    private DownloadInfo.DownloadType type = DownloadInfo.DownloadType.NORMAL;
    private Context mContext;
    private PlaybackService mService;
    /**
     * Row currently loaded into the player. While it is null, saving the position does nothing,
     * and the same-row guard in `setOnDownloadListener` never matches.
     */
    DownloadInfo audiodownloadInfo;//当前播放的音频
    private SyncManager syncManager;//同步管理类
    /**
     * Last saved position in milliseconds for the loaded audio. `updateProgress` applies it once
     * after a new track loads.
     */
    private long endTime = 0;
    /**
     * Position in `downdata` of the playing row. It stays -1 until an audio row is played, and
     * `end` uses it to pick the next row.
     */
    private int index = -1;
    /**
     * Filled in `initData` from the newest `TomatoRecord` with ttype 1.
     */
    private long tomatoWatchDuration = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloaded);
        mContext = this;
    }

    @Override
    protected void initView() {
        super.initView();
        video_model.setText("视频缓存");
        audio_model.setText("音频缓存");
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        titleBar.setRightTxt(R.string.vd_edit);
        titleBar.setOnActionListener(new TitleBar.OnActionListener() {
            @Override
            public void onAction(int action) {
                switch (action) {
                    // Action 3 is the title bar's right-hand text button, which toggles edit mode.
                    // Leaving edit mode empties both per-tab selection lists and unselects every
                    // row. Entering it saves the listening position, closes the player and clears
                    // the playing highlight so rows can be selected.
                    case 3:    //编辑、取消按钮
                        if (isEdit) {
                            isEdit = false;
                            videoselected.clear();
                            audioselected.clear();
                            downAdapter.setEditModel(false);
                            rlEditMenu.setVisibility(View.GONE);
                            titleBar.setRightTxt(R.string.vd_edit);
                            cancelSelectAll();
                        } else {
                            isEdit = true;
                            downAdapter.setEditModel(true);
                            rlEditMenu.setVisibility(View.VISIBLE);
                            titleBar.setRightTxt(R.string.vd_cancle);
                            //记录听的文件时间
                            saveAudioListenerTime();
                            dismissAudio();
                            audiodownloadInfo=null;
                            for (int i = 0; i < downdata.size(); i++) {//进入编辑模式前取消选中item
                                downdata.get(i).setPlay(false);
                            }
                            downAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }

            @Override
            public void onBack() {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The "videotype" extra must carry a `DownloadInfo`. Its subject id scopes every later
        // query, and its subject name builds the title.
        downloadInfo = (DownloadInfo) getIntent().getSerializableExtra("videotype");
        titleBar.setTitleString("2016" + downloadInfo.getSubjectName() + "精讲课程");
        downloadManager = DownloadService.getDownloadManager(SiFaApplication.getContext());
        syncManager = SyncService.getSyncManager(SiFaApplication.getContext());
        // First load uses `type`, which starts as NORMAL, so the screen opens on videos.
        downdata = downloadManager.getDb().queryAllDownloadInfo(downloadInfo.getSubjectId(), type);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setHasFixedSize(false);
        listView.setItemAnimator(new DefaultItemAnimator());
        downAdapter = new VideoDownloadedAdapter(this, downdata);
        listView.setAdapter(downAdapter);
        downAdapter.setOnDownloadListener(this);
        // Sorted by ttime descending with limit(0, 1), so at most the newest record is returned.
        ArrayList<TomatoRecord> tomatoTimes = SiFaApplication.getDb().query(QueryBuilder.create(TomatoRecord.class).whereEquals("ttype", 1).appendOrderDescBy("ttime")
                .limit(0, 1));
        if (tomatoTimes != null && tomatoTimes.size() > 0) {
            tomatoWatchDuration = tomatoTimes.get(0).getTwatchtimes();
        }
        isShowNullBg();
    }

    @Override
    protected void initListener() {
        super.initListener();
        video_model.setOnClickListener(this);
        audio_model.setOnClickListener(this);
        audio_sk.setOnSeekBarChangeListener(this);
        audio_next.setOnClickListener(this);
        audio_preview.setOnClickListener(this);
        audio_play.setOnClickListener(this);
        audio_speed.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.id_audio_preview://后退15秒
                // Seeks 15 000 ms back from the service's current time. For example, 40 000
                // becomes 25 000.
                mService.setTime(mService.getTime() - 15 * 1000);
                break;
            case R.id.id_audio_play://播放-暂停
                if (mService.isPlaying()) {
                    mService.pause();
                    audio_play.setImageResource(R.drawable.audio_play);
                } else {
                    // A negative length is taken to mean nothing is loaded. In that case play
                    // re-runs the item tap for the remembered row, which reloads the file and
                    // seeks to its saved position.
                    if (mService.getLength() < 0) {//当重新载入本界面时或者本地已被删除时则重新载入
                        if (audiodownloadInfo != null) {
                            setOnDownloadListener(audiodownloadInfo);
                        }
                    } else {
                        mService.play();
                        audio_play.setImageResource(R.drawable.audio_pause);
                    }
                }
                break;
            case R.id.id_audio_next://前进15秒
                mService.setTime(mService.getTime() + 15 * 1000);
                break;
            case R.id.id_audio_speed://切换语速
                if (mService != null) {
                    // Speed cycles through 1.0 → 1.5 → 2.0 → 1.0. Any rate other than exactly 1.0
                    // or 1.5 falls to the last branch and resets to 1.0.
                    if (1.0f == mService.getRate()) {
                        mService.setRate(1.5f);
                        audio_speed.setText("语速x1.5");
                    } else if (1.5f == mService.getRate()) {
                        mService.setRate(2f);
                        audio_speed.setText("语速x2.0");
                    } else {
                        mService.setRate(1f);
                        audio_speed.setText("语速x1.0");
                    }
                }
                break;
            // Switching to videos saves the audio position and closes the player, because video
            // rows cannot be played inline. The audio tab below leaves the player untouched.
            case R.id.id_video_model://视频
                type = DownloadInfo.DownloadType.NORMAL;
                video_model.setTextColor(getResources().getColor(R.color.bg_video_title));
                audio_model.setTextColor(getResources().getColor(R.color.b0b0b0));
                setVideoAudioSecled(video_model, R.drawable.video_img);
                setVideoAudioSecled(audio_model, R.drawable.audio_unimg);
                // The adapter's model flag is true for video rows and false for audio rows.
                downAdapter.setModel(true);
                selectFromDbByType(type);
                //记录听的文件时间
                saveAudioListenerTime();
                dismissAudio();
                audiodownloadInfo=null;
                break;
            case R.id.id_audio_model://音频
                type = DownloadInfo.DownloadType.AUDIO;
                video_model.setTextColor(getResources().getColor(R.color.b0b0b0));
                audio_model.setTextColor(getResources().getColor(R.color.bg_video_title));
                setVideoAudioSecled(video_model, R.drawable.video_unimg);
                setVideoAudioSecled(audio_model, R.drawable.item_audio_play);
                downAdapter.setModel(false);
                selectFromDbByType(type);
                break;
        }
    }

    @Override
    public void onRemove() {
    }

    //全选
    @OnClick(R.id.tv_all_select)
    public void tv_all_select(View view) {
        // Both flags are read back from the adapter before toggling, so the adapter's view of "all
        // selected" decides whether this tap selects or clears. The local flip afterwards only
        // records the new state.
        isAudioSelectAll=downAdapter.getIsSelectAll();
        isSelectAll=downAdapter.getIsSelectAll();
        switch (type) {
            case NORMAL:
                if (isSelectAll) {
                    // Clearing also empties the current tab's selection list, so the cleared rows
                    // are not re-selected on the next tab switch.
                    cancelSelectAll(); //全选改为取消
                    videoselected.clear();
                } else {
                    selectAll(); //  取消改为全选
                }
                isSelectAll = !isSelectAll; //   记录当前是否全选
                break;
            case AUDIO:
                if (isAudioSelectAll) {
                    cancelSelectAll(); //全选改为取消
                    audioselected.clear();
                } else {
                    selectAll(); //  取消改为全选
                }
                isAudioSelectAll = !isAudioSelectAll; //   记录当前是否全选
                break;
        }

    }

    //删除（视频或音频）
    @OnClick(R.id.tv_delete)
    public void tv_delete(View view) {
        // Deletion runs before edit mode is turned off, because `delete` reads each row's selected
        // flag.
        delete();
        isEdit = false;
        downAdapter.setEditModel(false);
        titleBar.setRightTxt(R.string.vd_edit);
        rlEditMenu.setVisibility(View.GONE);
    }

    @Override
    public void setOnDownloadListener(DownloadInfo downloadInfo) {

        if (!isEdit) {
            switch (type) {
                case NORMAL:
                    //点击事件
                    Intent intent = new Intent(this, PlayerVideoActivity.class);
                    Judicial judicial = new Judicial();
                    judicial.setModuleid("" + downloadInfo.getSubjectId());
                    judicial.setContent(downloadInfo.getParentName());
                    judicial.setName(downloadInfo.getSubjectName());
                    intent.putExtra("judicial", judicial);
                    intent.putExtra("downloadInfo", downloadInfo);
                    startActivity(intent);
                    break;
                case AUDIO:
                    //点击事件
                    audio_linearlayout.setVisibility(View.VISIBLE);
                    // A negative length means the service has no media. Forgetting the current row
                    // lets the same-row guard below pass, so the row is loaded again.
                    if (mService != null && mService.getLength() < 0) {//当重新载入本界面时或者本地已被删除时则重新载入
                        audiodownloadInfo = null;
                    }
                    // Tapping the row that is already loaded does nothing, so playback is not
                    // restarted.
                    if (this.audiodownloadInfo != null && this.audiodownloadInfo.getVid() == downloadInfo.getVid()) {//若播放的与之前一样则
                        return;
                    }
                    //判断文件是否存在
                    if (!new File(downloadInfo.getPath()).exists()) {
                        ToastAlone.shortToast(this, "该文件已不存在");
                        return;
                    }
                    //改变点击item的背景图片和与之前相反
                    for (int i = 0; i < downdata.size(); i++) {
                        if (downdata.get(i).getVid() == downloadInfo.getVid()) {
                            downdata.get(i).setPlay(true);
                            index = i;
                        } else {
                            downdata.get(i).setPlay(false);
                        }
                    }
                    downAdapter.notifyDataSetChanged();
                    //记录听的音频时间
                    saveAudioListenerTime();
                    audio_play.setImageResource(R.drawable.audio_pause);
                    this.audiodownloadInfo = downloadInfo;
                    //获取播放时间，不同步
                    getAudioPlayTime();
                    // Tells `updateProgress` to seek to `endTime` once the new media reports its
                    // length.
                    isFirstPlay = true;
                    //播放音频
                    addAudioItemToService(downloadInfo);
                    break;
            }
        }
    }

    /**
     * Before reloading, each shown row's selection is copied into the list of the tab being left.
     * When the target is NORMAL, the rows on screen are audio rows, so they go into
     * `audioselected`, and the reverse for AUDIO. The new tab's rows are then queried, and any
     * whose vid is in that tab's list are marked selected again.
     */
    private void selectFromDbByType(DownloadInfo.DownloadType type) {/*缓存*/
        //1.判断获取当前选中为全选还是选中的情况
        //2.同时选中或取消选中两页里面的数据（用两个数组存储选中的数据list）
        //3。分别是判断当前界面要选中的list为空则设置当前数组为选中的list
        for (DownloadInfo di : downdata) {
            switch (type) {
                case NORMAL:
                    if (di.isSelected()) {
                        if (!audioselected.contains(di)) {
                            audioselected.add(di);
                        }
                    } else if (audioselected.contains(di)) {
                        audioselected.remove(di);
                    }

                    break;
                case AUDIO:
                    if (di.isSelected()) {
                        if (!videoselected.contains(di)) {
                            videoselected.add(di);
                        }
                    } else if (videoselected.contains(di)) {
                        videoselected.remove(di);
                    }
                    break;
            }
        }
        // The reload replaces `downdata` with new objects, which is why selections are carried
        // over by vid rather than by reference.
        downdata = downloadManager.getDb().queryAllDownloadInfo(downloadInfo.getSubjectId(), type);
        switch (type) {
            case NORMAL:
                for (int i = 0; i < videoselected.size(); i++) {
                    for (int j = 0; j < downdata.size(); j++) {
                        if (videoselected.get(i).getVid() == downdata.get(j).getVid()) {
                            downdata.get(j).setSelected(true);//设置新的选中状态

                        }
                    }
                }
                break;
            case AUDIO:
                for (int i = 0; i < audioselected.size(); i++) {
                    for (int j = 0; j < downdata.size(); j++) {
                        if (audioselected.get(i).getVid() == downdata.get(j).getVid()) {
                            downdata.get(j).setSelected(true);//设置新的选中状态
                        }
                    }
                }
                break;
        }
        downAdapter.setData(downdata);
        isShowNullBg();
    }

    /**
     * Wraps one file as a one-item playlist and starts it at index 0. `parse` fills in the media's
     * metadata before it is wrapped, and the `Media` is released once the wrapper exists.
     * `mService` must already be connected.
     */
    private void addAudioItemToService(DownloadInfo downloadInfo) {
        ArrayList<MediaWrapper> mediaList = new ArrayList<>();
        LibVLC libvlc = VLCInstance.get();
       String path=downloadInfo.getPath();
        File file = new File(path);
        String uri = AndroidUtil.FileToUri(file).toString();
        Media m = new Media(libvlc, Uri.parse(uri));
        m.parse();
        MediaWrapper mediaWrapper = new MediaWrapper(m);
        m.release();
        mediaWrapper.setLastModified(file.lastModified());
        mediaList.add(mediaWrapper);
        mService.load(mediaList, 0);
    }

    /**
     * Same wrapping as the single-file overload, but over many files. A null or empty list returns
     * before the service is touched.
     */
    private void addAudioItemToService(List<DownloadInfo> downloadInfos) {

        if (downloadInfos == null || downloadInfos.size() == 0) {
            return;
        }
        ArrayList<MediaWrapper> mediaList = new ArrayList<>();
        LibVLC libvlc = VLCInstance.get();
        for (DownloadInfo downloadInfo : downloadInfos) {
            String path = downloadInfo.getPath();
            File file = new File(path);
            String uri = AndroidUtil.FileToUri(file).toString();
            Media m = new Media(libvlc, Uri.parse(uri));
            m.parse();
            MediaWrapper mediaWrapper = new MediaWrapper(m);
            m.release();
            mediaWrapper.setLastModified(file.lastModified());
            mediaList.add(mediaWrapper);
        }
        mService.load(mediaList, 0);
    }

    @Override
    public void onConnected(PlaybackService service) {//播放服务已连接
        mService = service;
        mService.addCallback(this);
        mService.setVolume(100);
        update();
    }

    @Override
    public void onDisconnected() {//播放服务已断开
        // Clearing the reference makes the null checks in `update`, `updateProgress`,
        // `onProgressChanged` and `dismissAudio` skip their work.
        mService = null;
    }

    @Override
    public void update() {
        if (mService == null || this == null) return;
        if (mService.isPlaying()) {
            if (audio_play != null)
                audio_play.setImageResource(R.drawable.audio_pause);
        } else {
            if (audio_play != null)
                audio_play.setImageResource(R.drawable.audio_play);
        }
    }


    @Override
    public void updateProgress() {
        if (mService == null) return;
        // Times are in milliseconds and are cast to int, so the seek bar's max and progress use
        // the same unit as `setTime`.
        int currentPosition = (int) mService.getTime();
        int maxProgress = (int) mService.getLength();
        if (audio_sk == null || audio_time == null || audio_current_time == null){
            return;}
        audio_current_time.setText(Strings.millisToString(currentPosition));
        audio_sk.setProgress(currentPosition);
        audio_time.setText(Strings.millisToString(maxProgress));
        audio_sk.setMax(maxProgress);

        // The saved position is applied once, only after the length is known. If it is within 3 s
        // of the end, playback starts at 0 instead. For example, with a length of 600 000 and
        // `endTime` 598 500, 598 500 + 3 000 exceeds 600 000, so the track restarts from 0.
        if (isFirstPlay && maxProgress != 0) {
            if (endTime > 0) {
                //防止用户再次进来听的时候是最后一秒
                if ((endTime + 1000 * 3) > maxProgress) {
                    endTime = 0;
                }
                mService.setTime(endTime);
            }
            isFirstPlay = false;
        }
    }

    @Override
    public void end() {
        //记录听的文件时间
        saveAudioListenerTime();
        //播放下一曲
        if (index != -1 && (index+1) < downdata.size()) {
            setOnDownloadListener(downdata.get(index+1));
        } else {
            if (audio_play != null) {
                audio_play.setImageResource(R.drawable.audio_play);
            }
        }
    }

    @Override
    public void onMediaEvent(Media.Event event) {

    }

    @Override
    public void onMediaPlayerEvent(MediaPlayer.Event event) {

    }

    /**
     * Started and stopped along with the activity's `onStart` and `onStop`. That binding is what
     * delivers `onConnected` and `onDisconnected`.
     */
    private final PlaybackServiceActivity.Helper mHelper =
            new PlaybackServiceActivity.Helper(this, this);

    @Override
    public void onStart() {
        super.onStart();
        mHelper.onStart();
    }

    @Override
    public void onStop() {
        // The callback is removed before stopping, so the service stops calling back into this
        // screen's views while it is not visible.
        if (mService != null){
            mService.removeCallback(this);}
        super.onStop();
        mHelper.onStop();
    }

    //全选
    private void selectAll(){
        changeSelectStatus(true);
    }
    //取消
    final void cancelSelectAll(){
        changeSelectStatus(false);
    }
    /**
     * Sets the selected flag on every shown row and redraws. It does not touch the per-tab
     * selection lists.
     */
    private void changeSelectStatus(boolean status) {
        for (int i = 0; i < downdata.size(); i++) {
            downdata.get(i).setSelected(status);
        }
        downAdapter.notifyDataSetChanged();
    }

    //删除
    private void delete() {
        //遍历删除list
        ArrayList<DownloadInfo> delinfos = new ArrayList<>();
        for (DownloadInfo di : downdata) {
            if (di.isSelected()) {
                delinfos.add(di);
            }
        }
        if (delinfos.size() == 0) {
            ToastAlone.shortToast(DownloadedActivity.this, "请选择要删除的视频");
        } else {
            for (DownloadInfo di : delinfos) {
                //删除数据库的数据
                downloadManager.getDb().deleteDownloadInfo(di.getId(), type);
                //删除文件
                File file = new File(di.getPath());
                if (file.exists()) {
                    file.delete();
                }
            }
            downdata.removeAll(delinfos);
            downAdapter.notifyDataSetChanged();
            isShowNullBg();
        }
    }

    /**
     * Shows the empty placeholder when the list is null or has no rows, and hides it otherwise.
     */
    private void isShowNullBg() {
        if (downdata == null || downdata.size() == 0) {
            noneLinearlayout.setVisibility(View.VISIBLE);
        } else {
            noneLinearlayout.setVisibility(View.GONE);
        }
    }

    //设置图片资源
    private void setVideoAudioSecled(TextView view, int id) {
        int drawId = id;
        Drawable drawable = getResources().getDrawable(drawId);
        // `setCompoundDrawables` draws with whatever bounds the drawable already has, so the
        // bounds are set to its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(drawable, null, null, null);
    }

    //记录听的音频
    private void saveAudioListenerTime() {
        if (audiodownloadInfo != null) {
            AudioRecord audioRecord = new AudioRecord();
            audioRecord.setAudioId(audiodownloadInfo.getVid());
            audioRecord.setEnd(mService.getTime());
            audioRecord.setWatchTime(System.currentTimeMillis());
            syncManager.saveAudioTime(audioRecord);
        }
    }

    //获取本地保存的音频播放时长
    private void getAudioPlayTime() {
        // Takes the first stored record for this vid as the resume point. With no record, playback
        // starts at 0.
        ArrayList<AudioRecord> audioRecords = SiFaApplication.getDb().query(QueryBuilder.create(AudioRecord.class).whereEquals("audioId", audiodownloadInfo.getVid()));
        if (audioRecords != null && audioRecords.size() > 0) {
            endTime = audioRecords.get(0).getEnd();
        } else {
            endTime = 0;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags by the user seek the player, so the `setProgress` calls from `updateProgress`
        // do not feed back into the service.
        if (fromUser) {
            if (mService != null) {
                mService.setTime(progress);
                audio_current_time.setText(Strings.millisToString(progress));
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    @Instrumented
    public void onStopTrackingTouch(SeekBar seekBar) {
        VdsAgent.onStopTrackingTouch(this, seekBar);
    }

    /**
     * Set true when a new track is loaded, and cleared by `updateProgress` once the saved position
     * has been applied.
     */
    private boolean isFirstPlay = true;
    //手动关闭音频控制面板
    final void dismissAudio() {
        if (mService != null && mService.isPlaying()) {
            mService.pause();
        }
        audio_play.setImageResource(R.drawable.audio_play);
        audio_linearlayout.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("已下载视频");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("已下载视频");
    }

    @Override
    public void finish() {
        //记录听的文件时间
        saveAudioListenerTime();
        if (mService != null) {
            mService.stop();
        }
        super.finish();
    }
}
