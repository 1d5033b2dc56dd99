/*
 * Plays a course either as a live webcast through Player or as a recorded replay through
 * VODPlayer, chosen by the boolean "isLive" intent extra. initData picks the path and can be run
 * again by the prompt buttons. For live, it checks mobile data and the PC-playback id, then starts
 * a one-hour rejoin countdown and joins. For replay, it plays a downloaded copy when SPUtils has a
 * path for it; otherwise it fetches a VodObject through VodSite and plays by webcast id. Player
 * callbacks become message codes for mHandler and vodHandler, which update the UI, drop players
 * and call studyTime to store watch time as TomatoRecord rows. A draggable float box holds the
 * second video or document view, and swapping views retargets whichever player exists.
 */
package com.draremex.sifaapplication.ui.activity.live;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.gensee.common.GenseeConfig;
import com.gensee.common.ServiceType;
import com.gensee.download.VodDownLoader;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.VodObject;
import com.gensee.media.PlaySpeed;
import com.gensee.media.VODPlayer;
import com.gensee.player.Player;
import com.gensee.view.ChatEditText;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSImplChatView;
import com.gensee.view.GSVideoView;
import com.gensee.view.MyTextViewEx;
import com.gensee.vod.VodSite;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.bean.LiveLineWays;
import com.draremex.sifaapplication.bean.TomatoRecord;
import com.draremex.sifaapplication.bean.goods.LiveCourse;
import com.draremex.sifaapplication.bean.goods.SailGoods;
import com.draremex.sifaapplication.bean.goods.UserGoods;
import com.draremex.sifaapplication.bean.user.UserInfo;
import com.draremex.sifaapplication.bean.video.DownloadInfo;
import com.draremex.sifaapplication.common.DownloadManager;
import com.draremex.sifaapplication.common.DownloadService;
import com.draremex.sifaapplication.common.LiveDownloadCallbackManager;
import com.draremex.sifaapplication.common.SyncManager;
import com.draremex.sifaapplication.common.SyncService;
import com.draremex.sifaapplication.ui.activity.goods.GoodsPayActivity;
import com.draremex.sifaapplication.ui.adapter.ChatAdapter;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.FileUtils;
import com.draremex.sifaapplication.utils.NetworkUtils;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.ScreenUtils;
import com.draremex.sifaapplication.utils.TimeUtils;
import com.draremex.sifaapplication.utils.ToastAlone;
import com.draremex.sifaapplication.widget.MyGSDocView;
import com.draremex.sifaapplication.widget.WatchVideoOnPCDialog;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LiveActivity extends BaseActivity {

    private static final String DURATION = "DURATION";
    @Bind(R.id.tv_video_title)
    TextView tv_title;
    @Bind(R.id.tv_free_video_title)
    TextView tv_free_title;
    @Bind(R.id.id_vod_download)
    TextView downButton;
    @Bind(R.id.ll_title)
    LinearLayout llTitle;
    @Bind(R.id.ll_controll)
    LinearLayout llControll;
    @Bind(R.id.ll_play_controll_box)
    LinearLayout llPlayControllBox;
    @Bind(R.id.tv_ppt)
    TextView tv_ppt;
    @Bind(R.id.iv_full_screen)
    ImageView ivFullScreen;
    @Bind(R.id.iv_play)
    ImageView ivPlay;
    @Bind(R.id.id_cacheing)
    ImageView iv_cache;
    @Bind(R.id.sk)
    SeekBar sk;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.id_free_5_layout)
    LinearLayout free_5_look_layout;
    @Bind(R.id.tv_jizhe)
    TextView tv_jizhe;
    @Bind(R.id.tv_yuanjia)
    TextView tv_yuanjia;
    @Bind(R.id.id_free_buy)
    TextView tv_free_buy;
    @Bind(R.id.id_how_money)
    TextView tv_free_home_money;
    @Bind(R.id.id_minute)
    TextView tv_mimute;
    @Bind(R.id.id_second)
    TextView tv_second;
    @Bind(R.id.id_live_chat_list)
    MyTextViewEx tv_chat_list;
    @Bind(R.id.iv_free_back)
    ImageView iv_free_back;
    @Bind(R.id.id_vod_function)
    LinearLayout vod_function_layout;
    @Bind(R.id.tv_live_time)
    TextView tv_live_time;
    @Bind(R.id.rl_live_unstart_remind)
    RelativeLayout live_unstart_layout;
    @Bind(R.id.tv_consult)
    TextView mTvCousult;
    @Bind(R.id.ll_video_mask)
    LinearLayout ll_video_mask;

    @Bind(R.id.tv_time_info)
    TextView tvTimeInfo;
    @Bind(R.id.ll_root_chat_box)
    LinearLayout root_chat_layout;
    @Bind(R.id.lv_chat)
    ListView lv_chat;
    @Bind(R.id.id_live_send_msg)
    ChatEditText et_send_msg;
    @Bind(R.id.iv_live_switch)
    ImageView iv_switch;
    @Bind(R.id.id_line_way)
    TextView tv_line_way;
    @Bind(R.id.tv_change_live_line)
    TextView tv_live_line_switch;
    @Bind(R.id.rl_live_switch_way)
    RelativeLayout live_line_switch_layout;
    @Bind(R.id.iv_to_pc)
    ImageView iv_live_to_pc;
    @Bind(R.id.id_stop_pc_layout)
    LinearLayout stop_pc_layout;
    @Bind(R.id.id_stop_pc_play)
    TextView stop_pc_play;
    @Bind(R.id.id_open_4G_play)
    LinearLayout open_4G_play_layout;
    @Bind(R.id.id_allow_4G_play)
    TextView tv_allow_4G_paly;
    @Bind(R.id.id_234G_playing)
    LinearLayout continue_4GPlay_layout;
    @Bind(R.id.id_continue_play)
    TextView tv_continue_play;
    @Bind(R.id.impchatview)
    GSImplChatView impchatview;//聊天view
    @Bind(R.id.tv_current_progress)
    TextView tv_current_progress;

    @Bind(R.id.rl_video_box)
    RelativeLayout rl_video_box;

    @Bind(R.id.gsvideoview_max)
    GSVideoView mGSVideoView_max;
    @Bind(R.id.playGlDocView_max)
    GSDocViewGx mGlDocView_max;
    private SeekBar mSeekBarPlayViedo;
    @Bind(R.id.rl_live_root_box)
    RelativeLayout rl_live_root_box;
    private final String TAG = "LiveActivity";
    @Bind(R.id.tv_buy_now)
    TextView tv_buy;
    @Bind(R.id.id_bottom_buy_layout)
    LinearLayout bottom_buy_layout;
    @Bind(R.id.tv_bottom_course_price)
    TextView tv_bottom_price;
    /**
     * The course being shown. It comes from the "todayLive" extra for live and from "LiveInfo" for
     * an online replay, and its playback list supplies webcast ids and tokens. It stays null when
     * a replay plays from a local copy.
     */
    LiveCourse liveCourse;
    private VodSite vodSite;
    /**
     * Passed into every InitParam built by initParam, for both the live join and the VodSite
     * fetch.
     */
    private ServiceType serviceType = ServiceType.WEBCAST;
    Player mPlayer;
    VODPlayer mVodPlayer;
    private DownloadManager downloadManager;
    private SyncManager syncManager;
    private VodDownLoader mVodDownLoader;
    /**
     * Goods from the "goods" extra. downloadLive reads its id and name for the download record, so
     * it must be set whenever a download can start.
     */
    private UserGoods.DataEntity goods;
    /**
     * Player event codes 0 to 4. They share values with RESULT and HANDlER codes: 2 is also
     * DOWNLOAD_ERROR, 3 is also DOWNLOAD_STOP, and 1 is also USERINCREASE. The handler that
     * receives a code decides which meaning applies.
     */
    final static int MSG_PAUSE = 0;
    final static int MSG_PLAY = MSG_PAUSE + 1;
    /**
     * Replay duration in whole seconds, from getDuration() / 1000. It becomes the seek bar
     * maximum, so progress and max share a seconds scale.
     */
    int currentVideoProgress;
    final static int MSG_ON_INIT = MSG_PLAY + 1;
    final static int MSG_ON_SEEK = MSG_ON_INIT + 1;
    final static int MSG_ON_POSITION = MSG_ON_SEEK + 1;
    /**
     * vodHandler has a case for this code that does nothing.
     */
    public final static int RESIZE_VIDEO = 0x037f;
    /**
     * Carries the chat message list as msg.obj, which vodHandler hands to playHandler unchanged.
     */
    final static int SHOW_HISTORY = 0x0355;
    /**
     * For replay, this is the key SPUtils keeps a download path under. initData sets it from the
     * "liveId" extra, and a successful VodObject fetch replaces it with the current playback
     * webcast id. It stays empty for live.
     */
    String liveId = "";
    String liveName = "";
    private String localVideoPath = "";
    public List<ChatMsg> historyChatData = new ArrayList<>();
    /**
     * initData overwrites this from the extra, whose default is false, so the true here only holds
     * until then.
     */
    private boolean isLive = true;
    boolean isTouch = false;
    /**
     * Read by the play button: 0 makes a tap pause the replay, and 1 makes it resume and post
     * MSG_PLAY. Any other value makes the tap do nothing.
     */
    int VIEDOPAUSEPALY = 0;
    /**
     * Speed step 1, 2 or 3, advanced in that cycle by switchSpeed.
     */
    private int vodSpeed = 1;
    /**
     * Index into the course's playback list. initParam uses it when the list has more than one
     * entry, and showNextLiveToast advances it but never past the last entry.
     */
    int currentLiveIndex = 0;
    ChatAdapter chatAdapter;
    private TranslateAnimation controllerInAnimation;
    private TranslateAnimation controllerOutAnimation;
    private TranslateAnimation titleInAnimation;
    private TranslateAnimation titleOutAnimation;
    /**
     * True once the live video has begun. setNotstartLayoutVisible sets it, and mHandler's default
     * branch clears it. TimerCount only tears down the old Player while it is false, and finish
     * opens the rating screen only while it is true.
     */
    boolean isLiveBegin = false;
    ObjectAnimator objectAnimator;
    /**
     * Running total of watched seconds. initData seeds it from the newest ttype 3 record, and
     * studyTime adds to it.
     */
    private long tomatoWatchDuration = 0;
    /**
     * SystemClock.elapsedRealtime() in ms when counting began; 0 means nothing is being counted.
     */
    private long watchSince;
    private ArrayList<LiveLineWays> lineWayses = new ArrayList<>();
    /**
     * Line code handed to Player.setIdcId. switchLines moves it through a fixed cycle of six
     * codes.
     */
    String currentLineway = "ctc";//线路暂时传ctc
    SailGoods.DataEntity liveGoodsInfo;
    /**
     * Id stored in SPUtils while playback is handed to a PC. When it is non-empty, initData shows
     * the stop layout instead of starting playback.
     */
    private String pcLiveId="";
    /**
     * From the "liveIdOnPC" extra, default -1. It is the id given to the PC dialog when the replay
     * is a local copy.
     */
    private int liveidOnpc=-1;
    /**
     * While true, a live start on allowed mobile data asks the user to continue. The continue
     * button sets it false so the rerun of initData gets past that prompt.
     */
    private boolean isContinue=true;
    /**
     * From the "freeLook5M" extra. When true, setFreeLook5MView hides controls and shows the buy
     * bar, and initVod schedules the five-minute stop.
     */
    boolean isFreeLook5M = false;
    private TimerTask tomatoTask;
    private Timer tomatoTimer;

    /**
     * Registers for EventBus so onNetEvent receives network strings; onDestroy unregisters.
     */
    @Override
    protected void onCreate(@Nullable Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_live);
        EventBus.getDefault().register(this);
    }

    private GSVideoView mGSVideoView;// 播放画面
    private MyGSDocView mGlDocView;// 文档显示区域
    private int floatBoxWidth;
    private int floatBoxHeight;
    int dimen210Size;

    private int floatBoxOffset;// 浮动盒子位移的距离

    /**
     * Reads pixel sizes for the float box, measures the screen and builds the float box before
     * initData needs mGSVideoView and mGlDocView.
     */
    @Override
    protected void initView() {
        super.initView();
        dimen210Size = getResources().getDimensionPixelSize(R.dimen.d_210);
        floatBoxWidth = getResources().getDimensionPixelSize(R.dimen.d_200);
        floatBoxHeight = getResources().getDimensionPixelSize(R.dimen.d_140);
        // The full-screen offset is the d_30 dimension plus 20 px, kept between the float box and
        // the bottom edge.
        floatBoxOffset = getResources().getDimensionPixelSize(R.dimen.d_30) + 20;
        // 获取屏幕尺寸
        getScreenSize();
        // 创建浮动盒子视图
        createFloatBoxView();
        // Made once here, so the early returns of initData do not leave it unset.
        objectAnimator = ObjectAnimator.ofFloat(iv_cache, "rotation", 0.0f, 360f);
        // One full turn every 2000 ms, repeated without end until setCacheingView or the VodObject
        // success cancels it.
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);

        objectAnimator.setDuration(2000);
    }

    /**
     * Called again from the stop-PC, continue, allow-mobile-data and live-starting paths. Each run
     * rebuilds the chat adapter and animations and re-reads intent extras, preferences and the
     * watch total. Every early return leaves the mask disabled and the controller hidden until a
     * prompt button reruns it.
     */
    @Override
    protected void initData() {
        super.initData();
        downloadManager = DownloadService.getDownloadManager(this);
        syncManager = SyncService.getSyncManager(SiFaApplication.getContext());

        // The saved user's nick name and head image go to ChatAdapter, which shows the replay's
        // chat history.
        UserInfo.DataEntity userInfo = SPUtils.getInstance(this).getUser();
        String nickName = userInfo.getNickName();
        String headImgUrl = userInfo.getHeadImageUrl();

        chatAdapter = new ChatAdapter(this, nickName, headImgUrl);
        lv_chat.setAdapter(chatAdapter);
        initAnim();
        touchVideoMask();
        //获取直播播放的live Id 如果有是不播放直播视频
        pcLiveId = SPUtils.getInstance(this).getLivePCId();
        //直播获取时长
        Object result = SiFaApplication.getDb().query(QueryBuilder.create(TomatoRecord.class).whereEquals("ttype", 3).appendOrderDescBy("ttime").limit(0, 1));
        // A null or empty result leaves tomatoWatchDuration as it was: 0 on the first run, the
        // earlier total on a rerun.
        if (result != null) {
            if (((ArrayList<TomatoRecord>) result).size() > 0) {
                TomatoRecord record = ((ArrayList<TomatoRecord>) result).get(0);
                tomatoWatchDuration = record.getTwatchtimes();
            }
        }
        // Chat messages are requested before any join or play; vodPlayer and initDownloadInfo set
        // the same flag again.
        GenseeConfig.isNeedChatMsg = true;
        isLive = getIntent().getBooleanExtra("isLive", false);

        if (isLive) {
            /**
             * 直播播放
             */
            liveCourse = (LiveCourse) getIntent().getSerializableExtra("todayLive");
            // Live requires the "todayLive" extra; every live branch below reads liveCourse.
            liveName = liveCourse.getLiveName();
            tv_title.setText(liveName);
            impchatview.setVisibility(View.VISIBLE);
            lv_chat.setVisibility(View.GONE);
            llPlayControllBox.setVisibility(View.GONE);
            // Shows the live's start and end times, each formatted as hour and minute, in the
            // live_time string.
            tvTimeInfo.setText(getString(R.string.live_time, TimeUtils.getHourMinute(liveCourse.getStartTime()), TimeUtils.getHourMinute(liveCourse.getEndTime())));
            tvTimeInfo.setVisibility(View.VISIBLE);
            vod_function_layout.setVisibility(View.GONE);
            tv_line_way.setVisibility(View.VISIBLE);
            // Off Wi-Fi with mobile data not yet allowed: nothing is joined and no countdown
            // starts. The allow button saves the setting and reruns this method.
            if (!NetworkUtils.isInWifi(this) && !SPUtils.getInstance(getApplicationContext()).is234g()) {
                ToastAlone.shortToast(this, R.string.video_234g_off_disable);
                if (open_4G_play_layout != null) {
                    open_4G_play_layout.setVisibility(View.VISIBLE);
                }


                ll_video_mask.setEnabled(false);
                hideController();
                return;

            } else if (!NetworkUtils.isInWifi(this) && SPUtils.getInstance(getApplicationContext()).is234g() && isContinue) {
                if (continue_4GPlay_layout != null) {
                    continue_4GPlay_layout.setVisibility(View.VISIBLE);
                }
                ll_video_mask.setEnabled(false);
                hideController();
                return;
            }
            // Playback is marked as running on a PC, so only the stop layout shows; its button
            // clears the mark and reruns this method.
            if (!TextUtils.isEmpty(pcLiveId)) {
                stop_pc_layout.setVisibility(View.VISIBLE);
                ll_video_mask.setEnabled(false);
                hideController();
                return;
            }
            // A one-hour countdown that ticks every 30 s, up to about 120 ticks, each of them
            // rejoining. setNotstartLayoutVisible cancels it once the live begins.
            timerCount = new TimerCount(60 * 60 * 1000, 30 * 1000);
            timerCount.start();
            livePlay();


        } else {
            /**
             * 播放点播的录像
             */
            liveId = getIntent().getStringExtra("liveId");//云上有的liveid
            // Replay extras: display name, and the numeric id used for PC playback of a local
            // copy.
            String livename = getIntent().getStringExtra("liveName");
            liveidOnpc=getIntent().getIntExtra("liveIdOnPC",-1);
            impchatview.setVisibility(View.GONE);
            lv_chat.setVisibility(View.VISIBLE);
            llPlayControllBox.setVisibility(View.VISIBLE);
            tvTimeInfo.setVisibility(View.GONE);
            tv_line_way.setVisibility(View.GONE);

            // A local copy exists for this id, so it plays from the saved path with no network
            // checks and no download button.
            if (!TextUtils.isEmpty(liveId) && !TextUtils.isEmpty(SPUtils.getInstance(this).getDownloadLivePath(liveId))) {
                //本地有视频就播放Id
                tv_title.setText(livename);
                downButton.setVisibility(View.GONE);
                vod_function_layout.setVisibility(View.VISIBLE);
                iv_live_to_pc.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(pcLiveId)) {
                    stop_pc_layout.setVisibility(View.VISIBLE);
                    ll_video_mask.setEnabled(false);
                    hideController();
                    return;


                }
                // The stored path goes straight to vodPlayer; no VodSite fetch is made.
                vodPlayer(SPUtils.getInstance(this).getDownloadLivePath(liveId));

            } else {
                // Online replay: these extras must be present, since liveCourse is read at once
                // and goods and liveGoodsInfo are read later.
                liveCourse = (LiveCourse) getIntent().getSerializableExtra("LiveInfo");
                goods = (UserGoods.DataEntity) getIntent().getSerializableExtra("goods");
                isFreeLook5M=getIntent().getBooleanExtra("freeLook5M",false);
                liveGoodsInfo = (SailGoods.DataEntity) getIntent().getSerializableExtra("goodsInfo");
                tv_title.setText(liveCourse.getLiveName());
                liveName = liveCourse.getLiveName();
                vod_function_layout.setVisibility(View.VISIBLE);
                currentLiveIndex = 0;
                // Builds the downloader and starts its queue before playback is chosen, so
                // downloadLive has mVodDownLoader to work with.
                initDownloadInfo();
                // With an empty playback list nothing is played and no prompt appears.
                if (liveCourse != null && liveCourse.getPlayBackList().size() > 0) {
                    if (!TextUtils.isEmpty(pcLiveId)) {
                        stop_pc_layout.setVisibility(View.VISIBLE);
                        ll_video_mask.setEnabled(false);
                        hideController();
                        return;


                    }
                    // When the first playback entry has a local copy, that file plays instead of
                    // the online stream.
                    if (!TextUtils.isEmpty(liveCourse.getPlayBackList().get(0).getWebcastId()) && !TextUtils.isEmpty(SPUtils.getInstance(this).getDownloadLivePath(liveCourse.getPlayBackList().get(0).getWebcastId()))) {
                        downButton.setVisibility(View.GONE);
                        iv_live_to_pc.setVisibility(View.GONE);
                        vodPlayer(SPUtils.getInstance(this).getDownloadLivePath(liveCourse.getPlayBackList().get(0).getWebcastId()));

                        /**
                         * 判断网络
                         */
                    } else if (!NetworkUtils.isInWifi(this) && !SPUtils.getInstance(getApplicationContext()).is234g()) {
                        ToastAlone.shortToast(this, R.string.video_234g_off_disable);
                        if (open_4G_play_layout != null) {
                            open_4G_play_layout.setVisibility(View.VISIBLE);
                        }


                        ll_video_mask.setEnabled(false);
                        hideController();
                        return;

                    } else if (!NetworkUtils.isInWifi(this) && SPUtils.getInstance(getApplicationContext()).is234g()) {
                        if (continue_4GPlay_layout != null) {
                            continue_4GPlay_layout.setVisibility(View.VISIBLE);
                        }
                        ll_video_mask.setEnabled(false);
                        hideController();

                        return;

                    } else {
                        initVod();
                    }

                }

            }

        }

        // When the screen is already landscape at start, no configuration change will arrive, so
        // the full-screen layout is applied here. The early returns above skip this step.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            videoFullScreen();
        }
    }

    /**
     * Every button routes to onClick; the seek bar gets its own listener below.
     */
    @Override
    protected void initListener() {
        super.initListener();
        iv_switch.setOnClickListener(this);
        speedButton.setOnClickListener(this);
        downButton.setOnClickListener(this);
        ll_video_mask.setOnClickListener(this);
        ivPlay.setOnClickListener(this);
        ivFullScreen.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tv_line_way.setOnClickListener(this);
        tv_live_line_switch.setOnClickListener(this);
        iv_live_to_pc.setOnClickListener(this);
        stop_pc_play.setOnClickListener(this);
        tv_allow_4G_paly.setOnClickListener(this);
        //234Gplay
        tv_continue_play.setOnClickListener(this);
        // buy now
        tv_free_buy.setOnClickListener(this);
        tv_buy.setOnClickListener(this);
        //back button
        iv_free_back.setOnClickListener(this);
        mTvCousult.setOnClickListener(this);

        // The seek bar works in whole seconds. A user drag to 75 seeks to 75000 ms and shows the
        // time for 75 s. Changes made by updateProgress arrive with fromUser false and do not
        // seek.
        sk.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    if (mVodPlayer != null)
                        mVodPlayer.seekTo(progress * 1000, null);
                    tv_current_progress.setText(TimeUtils.getTime(progress));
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

    /**
     * Keeps one VodSite until mHandler stops it after success. The fetched object is discarded,
     * and playback starts by passing the current playback entry's webcast id to vodPlayer.
     * Failures only show the error text, and error + "" turns a null into "null".
     */
    final void initVod() {
        if (vodSite == null) {
            vodSite = new VodSite(this);
        }
        vodSite.setVodListener(new VodSite.VodListener() {

            @Override
            public void onSuccess(VodObject vodObject) {
                iv_cache.setVisibility(View.GONE);
                iv_cache.clearAnimation();
                objectAnimator.cancel();
                mHandler.sendEmptyMessage(RESULT.ON_GET_VODOBJ);//发送消息，销毁对象
                // The recording plays and downloads under its playback webcast id, the key its
                // local copy is kept by.
                liveId = liveCourse.getPlayBackList().get(currentLiveIndex).getWebcastId();
                // Passing an id rather than a file path lets vodPlayer stream the recording
                // online.
                vodPlayer(liveId);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFailed(String error) {
                ToastAlone.shortToast(LiveActivity.this, error + "");
            }
        });
        // initParam reads currentLiveIndex, so changing the index before this call selects another
        // playback entry.
        vodSite.getVodObject(initParam());
        // Every fetch of the replay, also after the mobile-data prompts, keeps the free preview
        // to 5 minutes.
        setFreeLook5MView();
        // Each initVod call while previewing queues another stop 300000 ms (5 × 60 × 1000) later
        // on mHandler. onDestroy drops it with the rest of mHandler's queue.
        if (isFreeLook5M) {
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    stopFree5Look();
                }
            }, 5 * 60 * 1000);
        }
    }

    /**
     * Builds the join or fetch parameters with a fixed domain. For live it uses the course's
     * webcast id and token. For replay it uses the first entry when the list holds exactly one,
     * and currentLiveIndex when it holds more. An empty or missing list leaves id and password
     * unset.
     */
    final InitParam initParam() {
        InitParam initParam = new InitParam();
        initParam.setDomain("tenant.gensee.example");
        if (isLive) {
            initParam.setLiveId(liveCourse.getWebcastId());
            initParam.setJoinPwd(liveCourse.getToken());
        } else {
            if (liveCourse != null && liveCourse.getPlayBackList().size() > 0) {
                if (liveCourse.getPlayBackList().size() == 1) {
                    initParam.setLiveId(liveCourse.getPlayBackList().get(0).getWebcastId());
                    initParam.setJoinPwd(liveCourse.getPlayBackList().get(0).getToken());
                }
                if (liveCourse.getPlayBackList().size() > 1) {
                    initParam.setLiveId(liveCourse.getPlayBackList().get(currentLiveIndex).getWebcastId());
                    initParam.setJoinPwd(liveCourse.getPlayBackList().get(currentLiveIndex).getToken());
                }

            }

        }
        // An empty nick name is replaced by the uid as text, with a toast saying it is random. The
        // user id sent below is the uid plus 2000000000, so uid 123 becomes 2000000123.
        String nickName = SPUtils.getInstance(this).getUser().getNickName();
        if (!TextUtils.isEmpty(nickName)) {
            initParam.setNickName(nickName);
        } else {
            initParam.setNickName(SPUtils.getInstance(this).getUser().getUid() + "");
            ToastAlone.shortToast(this, "您的昵称是随机的哦!");
        }
        // offset added to the user id
        initParam.setUserId(2000000000L + SPUtils.getInstance(this).getUser().getUid());
        initParam.setServiceType(serviceType);
        return initParam;
    }

    /**
     * Plays either a local file path or a webcast id. A null argument only shows a toast. Every
     * player callback becomes a message code for vodHandler, except buffering, which goes to
     * mHandler.
     */
    final void vodPlayer(String videoPath) {
        if (videoPath == null) {
            Toast.makeText(this, "路径不对", Toast.LENGTH_SHORT).show();
            return;
        }
        GenseeConfig.isNeedChatMsg = true;
        // The VODPlayer is reused across calls until release() or the 7020 case drops it.
        if (mVodPlayer == null) {
            // Kept across calls, so switching recordings reuses the existing player with the new
            // listener.
            mVodPlayer = new VODPlayer();
        }
        // The replay draws video into the float box view and documents into the large view;
        // switchLiveView swaps these pairs.
        mVodPlayer.setGSVideoView(mGSVideoView);
        mVodPlayer.setGSDocViewGx(mGlDocView_max);
        VodSite.OnPlayListener playListener = new VodSite.OnPlayListener() {

            @Override
            public void onPlayStart() {
                vodHandler.sendEmptyMessage(MSG_PLAY);

            }

            @Override
            public void onPlayReconnecting() {
                // Code 2 equals MSG_ON_INIT, which vodHandler handles as a no-op.
                vodHandler.sendEmptyMessage(RESULT.DOWNLOAD_ERROR);
            }

            @Override
            public void onPlayPrepared() {
                // Code 3 is where vodHandler sets the seek bar maximum from the duration, so this
                // waits until the player knows the length.
                vodHandler.sendEmptyMessage(RESULT.DOWNLOAD_STOP);
            }

            @Override
            public void onPlayPaused() {
                vodHandler.sendEmptyMessage(MSG_PAUSE);
            }

            @Override
            public void onPlayFail(int i) {
            }

            @Override
            public void onPlayFinish() {
                vodHandler.sendEmptyMessage(MSG_PAUSE);
            }

            @Override
            public void onPlayError(int errorCode) {
                // Error codes are forwarded as message codes unchanged.
                vodHandler.sendEmptyMessage(errorCode);

            }

            @Override
            public void onPlayStop() {
                vodHandler.sendEmptyMessage(MSG_PAUSE);
            }

            @Override
            public void onPlaySeekTime(long timer) {
                // Posts 3, the same code as prepared, so a seek refreshes the seek bar maximum and
                // enables it.
                vodHandler.sendEmptyMessage(MSG_ON_SEEK);
            }

            @Override
            public void onPlayCacheing(boolean start) {
                if (start) {
                    //显示缓冲布局
                    mHandler.sendEmptyMessage(HANDlER.CACHING);
                } else {
                    mHandler.sendEmptyMessage(HANDlER.CACHING_END);
                }
            }

            @Override
            public void onInit() {
                vodHandler.sendEmptyMessage(MSG_ON_INIT);
            }

            @Override
            public void onSyncComplete() {
            }

            @Override
            public void onBufPercentUpdate(int p) {
                super.onBufPercentUpdate(p);
            }

            @Override
            public void onChat(List<ChatMsg> chatMsgs) {
                // The chat list rides in msg.obj for playHandler.
                vodHandler.sendMessage(vodHandler.obtainMessage(SHOW_HISTORY, chatMsgs));
            }
        };

        mVodPlayer.play(videoPath, playListener, "", false);
    }

    /**
     * Builds a fresh Player on every call and joins with initParam. Any earlier Player is only
     * left and released by the callers (TimerCount, onNetEvent, the PC button). Join, leave, video
     * and error events become mHandler codes.
     */
    private void livePlay() {
        mPlayer = new Player();
        mPlayer.setGSVideoView(mGSVideoView);
        mPlayer.setGSDocViewGx(mGlDocView_max);
        if (mGlDocView_max != null) {
            mGlDocView_max.showFillView();
        }
        // The large live view stretches to fill both axes, while the float box view crops to its
        // centre.
        mGSVideoView.setRenderMode(GSVideoView.RenderMode.RM_FILL_XY);

        mPlayer.setOnChatListener(new Player.OnChatListener() {
            @Override
            public void onPublicChat(ChatMsg msg) {

            }

            @Override
            public void onPrivateChat(ChatMsg msg) {
            }

            @Override
            public void onReward(int i) {

            }
        });

        // Chat messages are shown by the bound chat view; the listener above ignores them.
        mPlayer.setGSChatView(impchatview);

        mPlayer.join(getApplicationContext(), initParam(), new Player.OnPlayerListener() {
            @Override
            public void onInit() {
                // onInit and onVideoEnd post MSG_PAUSE (nothing to do) and onVideoBegin posts
                // MSG_PLAY (the live has begun).
                mHandler.sendEmptyMessage(MSG_PAUSE);

            }

            @Override
            public void onLiveText(String s) {
            }

            @Override
            public void onLiving(boolean b) {
            }

            @Override
            public void onCallBegin(boolean b) {
            }

            @Override
            public void onVideoBegin() {
                mHandler.sendEmptyMessage(MSG_PLAY);
            }

            @Override
            public void onVideoEnd() {
                mHandler.sendEmptyMessage(MSG_PAUSE);
            }

            @Override
            public void onAudioBegin() {
            }

            @Override
            public void onAudioEnd() {
            }

            @Override
            public void onErr(int i) {
                // 7018 and 7019 show toasts and 7020 frees the replay objects. Any other code
                // falls to the default branch, which hides the title and clears isLiveBegin.
                mHandler.sendEmptyMessage(i);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onBufPercentUpdate(int i) {

            }

            @Override
            public void onJoin(int i) {
                // The join result code is ignored. SUCCESSJOIN shows the not-started layout until
                // onVideoBegin posts MSG_PLAY.
                mHandler.sendEmptyMessage(HANDlER.SUCCESSJOIN);

            }

            @Override
            public void onLeave(int i) {
                // SUCCESSLEAVE calls release(), which touches only the VOD player.
                mHandler.sendEmptyMessage(HANDlER.SUCCESSLEAVE);
            }

            @Override
            public void onCacheing(boolean b) {

            }
        });
    }

    /**
     * Single dispatcher for every listener set in initListener, switched on view id.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_consult://在线咨询
            {
                // Opens the consult page through ACTION_VIEW, so an installed browser handles it.
                Uri uri = Uri.parse("http://downt.ntalker.com/t2d/chat.php?siteid=YOUR_SITE_ID&settingid=YOUR_SETTING_ID&baseuri=http%3A%2F%2Fdl.ntalker.com%2Fjs%2Fxn6%2F&mobile=1&lan=&ref=wx");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
            break;
            case R.id.tv_buy_now://立即购买
                toPay();
                break;
            case R.id.ll_video_mask:

                touchVideoMask();
                break;
            // Clears the PC mark, tells the server to stop PC playback, and reruns initData so the
            // normal path starts from the top.
            case R.id.id_stop_pc_play://在PC端播放
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    Toast.makeText(this, "请检查网络", Toast.LENGTH_LONG).show();
                    return;
                }
                SPUtils.getInstance(this).setLivePCId("");
                stop_pc_layout.setVisibility(View.GONE);
                ll_video_mask.setEnabled(true);
                stopPCPlay();
                initData();//重新播放
                break;
            // Live clears isContinue and reruns initData. Replay calls pause() and, when that
            // returns true, resume(); otherwise it refetches with initVod, which also requeues the
            // five-minute preview stop.
            case R.id.id_continue_play://234G继续播放
                continue_4GPlay_layout.setVisibility(View.GONE);
                ll_video_mask.setEnabled(true);
                if(isLive){
                    isContinue=false;
                    initData();
                }else{
                    if(mVodPlayer!=null&&mVodPlayer.pause()){
                        mVodPlayer.resume();
                    }else {
                        initVod();
                    }
                }


                break;
            // Saves permission for mobile data. isContinue is not cleared, so a live rerun off
            // Wi-Fi still reaches the continue prompt.
            case R.id.id_allow_4G_play://234g始终播放
                SPUtils.getInstance(getApplicationContext()).set234g(true);
                open_4G_play_layout.setVisibility(View.GONE);
                ll_video_mask.setEnabled(true);
                if(isLive){
                    initData();
                }else{
                    if(mVodPlayer!=null&&mVodPlayer.pause()){
                        mVodPlayer.resume();
                    }else {
                        initVod();
                    }
                }
                break;
            // In landscape, back only rotates to portrait; in portrait it releases the replay
            // player and finishes.
            case R.id.iv_free_back:
                if (!isScreenPortait((getResources().getConfiguration().orientation))) {
                    fullScreen();
                } else {
                    release();
                    LiveActivity.this.finish();
                }

                break;
            case R.id.id_free_buy://现在购买
                toPay();
                break;
            // With no replay player the tap does nothing; VIEDOPAUSEPALY decides between pause and
            // resume.
            case R.id.iv_play:
                if (mVodPlayer != null) {
                    if (VIEDOPAUSEPALY == 0) {
                        mVodPlayer.pause();

                    } else if (VIEDOPAUSEPALY == 1) {
                        mVodPlayer.resume();
                        vodHandler.sendEmptyMessage(MSG_PLAY);
                    }

                }
                break;
            case R.id.iv_full_screen://切换横竖屏
                fullScreen();
                break;
            case R.id.tv_change_live_line://切换直播线路
                switchLines();
                break;
            case R.id.iv_back:
                if (!isScreenPortait((getResources().getConfiguration().orientation))) {
                    fullScreen();
                } else {
                    release();
                    LiveActivity.this.finish();
                }

                break;
            // Marks the current item as playing on a PC and stops local playback. For live, that
            // is the webcast id and the course's live id; the Player is left and the countdown
            // cancelled. For replay, it is the local liveId with liveidOnpc, or else the first
            // playback entry with the course id. With neither, the dialog gets -1.
            case R.id.iv_to_pc:
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    Toast.makeText(this, "请检查网络", Toast.LENGTH_LONG).show();
                    return;
                }
                long liveid = -1;
                if (isLive) {//如果在进行中
                    String connceId = liveCourse.getWebcastId();
                    liveid = liveCourse.getLiveId();
                    SPUtils.getInstance(this).setLivePCId(connceId);
                    if (mPlayer != null) {
                        mPlayer.leave();
                        mPlayer.release(this);
                    }
                    // No rejoin while the PC plays; the stop button's initData starts a new countdown.
                    if (timerCount != null) {
                        // Cancelling here stops the 30 s ticks from joining again while the PC
                        // plays.
                        timerCount.cancel();
                    }
                } else {
                    if (!TextUtils.isEmpty(liveId) && !TextUtils.isEmpty(SPUtils.getInstance(this).getDownloadLivePath(liveId))) {
                        //本地有视频就播放Id
                        SPUtils.getInstance(this).setLivePCId(liveId);
                        liveid=liveidOnpc;
                    } else {
                        if (liveCourse != null && liveCourse.getPlayBackList().size() > 0) {
                            SPUtils.getInstance(this).setLivePCId(liveCourse.getPlayBackList().get(0).getWebcastId());
                            liveid= liveCourse.getLiveId();
                        }
                    }

                    release();
                }
                stop_pc_layout.setVisibility(View.VISIBLE);
                ll_video_mask.setEnabled(false);
                hideController();
                WatchVideoOnPCDialog dialog = new WatchVideoOnPCDialog(this);
                dialog.show();
                dialog.setLiveParams(
                        liveid);


                break;
            case R.id.iv_live_switch://视频与ppt互换
                switchLiveView();
                break;
            case R.id.id_vod_download://下载直播视频
                downloadLive();
                break;
            case R.id.id_play_speed://点播视频调节语速
                switchSpeed();
                break;
            case R.id.id_line_way://选择视频播放的线路

                switchLines();

                break;

        }
    }

    /**
     * Opens payment with the "goodsInfo" goods passed in at launch.
     */
    private void toPay() {
        Intent intent = new Intent(this, GoodsPayActivity.class);
        intent.putExtra("goods", liveGoodsInfo);
        startActivity(intent);
    }

    /**
     * Sends the stop-on-PC request on the io scheduler and observes on the main thread.
     * Completion, errors and results are all ignored, so the UI never waits for it.
     */
    private void stopPCPlay() {
        RequestService.createNewApiService().stopLivePlayOnPC(2).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object bean) {
                    }
                });
    }

    /**
     * Receives network state strings posted on EventBus. "wifi" does nothing, so playback stopped
     * by a mobile-data event stays stopped until a prompt button is tapped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetEvent(String event) {
        if ("wifi".equals(event)) {

        } else if ("234G".equals(event)) {
            // Shows the allow prompt or the continue prompt depending on the saved mobile-data
            // setting, then blocks the mask and hides the controls.
            if (!SPUtils.getInstance(getApplicationContext()).is234g()) {
                if (open_4G_play_layout != null) {
                    open_4G_play_layout.setVisibility(View.VISIBLE);
                }
            } else {
                if (continue_4GPlay_layout != null) {

                    continue_4GPlay_layout.setVisibility(View.VISIBLE);
                }

            }
            ll_video_mask.setEnabled(false);
            hideController();
            if (!isLive) {
                if (mVodPlayer != null) {
                    mVodPlayer.pause();
                }
            }
            if (isLive) {
                // No rejoin on mobile data; the prompts' initData starts a new countdown.
                if (timerCount != null) {
                    // The countdown would rejoin every 30 s, so it is stopped while on mobile
                    // data; a prompt button reruns initData, which starts a new one.
                    timerCount.cancel();
                }
                // With no Player yet, the prompt is already showing and nothing needs leaving.
                if (mPlayer == null) {
                    return;
                }
                if (mPlayer != null) {
                    mPlayer.leave();
                    mPlayer.release(this);
                }
            }

        } else if ("noNetwork".equals(event)) {
            ToastAlone.shortToast(this, R.string.net_error);
        }
    }

    /**
     * Wires the shared download callback manager: a VodObject result stops VodSite through
     * mHandler, and a start shows the spinner on the UI thread. The downloader is keyed by the
     * user's uid as text, and its queue starts only on Wi-Fi or with mobile data allowed.
     */
    private void initDownloadInfo() {
        LiveDownloadCallbackManager downloadCallbackManager = LiveDownloadCallbackManager.getInstance(this, this.downloadManager);
        downloadCallbackManager.setOnDownloadListener(new DownloadCallback() {
            @Override
            public void onGetVodObject(VodObject vodObject) {
                mHandler.sendEmptyMessage(RESULT.ON_GET_VODOBJ);
            }

            @Override
            public void onStart() {
                LiveActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        iv_cache.setVisibility(View.VISIBLE);

                        objectAnimator.start();
                    }
                });
            }

        });
        GenseeConfig.isNeedChatMsg = true;
        mVodDownLoader = mVodDownLoader.instance(this, String.valueOf(SPUtils.getInstance(this).getUid()), downloadCallbackManager, null);
        if (NetworkUtils.isInWifi(this) || SPUtils.getInstance(getApplicationContext()).is234g()) {
            mVodDownLoader.download();
        }
    }


    /**
     * Downloads the current recording under liveId, one at a time with auto-next off. Result 0
     * writes a DownloadInfo row and hides the button. Result 2 stops and deletes this id. Codes 1
     * and 3 to 6 show toasts, and any other code does nothing. An empty liveId also does nothing.
     */
    private void downloadLive() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
            return;
        }

        if (mVodDownLoader == null) {
            return;
        }
        mVodDownLoader.setAutoDownloadNext(false);
        if (!TextUtils.isEmpty(liveId)) {
            switch (mVodDownLoader.download(liveId)) {

                case 0:
                    ToastAlone.shortToast(this, "开始下载，您可以在[我-直播缓存]中查看");
                    // The record takes its ids and names from liveCourse and goods, so both extras
                    // must be present. Ids are cast to int and the stored path is empty.
                    DownloadInfo dInfo = FileUtils.getDownloadLiveInfo(this, String.valueOf(spUtils.getUid()), (int) liveCourse.getLiveId(), "", (int) goods.getId(), goods.getGoodsName(), (int) liveCourse.getSubjectId(), liveCourse.getSubjectName(), 0, spUtils.getCategoryId(), liveId, liveName);
                    // The recording is fetched by mVodDownLoader; the row only records it.
                    downloadManager.getDb().newOrUpdate(dInfo);
                    if (downButton != null) {
                        downButton.setVisibility(View.GONE);
                    }
                    Log.v("LiveDownload:", "开始下载");
                    break;
                case 1:
                    ToastAlone.shortToast(this, "录制件已在下载队列中");
                    break;
                case 2:
                    /**
                     * 删除当前正在下载的liveid
                     */
                    mVodDownLoader.stop(liveId);
                    mVodDownLoader.delete(liveId);
                    ToastAlone.shortToast(this, "当前已有下载任务 。目前的机制是单任务下载");
                    break;
                case 3:
                    ToastAlone.shortToast(this, "SD卡异常");
                    break;
                case 4:
                    ToastAlone.shortToast(this, "目标不存在");
                    break;
                case 5:
                    ToastAlone.shortToast(this, "传入参数为空");
                    break;
                case 6:
                    ToastAlone.shortToast(this, "下载地址为空");
                    break;


            }
        }

    }

    /**
     * 切换线路方法
     */
    private void switchLines() {
        // Every line change needs a network; offline shows a toast and keeps the current line.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
            return;
        }

        //线路名称
        String lineId = "主线路1";
        // Cycles the line code with a display label: ctc → cnc → cmc → gwbn → gdctc → usa → ctc.
        // An unknown code stays unchanged and the label shows the default first line.
        switch (currentLineway) {
            case "ctc":
                currentLineway = "cnc";
                lineId = "主线路2";

                break;
            case "cnc":
                currentLineway = "cmc";
                lineId = "备用线路1";
                break;
            case "cmc":
                currentLineway = "gwbn";
                lineId = "备用线路2";
                break;
            case "gwbn":
                currentLineway = "gdctc";
                lineId = "备用线路3";
                break;
            case "gdctc":
                currentLineway = "usa";
                lineId = "海外线路";
                break;
            case "usa":
                currentLineway = "ctc";
                lineId = "主线路1";
                break;

        }


        // Hides the switch layout before asking the live Player to move. The result goes to
        // LiveActivity$10's onTaskRet. The label below changes at once, before that result
        // arrives, and with no Player only the label changes.
        isShowLineSwitch(false);
        IDCGroupChangeListener idcGroupChangeListener = new IDCGroupChangeListener() {
            @Override
            public void onChangeResult(boolean onIdcGroup, int status, final String desc) {
                new LiveActivity$10(LiveActivity.this).onTaskRet(onIdcGroup, status, desc);
            }
        };

        if (mPlayer != null) {
            mPlayer.setIdcId(currentLineway, idcGroupChangeListener);
        }
        if (tv_line_way != null) {
            tv_line_way.setText(lineId);
        }


    }

    int screenWidth;//屏幕宽度
    int screenHeight;//屏幕高度

    /**
     * Measured again on each layout change, because width and height swap with orientation.
     */
    private void getScreenSize() {
        this.screenWidth = ScreenUtils.getScreenWidth(this);
        this.screenHeight = ScreenUtils.getScreenHeight(this);
    }

    /**
     * Steps 1 → 2 → 3 → 1. The button shows 1.3x, 1.6x or 1x while the player gets SPEED_125,
     * SPEED_150 or SPEED_NORMAL. Without a replay player only the label changes.
     */
    private void switchSpeed() {
        String text = "1";
        PlaySpeed currentSpeed = PlaySpeed.SPEED_NORMAL;
        if (vodSpeed == 1) {
            vodSpeed = 2;
            text = "1.3";
            currentSpeed = PlaySpeed.SPEED_125;
        } else if (vodSpeed == 2) {
            vodSpeed = 3;
            text = "1.6";
            currentSpeed = PlaySpeed.SPEED_150;
        } else {
            vodSpeed = 1;
            text = "1";
            currentSpeed = PlaySpeed.SPEED_NORMAL;
        }

        speedButton.setText(text + "x语速");
        if (mVodPlayer != null) {
            mVodPlayer.setSpeed(currentSpeed, null);
        }
    }

    /**
     * Exactly one of each pair is visible. When the big video is showing, the main area switches
     * to documents and the float box to video, and the reverse otherwise. changeShowSource then
     * points the player at the views now visible.
     */
    private void switchLiveView() {
        if (mGSVideoView_max.getVisibility() == View.VISIBLE) {
            mGSVideoView_max.setVisibility(View.GONE);
            mGlDocView_max.setVisibility(View.VISIBLE);
            mGSVideoView.setVisibility(View.VISIBLE);
            mGlDocView.setVisibility(View.GONE);

            changeShowSource(mGSVideoView, mGlDocView_max);
        } else {
            mGSVideoView_max.setVisibility(View.VISIBLE);
            mGlDocView_max.setVisibility(View.GONE);
            mGSVideoView.setVisibility(View.GONE);
            mGlDocView.setVisibility(View.VISIBLE);
            changeShowSource(mGSVideoView_max, mGlDocView);

        }
    }

    /**
     * 替换视频的显示源
     */
    private void changeShowSource(GSVideoView videoView, GSDocViewGx playGlDocView) {
        // A live Player takes precedence; the VOD player is updated only when mPlayer is null.
        if (mPlayer != null) {
            mPlayer.setGSDocViewGx(playGlDocView);
            mPlayer.setGSVideoView(videoView);
        } else {
            if (mVodPlayer != null) {
                mVodPlayer.setGSDocViewGx(playGlDocView);
                mVodPlayer.setGSVideoView(videoView);
            }
        }

    }

    /**
     * 创建浮动盒子视图
     */
    private void createFloatBoxView() {
        // The null check makes repeat calls do nothing, so the float box is inflated and added to
        // the root once.
        if (this.floatView == null) {
            this.floatView = View.inflate(this, R.layout.item_live_float_box, null);

            rl_float_box = (LinearLayout) floatView.findViewById(R.id.rl_float_box);
            rl_ll_view = (RelativeLayout) floatView.findViewById(R.id.id_ll_view);
            mGSVideoView = (GSVideoView) floatView.findViewById(R.id.imvideoview);
            mGSVideoView.setRenderMode(GSVideoView.RenderMode.RM_FILL_CENTER_CROP);
            mGlDocView = (MyGSDocView) floatView.findViewById(R.id.imGlDocView);
            if (mGlDocView_max != null) {
                // showFillView is called on the float document view, guarded by the large document
                // view being bound.
                mGlDocView.showFillView();
            }
            this.rl_live_root_box.addView(floatView);

            // Both float surfaces draw above the window so they stay visible over the large video
            // surface.
            mGSVideoView.setZOrderOnTop(true);
            mGlDocView.setZOrderOnTop(true);
            //拖动浮动盒子
            rl_float_box.setOnTouchListener(new View.OnTouchListener() {
                private int x;
                private int y;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Works in raw screen coordinates: each move adds the finger's delta since the
                    // last event to the box's left and top, then clamps them to the screen. With
                    // screenWidth 1080 and floatBoxWidth 400, left stays within 0 to 680.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            x = (int) event.getRawX();
                            y = (int) event.getRawY();
                            isTouch = true;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            int nowX = (int) event.getRawX();
                            int nowY = (int) event.getRawY();
                            int movedX = nowX - x;
                            int movedY = nowY - y;
                            x = nowX;
                            y = nowY;
                            left = v.getLeft() + movedX;
                            top = v.getTop() + movedY;

                            if (top <= 0) {
                                top = 0;
                            }
                            if (top >= screenHeight - floatBoxHeight) {
                                top = screenHeight - floatBoxHeight;
                            }
                            if (left >= screenWidth - floatBoxWidth) {
                                left = screenWidth - floatBoxWidth;
                            }

                            if (left <= 0) {
                                left = 0;
                            }
                            // right and bottom are used only in the log line below.
                            right = left + v.getWidth();
                            bottom = top + v.getHeight();
                            RelativeLayout.LayoutParams mMarginParam = new RelativeLayout.LayoutParams(floatBoxWidth, floatBoxHeight);
                            //视频跟divider是一起跟着移动，所以只需要移动layout
                            mMarginParam.setMargins(left, top, 0, 0);
                            rl_float_box.setLayoutParams(mMarginParam);

                            Log.v("FloatBox", movedX + " =====" + movedY + "l:" + left + "t:" + top + "r:" + right + "b:" + bottom + "x:" + x + "y:" + y);
                            break;
                        case MotionEvent.ACTION_UP:
                            isTouch = false;
                            break;
                    }
                    // Consuming every event keeps drags on the box from reaching views beneath it.
                    return true;
                }
            });
        }
    }

    /**
     * Applies left and top to the float box. Nothing changes when top is greater than screenHeight
     * - floatBoxHeight.
     */
    final void reLayout() {
        if (top <= screenHeight - floatBoxHeight) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(floatBoxWidth, floatBoxHeight);
            lp.setMargins(left, top, 0, 0);
            rl_float_box.setLayoutParams(lp);
        }
    }

    /**
     * Only requests the opposite sensor orientation; the layout change follows in
     * onConfigurationChanged.
     */
    private void fullScreen() {
        setRequestedOrientation(
                isScreenPortait((getResources().getConfiguration().orientation)) ?
                        ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    /**
     * Landscape gets the full-screen layout and anything else the normal one, so rotating back
     * restores the smaller video box.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            videoFullScreen();

        } else {
            videoNormalScreen();

        }
    }

    /**
     * Height of the video box in portrait, set by videoNormalScreen.
     */
    int videoHeight;

    /**
     * Compares a Configuration orientation against ActivityInfo constants. Portrait is 1, which
     * equals SCREEN_ORIENTATION_PORTRAIT; landscape is 2, which matches neither constant, so it
     * counts as not portrait.
     */
    private boolean isScreenPortait(int orientation) {

        return orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT ||
                orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * Leaves full screen and sizes the video box to a third of the screen height minus 30 px, e.g.
     * 1920 / 3 − 30 = 610. Both large views take that height, and the float box returns to its
     * portrait position.
     */
    private void videoNormalScreen() {
        getScreenSize();
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        videoHeight = ScreenUtils.getScreenHeight(this) / 3 - 30;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, videoHeight);

        rl_video_box.setLayoutParams(lp);
        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, videoHeight);
        mGlDocView_max.setLayoutParams(lps);
        mGSVideoView_max.setLayoutParams(lps);
        Log.v("LIVEPLAYER:", videoHeight + "==" + mGlDocView_max.getHeight());
        ivPlay.setVisibility(View.VISIBLE);
        normalPosition();
    }

    /**
     * Goes full screen, and the box and both large views take the full screen height. The float
     * box moves to the bottom-right corner.
     */
    private void videoFullScreen() {
        getScreenSize();
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight);
        rl_video_box.setLayoutParams(lp);

        RelativeLayout.LayoutParams lpf = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight);
        mGlDocView_max.setLayoutParams(lpf);
        mGSVideoView_max.setLayoutParams(lpf);
        ivPlay.setVisibility(View.VISIBLE);
        fullscreenPosistion();
    }

    private void normalPosition() {
        // Right-aligned, just above mid-height. For a 1080 × 1920 screen and a 400 px wide box:
        // top 930, left 680.
        top = screenHeight / 2 - 30;
        left = screenWidth - floatBoxWidth;
        reLayout();
    }

    private void fullscreenPosistion() {
        // Right-aligned, floatBoxOffset above the bottom edge. reLayout still checks top against
        // screenHeight − floatBoxHeight.
        top = screenHeight - floatBoxHeight - floatBoxOffset;
        left = screenWidth - floatBoxWidth;
        reLayout();
    }

    @Bind(R.id.id_play_speed)
    TextView speedButton;

    /**
     * left and top are shared by the drag handler and reLayout, so the position chosen last wins.
     */
    int left, right, top, bottom;
    RelativeLayout rl_ll_view;
    LinearLayout rl_float_box;
    private View floatView;
    private CountDownTimer countDownTimer;
    TimerCount timerCount;

    /**
     * Posting defers the scroll until the list has applied the adapter's newest rows. Selecting
     * count − 1 puts the latest message in view.
     */
    final void scrollToBottom() {
        if (lv_chat != null) {
            lv_chat.post(new Runnable() {
                @Override
                public void run() {
                    if (lv_chat != null) {
                        //滚动到最新消息
                        lv_chat.setSelection(chatAdapter.getCount() - 1);
                    }

                }
            });

        }
    }


    /**
     * A tap on the video toggles the controls. Showing them also re-applies the free-preview
     * limits, because showController makes the replay function row visible again.
     */
    private void touchVideoMask() {
        if (isShowController()) {
            hideController();

        } else {
            showController();
            setFreeLook5MView();

        }
    }

    /**
     * In preview mode, hides download, PC, full-screen and switch buttons and fills the buy bar
     * from liveGoodsInfo, which must then be set. Equal sale and original prices hide the discount
     * and struck-out price. The discount is the price ratio × 10 with one decimal, so 0.85 shows
     * as 8.5.
     */
    private void setFreeLook5MView() {
        if (isFreeLook5M) {
            if (vod_function_layout != null) {
                vod_function_layout.setVisibility(View.GONE);
            }
            if (iv_live_to_pc != null) {
                iv_live_to_pc.setVisibility(View.GONE);
            }
            if (ivFullScreen != null) {
                ivFullScreen.setVisibility(View.GONE);
            }
            if (iv_switch != null) {
                iv_switch.setVisibility(View.GONE);
            }
            if (bottom_buy_layout != null) {
                if (liveGoodsInfo.getAmount() == liveGoodsInfo.getAmountReal()) {
                    if (tv_yuanjia != null && tv_jizhe != null) {
                        tv_jizhe.setVisibility(View.GONE);
                        tv_yuanjia.setVisibility(View.GONE);
                    }
                }
                if (tv_bottom_price != null) {
                    tv_bottom_price.setText(liveGoodsInfo.getAmount() + "");
                }
                if (tv_yuanjia != null) {
                    tv_yuanjia.setText("￥" + liveGoodsInfo.getAmountReal());
                    tv_yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }
                double rd = liveGoodsInfo.getAmount() / liveGoodsInfo.getAmountReal();
                NumberFormat numberFormat = NumberFormat.getNumberInstance();
                numberFormat.setMaximumFractionDigits(1);
                if (tv_jizhe != null) {
                    tv_jizhe.setText("限时" + numberFormat.format(rd * 10) + "折");
                }

                bottom_buy_layout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void startTime() {

        // Shows the replay's progress each second and hides the controller 10 s after it is
        // shown. hideController cancels this timer.
        countDownTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mVodPlayer != null) {
                    // Position is in ms; updateProgress turns it into the label and seek bar.
                    updateProgress(mVodPlayer.getCurrentPosition());
                }
            }

            @Override
            public void onFinish() {
                hideController();

                stopTime();
            }
        };
        countDownTimer.start();

    }

    /**
     * Safe to call before any timer exists; cancelling stops both the progress ticks and the
     * auto-hide.
     */
    private void stopTime() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Converts ms to the time label and the seek bar's seconds, e.g. 83500 ms gives progress 83.
     */
    final void updateProgress(long time) {
        final long timeComplete = time;
        this.runOnUiThread(new Runnable() {
            public void run() {
                String currentProgress = TimeUtils.getTimeFromMillis((int) timeComplete);
                tv_current_progress.setText(currentProgress);
                sk.setProgress((int) (timeComplete / 1000));
            }
        });
    }

    /**
     * Shows or hides the spinner and starts or cancels its rotation on the UI thread, since
     * buffering callbacks may come from elsewhere.
     */
    final void setCacheingView(final boolean cacheing) {
        LiveActivity.this.runOnUiThread(new Runnable() {
            public void run() {
                if (cacheing) {
                    iv_cache.setVisibility(View.VISIBLE);

                    objectAnimator.start();
                } else {
                    iv_cache.setVisibility(View.GONE);

                    iv_cache.clearAnimation();
                    objectAnimator.cancel();
                }
            }

        });
    }

    /**
     * Only llControll is checked. It stays visible until the slide-out ends, so a tap during that
     * animation counts as shown.
     */
    private boolean isShowController() {
        return llControll.getVisibility() == View.VISIBLE;
    }

    /**
     * Starts the slide-out animations; llControll and llTitle are gone once they end.
     */
    final void hideController() {
        // Each out-animation is started after clearing any running one, so a quick tap after
        // showing still hides.
        if (llControll != null) {
            llControll.clearAnimation();
            llControll.startAnimation(controllerOutAnimation);
        }

        if (llTitle != null) {
            llTitle.clearAnimation();
            llTitle.startAnimation(titleOutAnimation);
        }

        if (tv_line_way != null) {
            tv_line_way.setVisibility(View.GONE);
        }
        if (vod_function_layout != null) {
            vod_function_layout.setVisibility(View.GONE);
        }
        stopTime();
    }

    /**
     * Restarts the 10 s auto-hide and slides title and controls in. The line label shows only for
     * live and the function row only for replay. The download button hides when a local copy
     * exists for liveId or for the first playback entry.
     */
    final void showController() {
        startTime();
        if (llTitle != null) {
            llTitle.setVisibility(View.VISIBLE);
            llTitle.clearAnimation();

            llTitle.startAnimation(titleInAnimation);
        }

        if (llControll != null) {
            llControll.setVisibility(View.VISIBLE);
            llControll.clearAnimation();

            llControll.startAnimation(controllerInAnimation);

        }

        if (tv_line_way != null) {
            tv_line_way.setVisibility(isLive ? View.VISIBLE : View.GONE);
        }
        if (vod_function_layout != null) {
            vod_function_layout.setVisibility(isLive ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(liveId) && !TextUtils.isEmpty(SPUtils.getInstance(this).getDownloadLivePath(liveId))) {
                downButton.setVisibility(View.GONE);
            } else {
                if (liveCourse != null && liveCourse.getPlayBackList() != null && liveCourse.getPlayBackList().size() > 0 && !TextUtils.isEmpty(liveCourse.getPlayBackList().get(0).getWebcastId()) && !TextUtils.isEmpty(SPUtils.getInstance(this).getDownloadLivePath(liveCourse.getPlayBackList().get(0).getWebcastId()))) {
                    downButton.setVisibility(View.GONE);
                } else {
                    downButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Plain visibility changes, with no animation or timer involved.
     */
    final void showTitle() {
        if (llTitle != null) {
            llTitle.setVisibility(View.VISIBLE);
        }
    }

    final void hiddenTitle() {
        if (llTitle != null) {
            llTitle.setVisibility(View.GONE);
        }
    }

    final void setNotstartLayoutVisible(final boolean visible) {
        this.runOnUiThread(new Runnable() {
            public void run() {
                live_unstart_layout.setVisibility(visible ? View.VISIBLE : View.GONE);
                // isLiveBegin is the opposite of the not-started layout's visibility. Once the live
                // has begun the rejoin countdown is cancelled.
                isLiveBegin = !visible;
                if (timerCount != null && isLiveBegin) {
                    timerCount.cancel();
                }
            }
        });
    }

    /**
     * For live only: stops the countdown, hides the not-started layout and reruns initData, which
     * starts a new countdown and joins again.
     */
    final void stopCountDownTimer() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //直播准备开始 倒计时布局变化
                if (timerCount != null && isLive) {
                    timerCount.cancel();
                    setNotstartLayoutVisible(false);
                    initData();
                }
            }
        });
    }

    /**
     * Runs on the UI thread, so it can be called from SDK callbacks.
     */
    private void isShowLineSwitch(final boolean isShow) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isShow) {
                    live_line_switch_layout.setVisibility(View.VISIBLE);
                } else {
                    live_line_switch_layout.setVisibility(View.GONE);
                }

            }
        });

    }

    /**
     * Moves to the next playback entry; at the last entry the same one is fetched again. The
     * running replay and any VodSite are stopped. The VOD player object is kept, so vodPlayer
     * reuses it for the next recording.
     */
    final void showNextLiveToast() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (currentLiveIndex < liveCourse.getPlayBackList().size() - 1) {
                    currentLiveIndex++;
                }
                if (vodSite != null) {
                    if (mVodPlayer != null && mVodPlayer.isPlaying()) {
                        mVodPlayer.stop();
                    }
                    vodSite.stop();
                    vodSite = null;
                }
                //播放下一个录像
                initVod();
            }
        });
    }

    /**
     * Shows the PC button from any thread.
     */
    final void showToPCImage() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                iv_live_to_pc.setVisibility(View.VISIBLE);
            }
        });
    }

    final void stopFree5Look() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only VOD reacts. The player is released, so it cannot resume, and the buy box shows;
                // the toast tells the user the free period is over.
                if(!isLive){
                    release();
                    free_5_look_layout.setVisibility(View.VISIBLE);
                    ToastAlone.shortToast(LiveActivity.this,"免费播放超时");
                }
            }
        });
    }

    /**
     * Play state and chat history of the VOD player (LiveActivity$1).
     */
    final Handler playHandler = new LiveActivity$1(this);

    /**
     * Receives VOD player events. Pause, play and chat history go on to playHandler; prepared sets
     * the seek bar (a seek posts the same code 3). Error codes from onPlayError arrive here
     * unchanged, and no case handles them.
     */
    Handler vodHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case RESULT.DOWNLOAD_START:
                    break;
                case MSG_PAUSE:
                case MSG_PLAY:
                    studyTime(msg.what == MSG_PLAY);
                    playHandler.handleMessage(msg);
                    break;
                case RESIZE_VIDEO:
                    break;
                case SHOW_HISTORY:
                    playHandler.handleMessage(msg);
                    break;
                case RESULT.DOWNLOAD_STOP:
                    if (mVodPlayer != null) {
                        mGSVideoView.clearAnimation();
                        currentVideoProgress = (int) (mVodPlayer.getDuration() / 1000);
                        sk.setMax(currentVideoProgress);
                        if (sk != null) {
                            if (sk.isEnabled() == false) {
                                sk.setEnabled(true);
                            }
                        }

                    }
                    mGSVideoView.clearAnimation();
                    if (tv_chat_list.getVisibility() == View.GONE) {
                        tv_chat_list.setVisibility(View.VISIBLE);
                    }


                    break;
                case MSG_ON_INIT:
                    break;
                case MSG_ON_POSITION:
                    break;
            }
            return false;
        }
    });
    /**
     * Receives live Player events, buffering changes, VodSite and download results, and any other
     * code posted here, all on the main looper.
     */
    Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case HANDlER.CACHING:
                    setCacheingView(true);
                    break;
                case HANDlER.CACHING_END:
                    setCacheingView(false);
                    break;
                case RESULT.ON_GET_VODOBJ:
                    if (vodSite != null) {
                        vodSite.stop(); // 回调中不停止有可能会失败
                        vodSite = null;
                    }
                    break;
                case MSG_PAUSE:
                    studyTime(false);
                    break;
                case MSG_PLAY:
                    // Hiding the not-started layout marks the live as begun and cancels the rejoin
                    // countdown before time counting starts.
                    setNotstartLayoutVisible(false);
                    studyTime(true);
                    break;
                case HANDlER.RECONNECTING:
                    break;

                case 7018:
                    ToastAlone.shortToast(LiveActivity.this, "非法接口访问");
                    break;
                case 7019:
                    ToastAlone.shortToast(LiveActivity.this, "参数非法");
                    break;
                case 7020:
                    /**
                     * 离开之后释放资源
                     */
                    if (sk != null) {
                        // On 7020 the seek bar resets and both the VOD player and VodSite are
                        // dropped, so the next play builds new ones.
                        sk.setProgress(0);
                    }
                    if (mVodPlayer != null) {
                        mVodPlayer.stop();
                        mVodPlayer.release();
                        mVodPlayer = null;
                    }
                    if (vodSite != null) {
                        vodSite.stop(); // 回调中不停止有可能会失败
                        vodSite = null;
                    }
                    break;
                case HANDlER.SUCCESSLEAVE:
                    /**
                     * 离开之后释放资源
                     */
                    release();
                    break;
                case HANDlER.SUCCESSJOIN:
                    // Joined but not yet showing video: hides title and download button and shows
                    // the not-started layout.
                    if (downButton != null) {
                        downButton.setVisibility(View.GONE);
                    }
                    hiddenTitle();
                    setNotstartLayoutVisible(true);
                    break;
                default:
                    // Any unlisted code, such as another live error, hides the title and marks the
                    // live as not begun, so the countdown's next tick rebuilds the Player.
                    hiddenTitle();
                    isLiveBegin = false;
                    break;
            }


            return false;
        }
    });

    /**
     * Codes posted to mHandler. USERINCREASE, USERDECREASE and USERUPDATE have no case of their
     * own there, and 1 equals MSG_PLAY.
     */
    interface HANDlER {
        int CACHING = 0x06;
        int CACHING_END = 0x07;
        int RECONNECTING = 0x08;
        int USERINCREASE = 0x01;
        int USERDECREASE = 0x02;
        int USERUPDATE = 0x03;
        int SUCCESSJOIN = 0x04;
        int SUCCESSLEAVE = 0x05;
    }

    /**
     * Result codes shared with vodHandler and mHandler; 100 stops VodSite after a successful
     * fetch.
     */
    public interface RESULT {
        int DOWNLOAD_ERROR = 0x02;
        int DOWNLOAD_STOP = 0x03;
        int DOWNLOADER_INIT = 0x04;
        int DOWNLOAD_START = 0x05;
        int ON_GET_VODOBJ = 100;
    }

    /**
     * The title slides in from one full height above and the controls from one full height below,
     * over 500 ms with deceleration. Both slide out in 300 ms with acceleration, and the
     * out-animations set the views GONE when they end.
     */
    private void initAnim() {
        titleInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        titleInAnimation.setDuration(500);
        titleInAnimation.setInterpolator(new DecelerateInterpolator());
        titleInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        titleOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f);
        titleOutAnimation.setDuration(300);
        titleOutAnimation.setInterpolator(new AccelerateInterpolator());
        titleOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (llTitle != null) {
                    llTitle.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        controllerInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        controllerInAnimation.setDuration(500);
        controllerInAnimation.setInterpolator(new DecelerateInterpolator());
        controllerInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        controllerOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        controllerOutAnimation.setDuration(300);
        controllerOutAnimation.setInterpolator(new AccelerateInterpolator());
        controllerOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (llControll != null) {
                    llControll.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Only the replay pauses in the background; the live Player keeps its session.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mVodPlayer != null) {
            mVodPlayer.pause();
            Log.v("LIVEPLAYING:", "onpause");
        }
    }

    /**
     * Nothing resumes here, so after returning the user restarts a paused replay with the play
     * button.
     */
    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start and resets the float box to its default spot.
        normalPosition();

    }

    /**
     * Stops the VOD player only; the player object stays for reuse.
     */
    private void stopPlay() {
        if (mVodPlayer != null) {
            mVodPlayer.stop();
        }


    }

    /**
     * Stops, releases and drops the VOD player, so the next play builds a new one. The live Player
     * is handled separately.
     */
    final void release() {
        stopPlay();
        if (mVodPlayer != null) {
            mVodPlayer.release();
            mVodPlayer = null;
        }

    }

    /**
     * Drives the live rejoin. Each tick, while the live has not begun, the old Player is left and
     * released, and then a new one joins. onFinish after the hour joins once more.
     */
    class TimerCount extends CountDownTimer {


        public TimerCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // 直播未开始时重新加入直播间
            if (mPlayer != null && !isLiveBegin) {
                mPlayer.leave();
                mPlayer.release(LiveActivity.this);
            }
            livePlay();
        }

        @Override
        public void onFinish() {
            livePlay();
        }
    }

    /**
     * Builds a string of length characters drawn from 26 lowercase letters and 10 digits using a
     * fresh Random; length 0 or less gives an empty string.
     */
    public static String getRandomString(int length){
        String str="abcdefghijklmnopqrstuvwxyz0123456789";
        Random random=new Random();
        StringBuffer sb=new StringBuffer();
        for(int i=0;i<length;i++){
            int number=random.nextInt(str.length());
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }

    /**
     * Key code 4 is KEYCODE_BACK. In landscape it rotates to portrait and consumes the key. In
     * portrait it falls through to the default back handling, which finishes the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (4 == keyCode) {
            if (!isScreenPortait((getResources().getConfiguration().orientation))) {
                fullScreen();
                Log.v("LIVEPLAYING:", "onkeydown" + "----fullscreen");
                return true;
            } else {
                Log.v("LIVEPLAYING:", "onkeydown");
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Playback began (true) or stopped: the whole seconds in between are added to the watch total,
     * kept as the newest TomatoRecord of ttype 3, whose day-to-day differences the statistics show.
     */
    final void studyTime(boolean playing) {
        // Stopping while nothing is counted does nothing. A start at 1000000 ms stopped at 1090500
        // ms adds 90 s, since integer division drops the 500 ms, and then writes a new record
        // carrying the whole total.
        if (!playing && watchSince > 0) {
            tomatoWatchDuration += (SystemClock.elapsedRealtime() - watchSince) / 1000;
            syncManager.addTomatoRecord(new TomatoRecord(System.currentTimeMillis(), 3, TimeUtils.getFormatDateTime(), 0, tomatoWatchDuration));
        }
        // Stop resets to 0. Start keeps an existing start time, so repeated play events do not
        // restart the interval.
        watchSince = !playing ? 0 : watchSince > 0 ? watchSince : SystemClock.elapsedRealtime();
    }

    @Override
    public void finish() {
        // A live that has begun is rated when it is left.
        if (isLive && isLiveBegin) {
            LiveEvaluateActivity.actionStart(this, liveCourse.getLiveId());
        }
        super.finish();
    }

    /**
     * Saves the last watched stretch first. It then frees the VOD player, leaves the live Player
     * and cancels the countdown. Clearing mHandler's queue also drops a pending five-minute
     * preview stop.
     */
    @Override
    protected void onDestroy() {
        studyTime(false);
        release();
        if (mPlayer != null) {
            mPlayer.leave();
            mPlayer.release(this);
        }
        if (timerCount != null) {
            timerCount.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
