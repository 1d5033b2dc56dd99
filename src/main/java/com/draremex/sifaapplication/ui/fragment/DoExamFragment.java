/*
 * Shows one exam question and its analysis inside a host exam activity, built from the Exam passed
 * in the fragment arguments. initDatas reads the arguments, fills the header, question type badge,
 * title, options and analysis text, and registers a skin-change receiver that re-runs initStyles.
 * Option clicks either advance the host (paper mode) or open the analysis through showAnalyze.
 * showAnalyze stores the right answer, the user's answer, the correct rate and the statistics in
 * fields that initStyles later reuses when it restyles the page. An audio clip plays through an
 * android MediaPlayer and a video through the vitamio VideoView; the two share one Timer and
 * TimerTask that tick every second to move their seek bars, and cleanTimer tears that pair down.
 */
package com.draremex.sifaapplication.ui.fragment;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.base.BaseExamActivity;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.base.BaseExamFragment;
import com.draremex.sifaapplication.bean.exam.Exam;
import com.draremex.sifaapplication.bean.exam.ExamRecord;
import com.draremex.sifaapplication.bean.exam.QuestionAnalysisVO;
import com.draremex.sifaapplication.common.Constants;
import com.draremex.sifaapplication.common.SyncManager;
import com.draremex.sifaapplication.common.SyncService;
import com.draremex.sifaapplication.ui.activity.exam.DayExamActivity;
import com.draremex.sifaapplication.ui.activity.exam.ExamDetailActivity;
import com.draremex.sifaapplication.ui.activity.exam.ReportExamErrorActivity;
import com.draremex.sifaapplication.ui.adapter.TwoColumnTagAdapter;
import com.draremex.sifaapplication.utils.DensityUtil;
import com.draremex.sifaapplication.utils.ExamUtil;
import com.draremex.sifaapplication.utils.ScreenUtils;
import com.draremex.sifaapplication.utils.StringUtils;
import com.draremex.sifaapplication.utils.TimeUtils;
import com.draremex.sifaapplication.widget.MyGridView;
import com.draremex.sifaapplication.widget.OptionView;
import com.draremex.sifaapplication.widget.TextViewForImg.TiikuDataView;

import io.vov.vitamio.widget.VideoView;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 做题页面
 */
public class DoExamFragment extends BaseExamFragment implements MediaPlayer.OnBufferingUpdateListener
        , MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener
        , MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, View.OnClickListener
        , AdapterView.OnItemClickListener, SeekBar.OnSeekBarChangeListener, OptionView.OnOptionClickListener, io.vov.vitamio.MediaPlayer.OnPreparedListener {

    @Bind(R.id.ll_answer_exam_hint)
    LinearLayout ll_answer_exam_hint;                                  // 解析答案
    @Bind(R.id.et_material_answer_content)
    EditText et_material_answer_content;                               // 用户输入内容
    @Bind(R.id.iv_topic)
    ImageView iv_topic;                                                // 题目
    @Bind(R.id.iv_test)
    ImageView iv_test;                                                 // 应试中心
    @Bind(R.id.iv_analysis)
    ImageView iv_analysis;                                             // 法规解析
    @Bind(R.id.tv_exam_answer_content)
    TiikuDataView tv_exam_answer_content;                              // 试题内容

    @Bind(R.id.sv)
    ScrollView sv;
    @Bind(R.id.rl_title_header_bg)
    RelativeLayout rl_title_header_bg;
    @Bind(R.id.tv_chapter_name)
    TextView tvChapterName;
    @Bind(R.id.tv_exam_count)
    TextView tvExamCount;
    @Bind(R.id.tv_exam_pos)
    TextView tvExamPos;
    @Bind(R.id.tv_exam_title)
    TiikuDataView tvExamTitle;
    @Bind(R.id.ll_analyze_box)
    LinearLayout ll_analyze_box;
    @Bind(R.id.tv_my_answer)     // 学生答案
    TextView tvMyAnswer;
    @Bind(R.id.tv_right_answer)  // 正确答案
    TextView tvRightAnswer;
    @Bind(R.id.id_look_answer)   // 查看解析
    TextView lookAnswer;
    @Bind(R.id.ll_me_answer_box)
    LinearLayout ll_me_answer_box;
    @Bind(R.id.tv_exam_do_info)
    TextView tvExamDoInfo;
    @Bind(R.id.tv_exam_analyze)
    TiikuDataView tvExamAnalyze;
    @Bind(R.id.view_line1)
    View view_line1;
    @Bind(R.id.ll_look_answer)
    LinearLayout ll_look_answer;
    @Bind(R.id.tv_method_type)
    TextView tv_method_type;
    @Bind(R.id.ll_tag_cloud_box)      // 知识点列表
            MyGridView ll_tag_cloud_box;
    @Bind(R.id.ll_related_box)
    LinearLayout ll_related_box;
    @Bind(R.id.ov_option)
    OptionView ov_option;             // 选项

    @Bind(R.id.rl_method_title_wrapper)
    LinearLayout rlMethodTitleWrapper;

    @Bind(R.id.view_line3)
    View view_line3;
    @Bind(R.id.view_line4)
    View view_line4;
    @Bind(R.id.ll_tiku)
    LinearLayout ll_tiku;
    @Bind(R.id.tv_reference_resolution)
    TextView tv_reference_resolution;
    @Bind(R.id.line_view)
    View line_view;
    @Bind(R.id.tv_test_center)
    TextView tv_test_center;
    @Bind(R.id.tv_zg_hint1)
    TextView tv_zg_hint1;
    @Bind(R.id.tv_method_type1)
    TextView tv_method_type1;
    @Bind(R.id.videoView)
    VideoView videoView;

    @Bind(R.id.tv_topic_statistics)
    TextView tv_topic_statistics;
    @Bind(R.id.ll_exam_header_box)
    LinearLayout ll_exam_header_box;               // 题干
    @Bind(R.id.id_audio_play)
    ImageView audio_play;
    @Bind(R.id.id_audio_video)
    ImageView audio_video;
    @Bind(R.id.id_audio_current_time)
    TextView audio_current_time;
    @Bind(R.id.id_audio_time)
    TextView audio_time;
    @Bind(R.id.sk)
    SeekBar audio_sk;
    @Bind(R.id.id_audio_pop)
    LinearLayout audio_pop_linearlayout;
    @Bind(R.id.id_audio_x)
    ImageView audio_x;

    @Bind(R.id.id_video_play)
    ImageView video_play;
    @Bind(R.id.id_video_current_time)
    TextView video_current_time;
    @Bind(R.id.id_video_time)
    TextView video_time;
    @Bind(R.id.id_video_sk)
    SeekBar video_sk;
    @Bind(R.id.rl_video_box)
    RelativeLayout video_relativelayout;
    @Bind(R.id.id_video_x)
    ImageView video_x;
    @Bind(R.id.ll_analyze_statistics)
    LinearLayout mLlAnalyzeStatistics;

    @Bind(R.id.tv_report_exam_error)
    TextView mTvReportExamError;

    /**
     * Compared only against ExamBrowseMode.NORMAL in isBrowser, so any other value puts the page
     * in browse mode, which opens the analysis at once and hides the look-answer button.
     */
    protected int browseMode;                       // 浏览模式

    private SyncManager syncManager;

    /**
     * playVideo prepends this prefix to the host and path it parses from the given URL, so the
     * played address always uses this scheme whatever scheme the input had.
     */
    private static final String HTTP_PREFIX = "http://";
    /**
     * Host and path from the last URL that playVideo parsed; they are kept between calls and read
     * straight after parsing.
     */
    private String realEndpoint;
    private String realPath;

    private TwoColumnTagAdapter adapter;
    private LocalBroadcastManager mLocalBroadcastManager;
    private BroadcastReceiver mReceiver;
    /**
     * The question shown here, deserialized from the "data" argument; most methods dereference it
     * without a null check, so initDatas must run before them.
     */
    private Exam data;

    /**
     * Zero-based index of this question in its list; pos below is the one-based number shown to
     * the user, e.g. realPos 4 is shown as "5".
     */
    int realPos;

    /**
     * Percentage text with any "%" removed by showAnalyze, e.g. "85%" becomes "85", and set to "0"
     * when empty; initStyles reuses it to rebuild the statistics line after a skin change.
     */
    private String correctRate;                     // 正确率
    private String easyErrorAnswer;                       // 易错答案
    private QuestionAnalysisVO analysisVO;
    /**
     * Number of people who answered, copied from the analysis VO; it stays 0 while no analysis has
     * been loaded, and the placeholder statistics line then shows 0.
     */
    private int hasdoneNum;                               // 已做人数
    /**
     * Shown in the statistics line in place of the easy-error answer when the question carries no
     * analysis object.
     */
    private static final String PLACEHOLDER_TEXT = "未知";
    /**
     * Exam mode from the "STATUS" argument; it chooses the chapter title, hides the header for the
     * daily single question, and DO_TRUE_EXAM alone turns on paper mode (isPaper).
     */
    private int examStatus;                              // 状态
    /**
     * Both answer strings are filled only by showAnalyze; initStyles re-renders them in the new
     * skin's text only when they are non-null, i.e. after the analysis has been opened.
     */
    private String examResult;                            // 正确答案
    private String userChoiceOptionString;                // 学生的答案
    private int pos;
    /**
     * Total number of questions in the set, shown after a slash next to pos, e.g. "5" and "/40".
     */
    private int count;
    /**
     * Bound to the looper of the thread that builds the fragment; the audio TimerTask posts an
     * empty message here each second, so the seek bar and time label are only touched from that
     * looper and never from the Timer thread.
     */
    Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // mediaPlayer is set to null in onDestroy, so a tick that arrives late does nothing.
            if (mediaPlayer != null) {
                int audio_progress = mediaPlayer.getCurrentPosition();
                audio_sk.setProgress(audio_progress);
                String audio_a_position = TimeUtils.getTimeFromMillis(mediaPlayer.getCurrentPosition());
                audio_current_time.setText(audio_a_position);
                String dq_positing = "00:00:00";
                // When the formatted position equals the zero string the popup is hidden, ticking
                // stops and the play icon is reset; a player that was stopped or reset reports
                // position 0 and so ends the updates this way.
                if (audio_a_position.contentEquals(dq_positing)) {
                    audio_pop_linearlayout.setVisibility(View.GONE);
                    cleanTimer();
                    audio_play.setImageResource(R.drawable.live_play);
                }
            }
        }
    };
    /**
     * One timer and task pair shared by audio and video playback; cleanTimer cancels and nulls
     * both so the next onPrepared can build fresh ones, since a cancelled Timer cannot schedule
     * again.
     */
    private Timer watchTimer;
    private TimerTask watchTask;
    /**
     * Chooses the branch in lookAudioVideo; initDatas sets it to true, so the audio popup is the
     * branch taken.
     */
    private boolean isAudio = false;

    /**
     * Created in initDatas and released then set to null in onDestroy, so initListener and every
     * click handler depend on initDatas having run first.
     */
    MediaPlayer mediaPlayer;// 音频

    /**
     * 应试中心对话框
     */
    AlertDialog alertDialog;

    /**
     * Views are bound only after the base class has built the view, so the bound fields are null
     * until super.onCreateView has returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Inflating with a null parent means the layout's root layout_ attributes are not resolved
     * against the container at this point.
     */
    @Override
    protected View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_do_exam, null);
    }

    /**
     * Arguments must carry "data"; the int keys "pos", "STATUS", "BROWSER_MODE" and "count" read
     * as 0 when absent.
     */
    @Override
    protected void initDatas() {
        super.initDatas();
        Bundle extras = getArguments();
        data = (Exam) extras.getSerializable("data");
        realPos = extras.getInt("pos");
        examStatus = extras.getInt("STATUS");
        browseMode = extras.getInt("BROWSER_MODE");
        count = extras.getInt("count");

        syncManager = SyncService.getSyncManager(SiFaApplication.getContext());

        // Local broadcast receiver for skin changes; registered here and unregistered in
        // onDestroy, so both lifecycle calls must stay paired.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_CHANGE_SKIN");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("ACTION_CHANGE_SKIN".equals(action)) {
                    initStyles();
                }
            }
        };

        mLocalBroadcastManager.registerReceiver(mReceiver, intentFilter);

        // TiikuDateView把需要设置的参数
        tvExamAnalyze.setMaxImageWidth(ScreenUtils.getScreenWidth(getActivity()));
        tvExamTitle.setMaxImageWidth(ScreenUtils.getScreenWidth(getActivity()));
        tv_exam_answer_content.setMaxImageWidth(ScreenUtils.getScreenWidth(getActivity()));

        // The player is built here and not in initListener, which only attaches callbacks, so
        // initListener must run after this method.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        tvExamAnalyze.setImageClickable(true);
        tvExamAnalyze.setMovementMethod(LinkMovementMethod.getInstance());
        tvExamTitle.setImageClickable(true);
        tvExamTitle.setMovementMethod(LinkMovementMethod.getInstance());
        tv_exam_answer_content.setImageClickable(true);
        tv_exam_answer_content.setMovementMethod(LinkMovementMethod.getInstance());
        isAudio = true;
        // 初始化页面数据
        pos = realPos + 1;

        // 设置典型的题的类型
        setExamType();

        // Daily real exam and daily single question use fixed string resources; paper mode uses
        // the paper title; every other mode falls back to the part title.
        if (examStatus == BaseExamActivity.DoExamType.DO_DAYTRUE_EXAM) {
            tvChapterName.setText(R.string.zn_zj);
        } else if (examStatus == BaseExamActivity.DoExamType.DO_DAYONE_EXAM) {
            tvChapterName.setText(R.string.vd_mryt);
        } else if (examStatus == BaseExamActivity.DoExamType.DO_TRUE_EXAM) {
            tvChapterName.setText(data.getPaperNameTitle());
        } else {
            tvChapterName.setText(data.getPartTitle());
        }
        tvExamPos.setText("" + pos);
        tvExamCount.setText("/" + count);

        // When the analysis text is empty the right answer is shown in its place, so the analysis
        // area is never blank when a result exists.
        if (TextUtils.isEmpty(data.getAnalysis())) {
            tvExamAnalyze.setText(data.getExamResult());
        } else {
            tvExamAnalyze.setText(data.getAnalysis());
        }
        // Font setting values "small", "middle" and "large" map to sp_13, sp_14 and sp_16; any
        // other value keeps the sp_13 default.
        String currentSize = spUtils.getFontSize();
        int textSize = (int) getFontSize(R.dimen.sp_13);
        if ("small".equals(currentSize)) {
            textSize = (int) getFontSize(R.dimen.sp_13);
        } else if ("middle".equals(currentSize)) {
            textSize = (int) getFontSize(R.dimen.sp_14);
        } else if ("large".equals(currentSize)) {
            textSize = (int) getFontSize(R.dimen.sp_16);
        }

        List<Exam.ExamOptionVosEntity> examOptionVosEntitysList = data.getExamOptionVos();
        // Options are set up when the list has at least one entry or the question is a material
        // question; the third argument is true in paper mode and otherwise true only when not
        // browsing, e.g. practice not browsing gives true, practice browsing gives false.
        if ((examOptionVosEntitysList != null && examOptionVosEntitysList.size() > 0) || ("Yes".equals(data.getIsMaterial()))) {
            ov_option.setOnOptionClickListener(this);
            // 初始化选项
            ov_option.setData(data, realPos, isPaper() ? isPaper() : !isBrowser(), isPaper(), isBrowser(), spUtils.isDefaultSkin(), textSize);
        }

        // 唯一的答案类型的提
        if (ExamUtil.isAnswerExam(data.getQuestionTypeName()) && (data.getExamOptionVos() == null || data.getExamOptionVos().size() == 0)) {
            ll_answer_exam_hint.setVisibility(View.VISIBLE);

            if (et_material_answer_content != null) {
                et_material_answer_content.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // 处理用户输入的答案
                        String message = "";
                        if (s != null) {
                            message = s.toString();
                        }

                        String key = String.valueOf(data.getQuestionTypeId()) + "_" + String.valueOf(data.getExamQuestionId());

                        int orderNo = data.getOrderNo();
                        List<String> keys = spUtils.getIdsList(key);
                        boolean hasAddItem = false;
                        boolean shouldAdd = false;

                        // A missing list counts as not yet added, so the first non-empty edit
                        // creates the entry.
                        if (keys == null) {
                            hasAddItem = false;
                        } else {

                            if (keys.contains(String.valueOf(orderNo))) {
                                hasAddItem = true;
                            }
                        }

                        // An empty box removes the user's choice from the Exam and marks the entry
                        // for removal, so clearing the text is treated as not answered.
                        if (TextUtils.isEmpty(message)) {
                            shouldAdd = false;
                            data.removeUserChoice(message);
                        } else {
                            shouldAdd = true;
                            data.addUserChoice(message);
                        }

                        if (shouldAdd && !hasAddItem) {
                            spUtils.applyIds(key, orderNo);
                        }

                        if (!shouldAdd && hasAddItem) {
                            spUtils.removeIds(key, orderNo);
                        }


                        spUtils.applyUserForData(String.valueOf(orderNo) + key, message);
                    }
                });
            }

        } else {
            ll_answer_exam_hint.setVisibility(View.GONE);
        }

        // In paper mode the analysis is prepared only when browsing, so a live exam never reveals
        // answers; outside paper mode processShowExam decides on its own.
        if (isPaper()) {  // if 是试卷
            // 点击查看解析需要的数据
            if (isBrowser()) {
                processShowExam();
            }

        } else {
            // 点击查看解析需要的数据
            processShowExam();
        }

        // The adapter and onItemClick both index data.getOutlineVos(), so a click position maps
        // straight to the same entry.
        adapter = new TwoColumnTagAdapter(getActivity(), data.getOutlineVos());
        ll_tag_cloud_box.setAdapter(adapter);
        ll_tag_cloud_box.setOnItemClickListener(this);

    }

    /**
     * Audio callbacks and the audio seek bar go to this fragment; the video seek bar has its own
     * listener because the fragment's SeekBar callbacks drive the MediaPlayer.
     */
    @Override
    protected void initListener() {
        super.initListener();
        audio_x.setOnClickListener(this);
        audio_play.setOnClickListener(this);
        audio_current_time.setOnClickListener(this);
        audio_time.setOnClickListener(this);
        video_play.setOnClickListener(this);
        video_x.setOnClickListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        audio_sk.setOnSeekBarChangeListener(this);
        videoView.setOnPreparedListener(this);
        video_sk.setOnSeekBarChangeListener(videoSeekBarListener);
    }

    /**
     * 从数据获取试题的类型：单选等
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setExamType() {
        if (examStatus == BaseExamActivity.DoExamType.DO_DAYONE_EXAM) {
            rl_title_header_bg.setVisibility(View.GONE);
        }

        // Non-material questions choose badge drawables by type; single choice, multi choice and
        // short answer have their own cases, and every other type gets an always-enabled
        // look-answer button.
        if ("No".equals(data.getIsMaterial())) {
            switch (data.getQuestionTypeId()) {
                case ExamUtil.ExamQuestionType.SINGLE_CHOICE: // 单选
                    if (spUtils.isDefaultSkin()) {
                        tv_method_type.setBackgroundResource(R.drawable.bg_question_type_single);
                        tv_method_type.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        tv_method_type.setBackgroundResource(R.drawable.bg_question_type_single_night);
                        tv_method_type.setTextColor(getResources().getColor(R.color.d4d4d4));
                    }
                    break;
                case ExamUtil.ExamQuestionType.MULTI_CHOICE:
                case ExamUtil.ExamQuestionType.MULTIPLE_CHOICE:
                    if (spUtils.isDefaultSkin()) {
                        tv_method_type.setBackgroundResource(R.drawable.bg_question_type_multi);
                        tv_method_type.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        tv_method_type.setBackgroundResource(R.drawable.bg_question_type_multi_night);
                        tv_method_type.setTextColor(getResources().getColor(R.color.d4d4d4));
                    }
                    break;
                // Short-answer questions never reveal the analysis on an option click, so the
                // button is shown for the user to open it.
                case ExamUtil.ExamQuestionType.SHORT_ANSWER:   //必须手动打开解析
                    lookAnswer.setVisibility(View.VISIBLE);

                    if (spUtils.isDefaultSkin()) {
                        tv_method_type.setBackgroundResource(R.drawable.bg_question_type_other);
                        tv_method_type.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        tv_method_type.setBackgroundResource(R.drawable.bg_question_type_other_night);
                        tv_method_type.setTextColor(getResources().getColor(R.color.d4d4d4));
                    }

                    break;
                default:
                    lookAnswer.setVisibility(View.VISIBLE);
                    lookAnswer.setEnabled(true);
                    lookAnswer.setTextColor(getResources().getColor(R.color.white));
                    lookAnswer.setBackground(getResources().getDrawable(R.drawable.bg_look_answer));
                    if (spUtils.isDefaultSkin()) {
                        tv_method_type.setBackgroundResource(R.drawable.bg_question_type_multi);
                        tv_method_type.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        tv_method_type.setBackgroundResource(R.drawable.bg_question_type_other);
                        tv_method_type.setTextColor(getResources().getColor(R.color.d4d4d4));
                    }
                    break;
            }
        } else {
            if (spUtils.isDefaultSkin()) {
                tv_method_type1.setBackgroundResource(R.drawable.bg_question_type_multi);
                tv_method_type1.setTextColor(getResources().getColor(R.color.white));
                tv_method_type.setBackgroundResource(R.drawable.bg_question_type_multi);
                tv_method_type.setTextColor(getResources().getColor(R.color.white));
            } else {
                tv_method_type1.setBackgroundResource(R.drawable.bg_question_type_multi_night);
                tv_method_type1.setTextColor(getResources().getColor(R.color.rgba82));
                tv_method_type.setBackgroundResource(R.drawable.bg_question_type_multi_night);
                tv_method_type.setTextColor(getResources().getColor(R.color.rgba82));
            }

            if (ExamUtil.ExamQuestionType.A1A2_TYPE_IDS.contains(data.getQuestionTypeId())) {
                ll_tiku.setVisibility(View.GONE);
            } else {
                ll_tiku.setVisibility(View.VISIBLE);
                tv_exam_answer_content.setText(data.getMaterialName());
                tv_method_type.setVisibility(View.GONE);
            }

        }

        // Single-choice types open the analysis on the option click itself, so the button stays
        // hidden and appears only when a selection already exists outside a paper.
        if (ExamUtil.ExamQuestionType.SINGLE_CHOICE_TYPE_IDS.contains(data.getQuestionTypeId())) {      // 单择题
            lookAnswer.setVisibility(View.GONE);
            //非试卷时才开启按钮
            if (data.getIsPaper() != 1) {
                // Checked so that re-running this method after the analysis was opened does not
                // bring the button back.
                if (ll_analyze_box.getVisibility() == View.GONE) { // 查看解析
                    enableAnalyzeButton(data.isSelect());
                }
            }

        } else {    // 其他类型的提
            // Other types show the button outside paper mode until the analysis box becomes
            // visible.
            if (!isPaper() && ll_analyze_box.getVisibility() == View.GONE) {
                // 查看解析
                lookAnswer.setVisibility(View.VISIBLE);
                lookAnswer.setEnabled(true);
            }
        }


        String methodName = ExamUtil.parseTypeIdToStr(data.getQuestionTypeId());

        tv_method_type.setText(methodName);
        tv_method_type1.setText(methodName);
        tvExamTitle.setText(data.getTitle());

    }

    @Override
    protected void initStyles() {
        super.initStyles();
        if (spUtils.isDefaultSkin()) {
            Resources resources = this.getResources();
            int commTextColor = resources.getColor(R.color.c333333);
            int commBackgoundColor = resources.getColor(R.color.f3f7fa);
            int commForegoundColor = resources.getColor(R.color.white);
            int commLineColor = resources.getColor(R.color.f2f2f2);
            int commEdstBackgroundColor = resources.getColor(R.color.b6becc);
            int commTextFontColor = resources.getColor(R.color.c666666);
            int commEdstForegoundColor = resources.getColor(R.color.c87rgba);

            lookAnswer.setTextColor(getResources().getColor(R.color.white));
            lookAnswer.setBackgroundResource(R.drawable.bg_look_answer);

            sv.setBackgroundColor(commBackgoundColor);

            rlMethodTitleWrapper.setBackgroundColor(commForegoundColor);
            rl_title_header_bg.setBackgroundColor(commBackgoundColor);
            ll_exam_header_box.setBackgroundColor(commBackgoundColor);
            ll_tiku.setBackgroundColor(commForegoundColor);
            line_view.setBackgroundColor(commLineColor);

            ll_analyze_box.setBackgroundColor(commForegoundColor);
            ll_look_answer.setBackgroundColor(commForegoundColor);
            tvChapterName.setTextColor(commEdstBackgroundColor);
            tvExamCount.setTextColor(commEdstBackgroundColor);
            tvExamPos.setTextColor(commTextFontColor);
            tv_exam_answer_content.setTextColor(commTextFontColor);

            tvExamTitle.setTextColor(commEdstForegoundColor);
            tv_zg_hint1.setBackgroundColor(commLineColor);
            ll_answer_exam_hint.setBackgroundColor(commForegoundColor);
            et_material_answer_content.setBackgroundColor(commBackgoundColor);
            et_material_answer_content.setTextColor(commTextFontColor);
            tvRightAnswer.setTextColor(commTextColor);
            tvMyAnswer.setTextColor(commTextColor);
            tvExamDoInfo.setTextColor(commTextFontColor);
            tvExamAnalyze.setTextColor(commTextFontColor);

            mTvReportExamError.setTextColor(resources.getColor(R.color.primary));

            iv_topic.setImageResource(R.drawable.icon_question_text);
            iv_test.setImageResource(R.drawable.icon_examine_text);
            iv_analysis.setImageResource(R.drawable.icon_explain_text);
            tv_topic_statistics.setTextColor(commEdstForegoundColor);
            tv_reference_resolution.setTextColor(commEdstForegoundColor);
            tv_test_center.setTextColor(commEdstForegoundColor);

            view_line3.setBackgroundColor(commLineColor);
            view_line1.setBackgroundColor(commLineColor);
            view_line4.setBackgroundColor(commLineColor);

            // Exact string equality decides the right or wrong variant, e.g. "AB" against result
            // "AB" is right while "BA" is not.
            if (userChoiceOptionString != null) {
                if (userChoiceOptionString.equals(data.getExamResult())) {
                    tvMyAnswer.setText(Html.fromHtml(getString(R.string.q_m_my_answer_is_right, userChoiceOptionString)));
                } else {
                    tvMyAnswer.setText(Html.fromHtml(getString(R.string.q_m_my_answer_is, userChoiceOptionString)));
                }
            }
            if (examResult != null) {
                tvRightAnswer.setText(Html.fromHtml(getString(R.string.q_m_right_answer_is, examResult)));
            }

        } else {
            int commTextColor = getResources().getColor(R.color.c575759);
            int commBackgoundColor = getResources().getColor(R.color.c0b0b0d);
            int commForegoundColor = getResources().getColor(R.color.c1b1b1d);

            lookAnswer.setTextColor(getResources().getColor(R.color.c39rgba));
            lookAnswer.setBackgroundResource(R.drawable.bg_unlook_night_answer);

            sv.setBackgroundColor(commBackgoundColor);
            rlMethodTitleWrapper.setBackgroundColor(commForegoundColor);

            rl_title_header_bg.setBackgroundColor(commBackgoundColor);
            ll_exam_header_box.setBackgroundColor(commBackgoundColor);
            ll_tiku.setBackgroundColor(commForegoundColor);
            line_view.setBackgroundColor(commBackgoundColor);
            ll_analyze_box.setBackgroundColor(commForegoundColor);
            ll_look_answer.setBackgroundColor(commForegoundColor);

            tvChapterName.setTextColor(commTextColor);
            tvExamCount.setTextColor(commTextColor);
            tvExamPos.setTextColor(getResources().getColor(R.color.primary_dark));
            tv_exam_answer_content.setTextColor(commTextColor);
            tvExamTitle.setTextColor(commTextColor);
            tv_zg_hint1.setBackgroundColor(commBackgoundColor);
            ll_answer_exam_hint.setBackgroundColor(commForegoundColor);
            et_material_answer_content.setBackgroundColor(commBackgoundColor);
            et_material_answer_content.setTextColor(commTextColor);
            tvRightAnswer.setTextColor(commTextColor);
            tvMyAnswer.setTextColor(commTextColor);
            tvExamDoInfo.setTextColor(commTextColor);
            tvExamAnalyze.setTextColor(commTextColor);
            mTvReportExamError.setTextColor(getResources().getColor(R.color.c556c80));

            iv_topic.setImageResource(R.drawable.night_topic);
            iv_analysis.setImageResource(R.drawable.night_analysis);
            iv_test.setImageResource(R.drawable.night_test);
            tv_topic_statistics.setTextColor(commTextColor);
            tv_reference_resolution.setTextColor(commTextColor);
            tv_test_center.setTextColor(commTextColor);

            view_line3.setBackgroundColor(commBackgoundColor);
            view_line1.setBackgroundColor(commBackgoundColor);
            view_line4.setBackgroundColor(commBackgoundColor);

            if (userChoiceOptionString != null) {
                if (userChoiceOptionString.equals(data.getExamResult())) {
                    tvMyAnswer.setText(Html.fromHtml(getString(R.string.q_m_my_answer_is_right_night, userChoiceOptionString)));
                } else {
                    tvMyAnswer.setText(Html.fromHtml(getString(R.string.q_m_my_answer_is_night, userChoiceOptionString)));
                }
            }
            if (examResult != null) {
                tvRightAnswer.setText(Html.fromHtml(getString(R.string.q_m_right_answer_is_night, examResult)));
            }

        }
        // setExamType dereferences data, so it is skipped while no question has been loaded.
        if (data != null) {
            setExamType();
        }

        int tip = R.string.q_m_exam_statistics;
        if (!spUtils.isDefaultSkin()) {
            tip = R.string.q_m_exam_statistics_night;
        }
        // analysisVO is set only after the analysis has been shown, so before that the placeholder
        // line is used; the literal text "null" from the server is replaced by the no-data string.
        if (analysisVO != null) {
            hasdoneNum = data.getAnalysisVO().getDoneCustomerCount();

            easyErrorAnswer = analysisVO.getEasyErrorAnswer();
            if ("null".equals(easyErrorAnswer)) {
                tvExamDoInfo.setText(Html.fromHtml(getString(tip, hasdoneNum, correctRate, getString(R.string.no_data))));
            } else {
                tvExamDoInfo.setText(Html.fromHtml(getString(tip, hasdoneNum, correctRate, easyErrorAnswer)));
            }
        } else {
            tvExamDoInfo.setText(Html.fromHtml(getString(tip, hasdoneNum, correctRate, PLACEHOLDER_TEXT)));
        }

        // The outline tag cells take their colors when they are bound, so the grid is refreshed to
        // pick up the new skin.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // Sizes per setting: title and answers 13, 14 or 16 sp, position 18, 20 or 22.5 sp, count
        // and statistics 12, 13 or 15 sp; options follow the body size. An unknown setting leaves
        // the current sizes unchanged.
        String currentSize = spUtils.getFontSize();
        if ("small".equals(currentSize)) {
            tvExamTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_13));
            tvRightAnswer.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_13));
            tvMyAnswer.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_13));
            tv_exam_answer_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_13));
            tvExamAnalyze.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_13));
            tvExamPos.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_18));
            tvExamCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_12));
            tvExamDoInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_12));
            if (ov_option != null) {
                ov_option.changeSkin(spUtils.isDefaultSkin(), (int) getFontSize(R.dimen.sp_13));
            }
        } else if ("middle".equals(currentSize)) {
            tvExamTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_14));
            tvRightAnswer.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_14));
            tvMyAnswer.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_14));
            tv_exam_answer_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_14));
            tvExamAnalyze.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_14));
            tvExamPos.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_20));
            tvExamCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_13));
            tvExamDoInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_13));
            if (ov_option != null) {
                ov_option.changeSkin(spUtils.isDefaultSkin(), (int) getFontSize(R.dimen.sp_14));
            }

        } else if ("large".equals(currentSize)) {
            tvExamTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_16));
            tvRightAnswer.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_16));
            tvMyAnswer.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_16));
            tv_exam_answer_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_16));
            tvExamAnalyze.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_16));
            tvExamPos.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_22_5));
            tvExamCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_15));
            tvExamDoInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_15));
            if (ov_option != null) {
                ov_option.changeSkin(spUtils.isDefaultSkin(), (int) getFontSize(R.dimen.sp_16));
            }
        }


    }

    /**
     * 选项点击
     */
    @Override
    public void onOptionClick(View view) {
        if (ExamUtil.ExamQuestionType.SINGLE_CHOICE_TYPE_IDS.contains(data.getQuestionTypeId())) {      // 单择题
            if (data.getIsPaper() == 1) {   // 考试
                ((ExamDetailActivity) getActivity()).delayShowNextQuestion();
            } else {    //练习
                showAnalyze();                                                  // 显示解析
            }
        } else {    //其他类型的提
            if (data.getIsPaper() != 1) {    //练习
                enableAnalyzeButton(data.isSelect());
            }
        }
    }

    /**
     * 点击查看解析
     */
    @OnClick(R.id.id_look_answer)
    public void look_answer(View view) {
        showAnalyze();
        lookAnswer.setVisibility(View.GONE);
    }

    @OnClick(R.id.ll_like)
    public void lookAudioVideo(View v) {    // 查看音频/视频
        if (!isAudio) {
            video_relativelayout.setVisibility(View.VISIBLE);
            String video = "http://video.example/1511/MOJYVHLK/MOJYVHLK_phone/MOJYVHLK_phone.m3u8";
            playVideo(video);
        } else {
            audio_pop_linearlayout.setVisibility(View.VISIBLE);
            String builder = "http://audio.example/1511/MOJYVHLK/MOJYVHLK.mp3";
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(builder);
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.id_audio_play:
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    audio_play.setImageResource(R.drawable.live_play);
                } else {
                    mediaPlayer.start();
                    audio_play.setImageResource(R.drawable.live_pause);
                }
                break;
            // Closing stops the player and the ticks; the next lookAudioVideo resets the player,
            // so it can be prepared again after stop.
            case R.id.id_audio_x:
                mediaPlayer.stop();
                cleanTimer();
                audio_pop_linearlayout.setVisibility(View.GONE);
                break;
            // Closing the video pauses rather than stops it, and the shared timer is cancelled so
            // the next onPrepared builds a new one.
            case R.id.id_video_x:
                videoView.pause();
                cleanTimer();
                video_relativelayout.setVisibility(View.GONE);
                break;
            case R.id.id_video_play:
                if (videoView.isPlaying()) {
                    videoView.pause();
                    video_play.setImageResource(R.drawable.live_play);
                } else {
                    videoView.start();
                    video_play.setImageResource(R.drawable.live_pause);
                }
                break;

        }
    }

    /** 知识点点击
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        Exam.OutlineVosEntity outlineVosEntity = data.getOutlineVos().get(position);
        showExamCenterDialog(outlineVosEntity);
    }


    /**
     * 播放视频
     *
     * @param url 视频文件的url
     */
    public void playVideo(String url) {
        try {
            URL realUrl = new URL(url);
            realEndpoint = realUrl.getHost();
            realPath = realUrl.getPath();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(HTTP_PREFIX)
                .append(realEndpoint)
                .append(realPath);

        String video = stringBuilder.toString();

        videoView.setVideoURI(Uri.parse(video));
        videoView.start();
    }


    /**
     * Builds the knowledge-point dialog from the tapped outline entry: name, year count, score and
     * a star row. The dialog is kept in alertDialog so the close icon can dismiss it, and each
     * call replaces that reference with the new dialog.
     */
    private void showExamCenterDialog(Exam.OutlineVosEntity outlineVosEntity) {
        // 显示应试中心
        View dialogView = View.inflate(getActivity(), R.layout.dialog_exam_center, null);

        TextView tvExamCenterContent = (TextView) dialogView.findViewById(R.id.tv_exam_center_content);
        ImageView ivDismissDialog = (ImageView) dialogView.findViewById(R.id.iv_dismiss_dialog);
        TextView tvYear = (TextView) dialogView.findViewById(R.id.tv_year);
        TextView tvScore = (TextView) dialogView.findViewById(R.id.tv_score);
        LinearLayout llStarContainer = (LinearLayout) dialogView.findViewById(R.id.ll_star_container);

        tvExamCenterContent.setText(outlineVosEntity.getName());
        tvYear.setText(outlineVosEntity.getYearCount() + "");
        tvScore.setText(outlineVosEntity.getScore() + "");

        // A star level of zero or below shows the "none yet" text; otherwise one star is added per
        // level, each with a 12 dp right margin, e.g. level 3 gives three stars.
        if (outlineVosEntity.getStarLevel() <= 0) {
            TextView textView = new TextView(getContext());
            textView.setText("暂无");
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_12));
            textView.setTextColor(getResources().getColor(R.color.a5a5a5));
            llStarContainer.addView(textView);
        } else {
            for (int i = 0; i < outlineVosEntity.getStarLevel(); i++) {
                ImageView imageView = new ImageView(getContext());
                imageView.setImageResource(R.drawable.icon_star);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                );
                layoutParams.setMargins(0, 0, DensityUtil.dip2px(getContext(), 12), 0);
                imageView.setLayoutParams(layoutParams);
                llStarContainer.addView(imageView);
            }
        }

        ivDismissDialog.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog = new AlertDialog.Builder(getActivity())
                .setView(dialogView)
                .setCancelable(true)
                .show();

    }

    /**
     * The button is shown only when enabled and removed from the layout when not, so a disabled
     * button is never visible.
     */
    public void enableAnalyzeButton(boolean enabled) {
        lookAnswer.setEnabled(enabled);
        if (enabled) { // 可点击
            lookAnswer.setVisibility(View.VISIBLE);
        } else {
            lookAnswer.setVisibility(View.GONE);
        }
    }

    /**
     * Video seek bar listener; isPlaying is 1 only between a start and a stop of a touch, so
     * onStopTrackingTouch resumes playback only after a drag that this listener began.
     */
    private SeekBar.OnSeekBarChangeListener videoSeekBarListener = new SeekBar.OnSeekBarChangeListener() {

        private int isPlaying;
        private int temp;

        @Override
        public void onProgressChanged(SeekBar seek, int progress, boolean fromUser) {
            // Only user drags move the label and bar here; programmatic updates from
            // updateProgress arrive with fromUser false and are ignored.
            if (fromUser) {
                updateProgress(progress);
                video_sk.setProgress(progress);
                Log.v("SEEKBARPOS:", seek.getProgress() + "::" + videoView.getCurrentPosition());
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isPlaying = 1;
            temp = (int) videoView.getCurrentPosition();
            if (videoView != null) {
                videoView.pause();
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seek) {
            if (isPlaying == 1) {
                if (videoView != null) {
                    videoView.seekTo(temp);
                    videoView.start();
                }
                isPlaying = 0;
            }
        }
    };
    /**
     * 点击查看解析
     */
    private void processShowExam() {
        if (isBrowser() || (data.getExamRecord() != null && data.getExamRecord().isShowAnswer())) {
            // 点击查看解析需要的数据
            ExamRecord examRecord = data.getExamRecord();
            if (isBrowser()) { //浏览模式 直接弹出解析
                showAnalyze();
            } else {
                if (examRecord.getStatus() == ExamRecord.ExamRecordStatus.RIGHT
                        || examRecord.getStatus() == ExamRecord.ExamRecordStatus.ERROR) {
                    showAnalyze();
                }
            }
        }
    }



    /**
     * Returns the dimension in pixels, which is why callers set text size with COMPLEX_UNIT_PX.
     */
    private float getFontSize(int dimenRes) {
        return getResources().getDimension(dimenRes);
    }

    /**
     * Only DO_TRUE_EXAM counts as a paper; daily and other modes are practice.
     */
    private boolean isPaper() {
        return examStatus == BaseExamActivity.DoExamType.DO_TRUE_EXAM;
    }

    private boolean isBrowser() {
        return browseMode != BaseExamActivity.ExamBrowseMode.NORMAL;
    }
    /**
     * Reveals the analysis box and fills the statistics, the user's answer and the right answer.
     * The option view computes correctness first, then the record status is set from an exact
     * string comparison, so this method also updates data's ExamRecord and, for the daily
     * question, saves it.
     */
    public void showAnalyze() {

        ov_option.computerExam();// 计算是否用户答对

        ll_analyze_box.setVisibility(View.VISIBLE); // 设置解析部分的题目为显示

        analysisVO = data.getAnalysisVO();                  // 获取解析内容

        // The rate is stored without "%", e.g. "62.5%" becomes "62.5"; a null or empty rate is
        // stored as "0".
        if (analysisVO != null) {
            correctRate = analysisVO.getDoneCorrectRate();
            if (correctRate != null) {
                correctRate = correctRate.replace("%", "");
            }
        }
        if (TextUtils.isEmpty(correctRate)) {
            correctRate = "0";
        }

        int tip = R.string.q_m_exam_statistics;
        if (!spUtils.isDefaultSkin()) {
            tip = R.string.q_m_exam_statistics_night;
        }

        if (analysisVO != null) {
            hasdoneNum = data.getAnalysisVO().getDoneCustomerCount();
            easyErrorAnswer = analysisVO.getEasyErrorAnswer();
            tvExamDoInfo.setText(Html.fromHtml(getString(tip, hasdoneNum, correctRate,easyErrorAnswer)));
        } else {
            tvExamDoInfo.setText(Html.fromHtml(getString(tip, hasdoneNum, correctRate, PLACEHOLDER_TEXT)));
        }

        ExamRecord examRecord = data.getExamRecord();

        examResult = data.getExamResult();
        // With no record only the right-answer field is stored; the my-answer and right-answer
        // lines keep their previous text.
        if (examRecord != null) {  // 用户的答案
            if(tvMyAnswer != null){
                tvMyAnswer.setVisibility(View.VISIBLE);
            }

            userChoiceOptionString = examRecord.getUserChoiceOptionString();
            // A null right answer or any difference from the user's choice string counts as ERROR,
            // e.g. result "C" against choice "C" sets RIGHT, against "D" sets ERROR.
            if(examResult != null && examResult.equals(userChoiceOptionString)){
                if(spUtils.isDefaultSkin()){
                    tvMyAnswer.setText(Html.fromHtml(getString(R.string.q_m_my_answer_is_right,userChoiceOptionString)));
                }else{
                    tvMyAnswer.setText(Html.fromHtml(getString(R.string.q_m_my_answer_is_right_night,userChoiceOptionString)));
                }
                data.getExamRecord().setStatus(ExamRecord.ExamRecordStatus.RIGHT);
            }else {
                if(spUtils.isDefaultSkin()){
                    tvMyAnswer.setText(Html.fromHtml(getString(R.string.q_m_my_answer_is, userChoiceOptionString)));
                }else{
                    tvMyAnswer.setText(Html.fromHtml(getString(R.string.q_m_my_answer_is_night, userChoiceOptionString)));
                }
                data.getExamRecord().setStatus(ExamRecord.ExamRecordStatus.ERROR);

            }
            if(spUtils.isDefaultSkin()){
                tvRightAnswer.setText(Html.fromHtml(getString(R.string.q_m_right_answer_is, examResult)));
            }else{
                tvRightAnswer.setText(Html.fromHtml(getString(R.string.q_m_right_answer_is_night, examResult)));
            }

            // The daily question saves the record only when the stored-record lookup finds none,
            // so reopening the analysis does not save it twice; the host must be DayExamActivity
            // for the result popup.
            if (examStatus == BaseExamActivity.DoExamType.DO_DAYONE_EXAM) { // 每日一题中，未保存过答题记录时才保存
                String id = ExamUtil.getRecordIdForLib(data, getActivity(), 0, 1);
                ExamRecord recordDone = ExamUtil.queryRecordForLib(orm, id);
                if (recordDone == null) {
                    examRecord.setCreateTime(TimeUtils.getFormatDateForDay());
                    orm.save(examRecord);
                    ((DayExamActivity) getActivity()).showBottomPopup(examRecord.getStatus() == ExamRecord.ExamRecordStatus.RIGHT);
                }
            }

            // Free-text questions put the saved answer back into the text box so it matches the
            // stored record.
            if (ExamUtil.isAnswerExam(data.getQuestionTypeName()) && (data.getExamOptionVos() == null || data.getExamOptionVos().size() == 0)) {
                if (et_material_answer_content != null) {
                    et_material_answer_content.setText(examRecord.getUserChoiceOptionString());
                }
            }
        }

        // Free-text questions have no option answer to compare, so the my-answer line and the
        // statistics block are hidden for them.
        if (ExamUtil.isAnswerExam(data.getQuestionTypeName()) && (data.getExamOptionVos() == null || data.getExamOptionVos().size() == 0)) {
            ll_me_answer_box.setVisibility(View.GONE);              //我的答案
            mLlAnalyzeStatistics.setVisibility(View.GONE);
        } else {
            ll_me_answer_box.setVisibility(View.VISIBLE);
            mLlAnalyzeStatistics.setVisibility(View.VISIBLE);
        }
        // Once a record exists or the page is browsed, the analysis is already visible, so the
        // button is hidden.
        if (isBrowser() || (examRecord != null)) {
            lookAnswer.setVisibility(View.GONE);
        }
    }

    private void computerExamRight() {
        ExamRecord examRecord = Constants.EXAM_DATA.get(realPos).getExamRecord();
        if (examRecord != null) {
            String userChoiceOptionString = examRecord.getUserChoiceOptionString();
            if (data.getExamResult().equals(userChoiceOptionString)) {
                if (spUtils.isDefaultSkin()) {
                    tvRightAnswer.setText(Html.fromHtml(getString(R.string.q_m_right_answer_is, data.getExamResult())));
                } else {
                    tvRightAnswer.setText(Html.fromHtml(getString(R.string.q_m_right_answer_is_night, data.getExamResult())));
                }
                tvMyAnswer.setVisibility(View.INVISIBLE);
                Constants.EXAM_DATA.get(realPos).getExamRecord().setStatus(ExamRecord.ExamRecordStatus.RIGHT);
            } else {
                showNotDoUI(userChoiceOptionString);

                ExamRecord recordDone = Constants.EXAM_DATA.get(realPos).getExamRecord();
                recordDone.setStatus(ExamRecord.ExamRecordStatus.ERROR);
                recordDone.setError(true);
            }


        } else {
            showNotDoUI("");
        }
    }

    private void showNotDoUI(String myAnswer) {

        if (spUtils.isDefaultSkin()) {
            tvRightAnswer.setText(Html.fromHtml(getString(R.string.q_m_right_answer_is, data.getExamResult())));
        } else {
            tvRightAnswer.setText(Html.fromHtml(getString(R.string.q_m_right_answer_is_night, data.getExamResult())));
        }

        tvMyAnswer.setVisibility(View.GONE);

        String correctRate = "";
        analysisVO = data.getAnalysisVO();
        if (analysisVO != null) {
            correctRate = analysisVO.getDoneCorrectRate();
            if (correctRate != null) {
                correctRate.replace("%", "");
            }
        }
        if (TextUtils.isEmpty(correctRate)) {
            correctRate = "0";
        }

        try {
            correctRate = StringUtils.formatDecimal(Double.parseDouble(correctRate) * 100, 2);// 改为0.00%
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }


        int tip = R.string.q_m_exam_statistics;
        if (!spUtils.isDefaultSkin()) {
            tip = R.string.q_m_exam_statistics_night;
        }

        QuestionAnalysisVO analysisVO = data.getAnalysisVO();

        if (analysisVO != null) {
            tvExamDoInfo.setText(Html.fromHtml(getString(tip, data.getHasdoneNum(), correctRate, analysisVO.getEasyErrorAnswer())));
        } else {
            tvExamDoInfo.setText(Html.fromHtml(getString(tip, data.getHasdoneNum(), correctRate, "未知")));
        }

    }

    @Override
    public void onDestroyView() {
        // Releases the ButterKnife bindings when the view goes away; bound fields must not be used
        // after this.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Unregisters the receiver from initDatas, pauses the video, releases the audio player and
     * drops the reference so late timer messages find null, then stops the shared timer.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mLocalBroadcastManager.unregisterReceiver(mReceiver);
        if (videoView != null) {
            videoView.pause();
        }
        cleanMediaPlay();
        mediaPlayer = null;
        cleanTimer();
    }

    /**
     * Cancels the timer and its task and clears queued handler messages so no tick posted before
     * cancellation updates the UI afterwards; nulling both lets onPrepared build a new pair.
     */
    private void cleanTimer() {
        if (watchTimer != null) {
            watchTimer.cancel();
            watchTimer = null;
        }
        if (watchTask != null) {
            watchTask.cancel();
            watchTask = null;
        }
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * stop then release; after release the player cannot be reused, which is why onDestroy also
     * nulls the field.
     */
    private void cleanMediaPlay() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    // 音频相关
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

    /**
     * Resets the play icon at the end of the clip; the null check covers a view that is already
     * unbound.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (audio_play != null) {
            audio_play.setImageResource(R.drawable.live_play);
        }
    }

    /**
     * Returning false makes MediaPlayer call the completion listener after an error, so the icon
     * is reset in that case too.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return true;
    }

    /**
     * Starts playback as soon as preparation ends, sets the seek bar maximum to the duration in
     * milliseconds, e.g. a 90 000 ms clip gives max 90000, then replaces any earlier timer and
     * ticks once a second after a one-second delay through timerHandler.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        //获取文件的时长
        int i = mp.getDuration();

        String positing = TimeUtils.getTimeFromMillis(i);
        audio_time.setText(positing);
        //设置进度条的最大进度为音频的最大播放时长
        audio_sk.setMax(i);
        //开始线程，更新进度条的刻度
        cleanTimer();
        if (watchTimer == null) {
            watchTimer = new Timer();
        }
        if (watchTask == null) {
            watchTask = new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    if (timerHandler != null) {
                        timerHandler.sendMessage(message);
                    }
                }
            };
        }
        watchTimer.schedule(watchTask, 1000, 1000);
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {

    }

    /**
     * While dragging only the label moves; the player itself is moved in onStopTrackingTouch so it
     * seeks once per drag instead of on every step.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            String positing = TimeUtils.getTimeFromMillis(progress);
            audio_current_time.setText(positing);
            audio_sk.setProgress(progress);
            Log.v("SEEKBARPOSIuser:", seekBar.getProgress() + ":ss:" + progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    @Instrumented
    public void onStopTrackingTouch(SeekBar seekBar) {
        VdsAgent.onStopTrackingTouch(this, seekBar);
        mediaPlayer.seekTo(seekBar.getProgress());
        Log.v("SEEKBARPOSI:", seekBar.getProgress() + "::" + mediaPlayer.getCurrentPosition());
    }

    // 小视频相关
    @Override
    public void onPrepared(io.vov.vitamio.MediaPlayer mp) {
        //更改视频的清晰度
        videoView.setVideoQuality(10);
        //获取文件的时长
        int i = (int) mp.getDuration();
        String positing = TimeUtils.getTimeFromMillis(i);
        video_time.setText(positing);
        //设置进度条的最大进度为视频流的最大播放时长
        video_sk.setMax((int) mp.getDuration());
        if (watchTimer == null) {
            watchTimer = new Timer();
        }
        if (watchTask == null) {
            watchTask = new TimerTask() {
                @Override
                public void run() {
                    if (videoView != null) {
                        updateProgress(videoView.getCurrentPosition());
                    }

                }
            };
        }
        watchTimer.schedule(watchTask, 1000, 1000);
    }

    /**
     * Formats the millisecond position for the label and moves the bar; the long is cast to int,
     * matching the int maximum set from the duration.
     */
    final void updateProgress(long progress) {
        String position = TimeUtils.getTimeFromMillis((int) progress);
        video_current_time.setText(position);         //当前播放的位置
        video_sk.setProgress((int) progress);
    }

    @OnClick(R.id.tv_report_exam_error)
    public void onClick() {
        ReportExamErrorActivity.actionStart(getActivity(),data.getExamQuestionId());
    }
}
