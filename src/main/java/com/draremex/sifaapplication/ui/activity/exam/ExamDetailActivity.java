/*
 * Runs one exam session on screen: questions are paged in a ViewPager, loaded either through
 * network presenters or from the local ORM database, and timed by a handler that ticks once a
 * second. The working question list lives in the static Constants.EXAM_DATA, which other screens
 * also read, so it is written to the saved-state bundle as Gson JSON and parsed back on
 * recreation. initData reads the intent and builds the adapter, loadDatas picks a source by
 * doExamType, and the success callbacks flatten the response into currentExams before setExamData
 * shows it. onResume reacts to static flags left by the answer sheet and report screens, and the
 * exit paths save progress locally or upload the record.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.agent.VdsAgent;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.base.BaseExamActivity;
import com.draremex.sifaapplication.bean.NetStatus;
import com.draremex.sifaapplication.bean.exam.Exam;
import com.draremex.sifaapplication.bean.exam.ExamInfo;
import com.draremex.sifaapplication.bean.exam.ExamLastPractice;
import com.draremex.sifaapplication.bean.exam.ExamLastTruePractice;
import com.draremex.sifaapplication.bean.exam.ExamRecord;
import com.draremex.sifaapplication.bean.exam.ExamRecordsErrorCache;
import com.draremex.sifaapplication.bean.exam.ExamWrapInfo;
import com.draremex.sifaapplication.bean.exam.Material;
import com.draremex.sifaapplication.bean.exam.TrueExamRecordInfo;
import com.draremex.sifaapplication.bean.exam.TrueExamWrap;
import com.draremex.sifaapplication.bean.exam.TrueExamWrapInfo;
import com.draremex.sifaapplication.bean.exam.UserRecordForLib;
import com.draremex.sifaapplication.bean.exam.UserRecordForLibTrue;
import com.draremex.sifaapplication.common.Constants;
import com.draremex.sifaapplication.ui.adapter.ExamDetailAdapter;
import com.draremex.sifaapplication.ui.fragment.DoExamFragment;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.AvoidDoubleClickUtil;
import com.draremex.sifaapplication.utils.DensityUtil;
import com.draremex.sifaapplication.utils.ExamUtil;
import com.draremex.sifaapplication.utils.NetworkUtils;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.StatusBarCompat;
import com.draremex.sifaapplication.utils.StringUtils;
import com.draremex.sifaapplication.utils.ToastAlone;
import com.draremex.sifaapplication.widget.CancleAndSureDialog;
import com.draremex.sifaapplication.widget.Loading.LoadingView;
import com.draremex.sifaapplication.widget.TitleBar;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The interfaces make this activity the callback target for the presenters it creates: three
 * success overloads for chapter, paper and upload results, two failed overloads, and getters that
 * supply the ids and JSON bodies those presenters need.
 */
public class ExamDetailActivity extends BaseExamActivity
        implements ViewPager.OnPageChangeListener, View.OnClickListener, ChapterExamInterface, DayTrueExamInterface,
        PaperExamInterface, UploadTrueExamInterface {
    public static ExamReportActivity examReportActivity;

    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.vp_exam)
    ViewPager vpExam;
    @Bind(R.id.rl_exam_root_box)
    LinearLayout rlExamRootBox;
    @Bind(R.id.rl_content_root_box)
    RelativeLayout rlContentRootBox;
    @Bind(R.id.id_to_left)
    RelativeLayout to_left_relativeLayout;
    @Bind(R.id.id_to_right)
    RelativeLayout to_right_relativeLayout;
    @Bind(R.id.net_weak_layout)
    View mNetWeakLayout;
    @Bind(R.id.include_no_download_view)
    View mIncludeNoDownloadView;
    @Bind(R.id.titlebar)
    TitleBar titlebar;

    private LoadingView loadingView;
    ExamDetailAdapter examDetailAdapter;
    /**
     * When true, chapter questions are fetched from the server through ChapterExamPresenter; when
     * false, they are read from the local Exam table for this outline.
     */
    private boolean isUpdateExam;
    /**
     * Read from the intent and stored in ExamLastPractice so that the last-practice entry can
     * point back to the same chapter group.
     */
    private int mGroupPosotion;
    private int mChildPosotion;
    private LocalBroadcastManager mLocalBroadcastManager;
    private int videoId;
    private boolean localExam;
    /**
     * Collects the questions flattened from a server response, in display order. After
     * setExamData, Constants.EXAM_DATA refers to this same list object, so clearing it at the
     * start of a later response also empties the shared data.
     */
    private ArrayList<Exam> currentExams = new ArrayList<>();
    private ExamInfo.DataEntity examInfoData = new ExamInfo.DataEntity();
    private String title, subjectTitle;
    /**
     * Record id returned with chapter questions; it is sent with uploadRecord and passed to the
     * report screen.
     */
    private String recordId;
    /**
     * Result id returned with a paper; uploadTrueExamRecord replaces an empty value or "0" with
     * "-" before building the upload JSON.
     */
    private String paperResultId;
    /**
     * Recounted from scratch by doJiaoJuan on every call, so it never carries a stale total
     * between calls.
     */
    private int finishedCount = 0;
    /**
     * Index of the last answered question, written by saveExamRecord and stored as examProgress so
     * the next session can resume after it.
     */
    private int examProgress = 0;
    private boolean isSave;
    /**
     * Time of the previous delayShowNextQuestion call, used to detect taps closer together than
     * 300 ms.
     */
    private long mLastClickTime;
    private String avgRightRate = "0%";// 平均正确率

    private boolean countIsFinish = false;
    private boolean isReport;
    private int isValid = 0;// 练习记录是否有效 0有效 1无效
    private boolean restartContinue;

    /**
     * Extra keys shared with the report screen, which receives the chapter id and title lists and
     * both result ids through them.
     */
    public static final String ID_ARRAYLIST = "ID_ARRAYLIST";
    public static final String TITLE_ARRAYLIST = "TITLE_ARRAYLIST";
    public static final String AVG_RIGHT_RATE = "AVG_RIGHT_RATE";
    public static final String PAPER_RESULT_ID = "PAPER_RESULT_ID";
    public static final String RECORD_ID = "RECORD_ID";
    /**
     * Outline ids of the chapters in order, with title_arraylist holding the title at the same
     * index. initData replaces both with the intent's lists, which are null when the extras are
     * absent.
     */
    private ArrayList<Integer> id_arraylist = new ArrayList<>();// 接收id集合
    private ArrayList<Integer> title_arraylist = new ArrayList<>();

    /**
     * Distinguishes a drag that changed page from one that did not: DRAGGING clears it, SETTLING
     * sets it, so an IDLE state reached while it is still false means the user dragged without
     * moving to another page.
     */
    boolean misScrolled;
    /**
     * Kept in step with whether the adapter has any questions, by setRightButtonClickStatus.
     */
    boolean mIsRightButtonClickable = true;

    // 已移出错题集的试题位置
    HashSet<Integer> mRemoveErrorExamPositions = new HashSet<>();
    /**
     * Request codes for startActivityForResult; onActivityResult branches on them to tell a report
     * result from an answer-sheet result.
     */
    public static final int RESTART_CHAPTER_EXAM = 100;
    public static final int START_ANSWER_SHEET_ACT = 171;

    /**
     * Answer-sheet button; it goes through toAnswerActivity so that saved answers are merged into
     * the questions first.
     */
    @OnClick(R.id.tv_answer)
    public void tv_answer(View view) {
        toAnswerActivity();
    }

    /**
     * Static stamp taken when questions are shown by setExamData; reDoExam uses it as the
     * doExamTime filter when deleting paper answer records.
     */
    public static long timeMillis;
    /**
     * Upload body for a paper record, set by uploadTrueExamRecord and returned by getTrueKey; the
     * upload failure callbacks cache this same string with flag 1.
     */
    private String finalJson;

    /**
     * Upload body for a chapter record, set by uploadRecord and returned by getParamsKey; the
     * failure callbacks cache it with flag 0.
     */
    private String finalJson1;

    /**
     * Constants.EXAM_DATA is a static field and does not survive a process restart, so the JSON
     * written by onSaveInstanceState is parsed back before the layout and adapter are built.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String data = savedInstanceState.getString("EXAMDATAS");
            if (!TextUtils.isEmpty(data)) {
                // A TypeToken is needed because Gson cannot recover the element type of List<Exam>
                // from a plain Class object.
                Constants.EXAM_DATA = new Gson().fromJson(data, new TypeToken<List<Exam>>() {
                }.getType());
            }
        }
        setContentView(R.layout.activity_exam_detail);

        ButterKnife.bind(this);
        // VdsAgent.showDialogFragment is used when the view is a DialogFragment, and the plain
        // show call otherwise. Questions already read from the database need no spinner.
        loadingView = new LoadingView();
        // examDetailAdapter is created in initData and must already exist here, because it is
        // dereferenced; the spinner opens only when the adapter holds no pages yet.
        if (examDetailAdapter.getCount() == 0) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (!(loadingView instanceof DialogFragment))
                loadingView.show(fragmentManager, "");
            else
                VdsAgent.showDialogFragment((DialogFragment) loadingView, fragmentManager, "");
        }
    }

    /**
     * removeCallbacks before posting keeps only one chain of the self-reposting timer runnable
     * alive; posting with no delay adds the first second at once.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mTimeHandler.removeCallbacks(runnable);
        mTimeHandler.postDelayed(runnable, 0);
    }

    /**
     * The static flags checked here are left by the answer sheet or report screens; each branch
     * clears its flag so that it takes effect only once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isSave = true;

        // SELECT_PAGE holds a page picked on another screen, with -1 meaning none; it is reset
        // after use so that returning again does not jump a second time.
        if (Constants.SELECT_PAGE != -1) {
            vpExam.setCurrentItem(Constants.SELECT_PAGE, true);
            Constants.SELECT_PAGE = -1;
        }

        // Wrong-answer review: the timer stops and the adapter gets a filtered copy. The filter
        // keeps only questions that have options and a record whose status is not RIGHT, so with
        // one right, one wrong and one unanswered question (null record) only the wrong one is
        // shown.
        if (Constants.isShowErrorAnalyze) {
            stopTime();
            browseMode = ExamBrowseMode.BROWSER_ERROR_EXAM;
            examDetailAdapter.setStatus(doExamType);
            examDetailAdapter.setBrowseMode(browseMode);
            // 准备数据源
            ArrayList<Exam> listDataErro = new ArrayList<Exam>();
            for (Exam exam : Constants.EXAM_DATA) {
                if (exam.getExamOptionVos() != null && exam.getExamOptionVos().size() > 0 && exam.getExamRecord() != null
                        && exam.getExamRecord().getStatus() != ExamRecord.ExamRecordStatus.RIGHT) {
                    listDataErro.add(exam);
                }
            }
            // The adapter gets the ORM handle again before receiving the filtered list.
            examDetailAdapter.setOrm(orm);
            examDetailAdapter.setDatas(listDataErro);
            // The filtered list is a new list of pages, so the pager starts again from its first
            // page.
            vpExam.setCurrentItem(0);
            setRightButtonClickStatus();
            Constants.isShowErrorAnalyze = false;
        } else if (Constants.isShowAllAnalyze) {
            stopTime();
            browseMode = ExamBrowseMode.BROWSER_ALL_EXAM;
            examDetailAdapter.setStatus(doExamType);
            examDetailAdapter.setBrowseMode(browseMode);
            List<Exam> data = Constants.EXAM_DATA_REPORT;
            examDetailAdapter.setDatas(data);
            vpExam.setCurrentItem(0);
            setRightButtonClickStatus();
            Constants.isShowAllAnalyze = false;
        } else if (Constants.isRedo) {
            deleteThisChapterExamRecord();
            deleteLastExamRecord();
            browseMode = ExamBrowseMode.NORMAL;
            reDoExam();
            mLastTimeDuration = 0;//重置mLastTimeDuration为0，防止计算之前的时间
            showTime();
        }
    }

    /**
     * Stops the ticker while the screen is hidden; mThisTimeDuration keeps its count and onStart
     * resumes from it.
     */
    @Override
    protected void onStop() {
        mTimeHandler.removeCallbacks(runnable);
        super.onStop();
    }

    /**
     * Same restore as in onCreate, done before the superclass restores view state.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            String data = savedInstanceState.getString("EXAMDATAS");
            if (!TextUtils.isEmpty(data)) {
                Constants.EXAM_DATA = new Gson().fromJson(data, new TypeToken<List<Exam>>() {
                }.getType());
            }
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Both overloads write the same key, so the question list is saved whichever one the platform
     * calls.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        outState.putString("EXAMDATAS", new Gson().toJson(Constants.EXAM_DATA));
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("EXAMDATAS", new Gson().toJson(Constants.EXAM_DATA));
        super.onSaveInstanceState(outState);
    }

    /**
     * The title bar's menu button works only when the adapter has data. With no data the empty
     * view is shown.
     */
    private void setRightButtonClickStatus() {
        // A null list is treated like an empty one: the menu button is disabled and the no-data
        // view shows.
        if (examDetailAdapter.getDatas() != null && examDetailAdapter.getDatas().size() > 0) {
            mIsRightButtonClickable = true;
            mIncludeNoDownloadView.setVisibility(View.GONE);
        } else {
            mIsRightButtonClickable = false;
            mIncludeNoDownloadView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * STATUS defaults to 0, which loadDatas treats as chapter practice; the PAPER_ID and
     * OUTLINE_ID extras default to -1 when absent.
     */
    @Override
    protected void initData() {
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        doExamType = getIntent().getIntExtra("STATUS", 0);
        subjectId = getIntent().getIntExtra("SUBJECT_ID", -1);
        subjectTitle = getIntent().getStringExtra("SUBJECT_NAME");
        isUpdateExam = getIntent().getBooleanExtra("IS_UPDATE", false);
        avgRightRate = getIntent().getStringExtra(AVG_RIGHT_RATE);
        id_arraylist = getIntent().getIntegerArrayListExtra(ID_ARRAYLIST);
        title_arraylist = getIntent().getIntegerArrayListExtra(TITLE_ARRAYLIST);
        mGroupPosotion = getIntent().getIntExtra("GROUP_POSITION", 0);
        mChildPosotion = getIntent().getIntExtra("CHILD_POSITION", 0);
        title = getIntent().getStringExtra("TITLE");

        paperId = getIntent().getIntExtra("PAPER_ID", -1);
        outlineId = getIntent().getIntExtra("OUTLINE_ID", -1);

        // 初始化数据和控件
        vpExam.setOffscreenPageLimit(3);
        // The adapter must be created and attached before loadDatas, because the load callbacks
        // hand their questions straight to it.
        examDetailAdapter = new ExamDetailAdapter(getSupportFragmentManager(), this);
        examDetailAdapter.setOrm(orm);
        vpExam.addOnPageChangeListener(this);
        vpExam.setAdapter(examDetailAdapter);
        browseMode = ExamBrowseMode.NORMAL;// 这里的0代表自己做题而非查看错题或解析模式
        examDetailAdapter.setBrowseMode(browseMode);
        examDetailAdapter.setStatus(doExamType);

        // Starts the load for the current doExamType; the result arrives through the presenter
        // callbacks or, for local data, synchronously through setExamData.
        loadDatas();
        // The first-use guide starts with the left tip; its touch listener leads on to the right
        // one.
        if (SPUtils.getInstance(getApplicationContext()).getIsFirstInExam()) {
            to_left_relativeLayout.setVisibility(View.VISIBLE);
        }

        // Only error-book sessions show the remove-from-error-book icon.
        setRemoveErrorIconVisiablityByDoExamType();
    }

    @Override
    protected void initListener() {
        // First-use guide: the left tip leads to the right tip, which clears the first-use flag.
        to_left_relativeLayout.setOnTouchListener(new ExamDetailLeftTipTouchListener(this));
        to_right_relativeLayout.setOnTouchListener(new ExamDetailRightTipTouchListener(this));
    }

    /**
     * 处理该类时的加载策略，是去网络加载数据还是从数据库加载数据，调用不同的方法
     */
    public void loadDatas() {
        // The spinner is shown again here so that the refresh button also shows it while a retry
        // runs.
        if (loadingView != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (!(loadingView instanceof DialogFragment))
                loadingView.show(fragmentManager, "");
            else
                VdsAgent.showDialogFragment((DialogFragment) loadingView, fragmentManager, "");
        }
        // Codes 0, 1, 3, 14 and 4 each start a load; any other value starts no request.
        switch (doExamType) {
            case 0:// 章节练习
                requestChapterExam();
                break;
            case 1:// 历年真题
                requestTrueExam();
                break;
            case 3:// 每日一练
                requestDayTrueExam();
                break;
            case 14:// 错题集
                requestErrorExam();
                break;
            case 4:// 收藏集
                requestCollectionExam();
                break;
            default:
                break;
        }
    }

    /**
     * Reads the resume rows for the current outline and user; isError selects between two sets of
     * rows, and getLastPosition asks for isError 0. The uid is cast to int to match the Integer
     * binding array.
     */
    private List<UserRecordForLib> queryLoacl(int isError) {
        QueryBuilder qb;
        qb = new QueryBuilder<UserRecordForLib>(UserRecordForLib.class).where(
                "outlineId=? and uid=? and isError=?", new Integer[]{outlineId, (int) spUtils.getUid(), isError});
        return orm.query(qb);
    }

    /**
     * Resume rows for the current paper and user.
     */
    private List<UserRecordForLibTrue> queryLoaclForTrue() {
        QueryBuilder qb;
        qb = new QueryBuilder<UserRecordForLibTrue>(UserRecordForLibTrue.class)
                .where("paperId=? and uid=?", new Integer[]{paperId, (int) spUtils.getUid()});
        return orm.query(qb);
    }

    @Override
    protected void initView() {
        initStyles();
    }

    /**
     * A single title-bar action with id 1; ExamDetailTitleActionListener decides what each
     * title-bar click does.
     */
    @Override
    protected void initTitlebar() {
        titlebar.showCenter(true).addAction(new TitleBar.Action(1, 0,
                R.drawable.more_day)).setOnActionListener(new ExamDetailTitleActionListener(this));
    }

    /**
     * Returns without a request when there is no question or no network; the request runs on an IO
     * thread and its result is delivered on the main thread, with currentItem passed so the
     * subscriber knows which page was removed.
     */
    final void removeErrorExam(Exam exam, final int currentItem) {
        if (exam == null || !NetworkUtils.isNetworkAvailable(this)) {
            return;
        }
        RequestService.createApiService().removeErrorExam(exam.getExamQuestionId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RemoveErrorExamSubscriber(this, currentItem));
    }

    /**
     * Picks one of two colour sets from the stored skin flag; changeSkin calls it again after the
     * flag changes, so every view touched here must handle both sets.
     */
    @Override
    protected void initStyles() {
        super.initStyles();
        setRemoveErrorIconVisiablityByDoExamType();
        if (spUtils.isDefaultSkin()) {
            titlebar.setBackgroundss(R.color.primary);
            titlebar.setTitlecolor(R.color.white);
            titlebar.setTvTimeColor(R.color.white);
            titlebar.setImagesBg(true);
            mIncludeNoDownloadView.setBackgroundColor(getResources().getColor(R.color.white));
            mNetWeakLayout.setBackgroundColor(getResources().getColor(R.color.white));
            StatusBarCompat.compat(this, getResources().getColor(R.color.primary));
        } else {
            titlebar.setBackgroundss(R.color.c242424);
            titlebar.setTitlecolor(R.color.c575759);
            titlebar.setTvTimeColor(R.color.c575759);
            titlebar.setImagesBg(false);
            mIncludeNoDownloadView.setBackgroundColor(getResources().getColor(R.color.c_20282f));
            mNetWeakLayout.setBackgroundColor(getResources().getColor(R.color.c_20282f));
            StatusBarCompat.compat(this, getResources().getColor(R.color.c242424));
        }
    }

    /**
     * Besides showing the icon, it sets the icon's enabled state for the page currently shown.
     */
    private void setRemoveErrorIconVisiablityByDoExamType() {
        if (doExamType == DoExamType.DO_ERROR_EXAM) {
            titlebar.setIvRemoveErrorExamVisiablity(true);
            setIvRemoveErrorExamStyle(vpExam.getCurrentItem());
        }
    }

    /**
     * Hides the soft keyboard while pages scroll, so typing on one question does not leave the
     * keyboard over the next one.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        boolean active = ((InputMethodManager) SiFaApplication.getInstance()
                .getSystemService(Context.INPUT_METHOD_SERVICE)).isActive();
        if (active) {
            View view = getCurrentFocus();
            if (view != null) {
                InputMethodManager manager = (InputMethodManager) SiFaApplication.getInstance().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Each newly selected page updates the remove icon, because removal is tracked per page
     * position.
     */
    @Override
    public void onPageSelected(int position) {
        setIvRemoveErrorExamStyle(position);
    }

    /**
     * A page already removed from the error book gets the disabled icon and a half-transparent
     * label, and the icon stops accepting clicks; other pages get the enabled look for the current
     * skin.
     */
    final void setIvRemoveErrorExamStyle(int position) {
        if (mRemoveErrorExamPositions.contains(position)) {
            titlebar.setIvRemoveErrorExamClickable(false);
            if (spUtils.isDefaultSkin()) {
                titlebar.setRemoveErrorExamSrc(R.drawable.remove_error_exam_day_disable);
                titlebar.setRemoveErrorExamTextColor(R.color.half_white);
            } else {
                titlebar.setRemoveErrorExamSrc(R.drawable.remove_error_exam_night_disable);
                titlebar.setRemoveErrorExamTextColor(R.color.half_575759);
            }
        } else {
            titlebar.setIvRemoveErrorExamClickable(true);
            if (spUtils.isDefaultSkin()) {
                titlebar.setRemoveErrorExamSrc(R.drawable.remove_error_exam_day);
                titlebar.setRemoveErrorExamTextColor(R.color.white);
            } else {
                titlebar.setRemoveErrorExamSrc(R.drawable.remove_error_exam_night);
                titlebar.setRemoveErrorExamTextColor(R.color.c575759);
            }
        }
    }

    /**
     * A normal swipe onto the last page goes DRAGGING, SETTLING, IDLE, so misScrolled is true at
     * IDLE and nothing extra happens. A drag on the last page that cannot move goes DRAGGING then
     * IDLE with misScrolled still false, and that case opens the answer sheet, except in
     * error-book mode.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_DRAGGING:
                misScrolled = false;
                break;
            case ViewPager.SCROLL_STATE_SETTLING:
                misScrolled = true;
                break;
            case ViewPager.SCROLL_STATE_IDLE:
                int currentItem = vpExam.getCurrentItem();
                PagerAdapter pagerAdapter = vpExam.getAdapter();
                // With no pages this is -1, which no current item can match, so an empty pager
                // never opens the answer sheet.
                int lastPositon = pagerAdapter.getCount() - 1;
                if (currentItem == lastPositon && !misScrolled) {
                    if (doExamType == DoExamType.DO_ERROR_EXAM) {// 错题集做到最后一题时不跳转答题卡
                        break;
                    } else {
                        toAnswerActivity();
                    }
                }
                // Set to true after handling IDLE so that a later IDLE with no fresh drag does not
                // open the answer sheet again.
                misScrolled = true;
                break;
        }
    }

    /**
     * Restarts the session in place. For papers the answer records stamped with this session's
     * timeMillis are deleted and the questions are read again from the database; other types have
     * their records cleared in memory. The adapter then gets the list again from page 0.
     */
    private void reDoExam() {
        countIsFinish = false;
        isReport = false;
        restartContinue = true;
        Constants.isRedo = false;
        isSave = false;
        if (doExamType == DoExamType.DO_TRUE_EXAM) {
            if (isPaperModel()) {
                // Paper mode matches records by paperId, otherwise by outlineId; both filters also
                // require doExamTime to equal timeMillis.
                WhereBuilder builderFroLib = new WhereBuilder(ExamRecord.class).where(
                        "categoryId=? and subjectId=? and paperId=? and uid=? and doExamTime=?", new Object[]{
                                spUtils.getCategoryId(), subjectId, paperId, spUtils.getUid(), timeMillis});
                orm.delete(builderFroLib);
            } else {
                WhereBuilder builderFroLib = new WhereBuilder(ExamRecord.class).where(
                        "categoryId=? and subjectId=? and outlineId=? and uid=? and doExamTime=?", new Object[]{
                                spUtils.getCategoryId(), subjectId, outlineId, spUtils.getUid(), timeMillis});
                orm.delete(builderFroLib);
            }
            // Reloading replaces the question objects, so answers held on the old objects are
            // dropped as well.
            Constants.EXAM_DATA = queryExamData();
        } else {
            for (Exam exam : Constants.EXAM_DATA) {
                exam.setExamRecord(null);
            }
        }
        // Tells the adapter not to read saved records, so the restarted pages open unanswered.
        examDetailAdapter.setIsReadRecord(false);
        examDetailAdapter.setStatus(doExamType);
        examDetailAdapter.setBrowseMode(browseMode);
        examDetailAdapter.setDatas(Constants.EXAM_DATA);
        setRightButtonClickStatus();
        vpExam.setCurrentItem(0);
    }

    private void requestChapterExam() {
        if (isUpdateExam) {
            ChapterExamPresenter chapterExamPresenter = new ChapterExamPresenter(this);
            chapterExamPresenter.getChapterExam();
        } else {
            List<Exam> exams = queryExam();
            setExamData(exams);
        }
    }

    /**
     * Each stored question gets a createAt stamp as it is received, so ascending createAt gives
     * the order in which they arrived; questions stamped in the same millisecond tie.
     */
    private List<Exam> queryExam() {
        QueryBuilder<Exam> query = new QueryBuilder<Exam>(Exam.class).where("categoryId=? and subjectId=? and outlineId=?",
                new Integer[]{(int) spUtils.getCategoryId(), subjectId, outlineId});
        query.appendOrderAscBy("createAt");
        return orm.query(query);
    }

    /**
     * Uses the cached paper only when offline and the cache is not empty; in every other case,
     * including offline with no cache, the presenter is asked, and a failure shows the
     * weak-network layout through failed.
     */
    private void requestTrueExam() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            List<Exam> exams = queryTrueExam();
            if (exams != null && exams.size() > 0) {
                setExamData(exams);
                return;
            }
        }

        PaperExamPresenter trueExamPresenter = new PaperExamPresenter(this);
        trueExamPresenter.getPaperExam();
    }

    private void requestDayTrueExam() {
        DayTrueExamPresenter dayTrueExamPresenter = new DayTrueExamPresenter(this);
        dayTrueExamPresenter.getDayTrueExam();
    }

    private void requestErrorExam() {
        new ChapterExamPresenter(this).getErrorExam();
    }

    private void requestCollectionExam() {
        new ChapterExamPresenter(this).getCollectionExam();
    }

    /**
     * Same ordering as queryExam, but matched on paperId instead of outlineId.
     */
    private List<Exam> queryTrueExam() {
        QueryBuilder<Exam> query = new QueryBuilder<Exam>(Exam.class).where("categoryId=? and subjectId=? and paperId=?",
                new Integer[]{(int) spUtils.getCategoryId(), subjectId, paperId});
        query.appendOrderAscBy("createAt");
        return orm.query(query);
    }

    /**
     * Chooses the paper query or the chapter query with the same isPaperModel test used for
     * deletions in reDoExam.
     */
    private List<Exam> queryExamData() {
        if (isPaperModel()) {
            return queryTrueExam();
        } else {
            return queryExam();
        }
    }

    private boolean isBroswerModel() {
        return browseMode != ExamBrowseMode.NORMAL;
    }

    /**
     * getLastPosition also loads the saved duration, so it must run before showContentBox starts
     * the timer. The pager opens on the question after the saved one unless that one is page 0 or
     * the last page: with 10 questions, progress 4 opens page 5, progress 9 stays on 9, and
     * progress 0 stays on 0.
     */
    private void setExamData(List<Exam> exams) {
        if (exams != null && exams.size() > 0) {
            Constants.EXAM_DATA = exams;
            int position = getLastPosition();
            examDetailAdapter.setDatas(exams);
            setRightButtonClickStatus();
            if ((position+1) < exams.size() && position != 0) {
                vpExam.setCurrentItem(position + 1);
            } else {
                vpExam.setCurrentItem(position);
            }
            showContentBox();
            timeMillis = System.currentTimeMillis();
        } else {
            // With no questions only the no-data view is shown; the content box stays hidden and
            // the timer does not start.
            mIncludeNoDownloadView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the examProgress of the first matching resume row and, as a side effect, sets
     * mLastTimeDuration to that row's saved seconds. Other exam types and a missing row return 0
     * and leave the duration unchanged.
     */
    private int getLastPosition() {
        if (doExamType == DoExamType.DO_CHAPTER_EXAM) {
            List<UserRecordForLib> recordForLibs = queryLoacl(0);
            if (recordForLibs != null && recordForLibs.size() > 0) {
                int position = recordForLibs.get(0).examProgress;
                mLastTimeDuration = recordForLibs.get(0).duration;
                return position;
            }
        } else if (doExamType == DoExamType.DO_TRUE_EXAM) {
            List<UserRecordForLibTrue> userRecords = queryLoaclForTrue();
            if (userRecords != null && userRecords.size() > 0) {
                int position = userRecords.get(0).examProgress;
                mLastTimeDuration = userRecords.get(0).duration;
                return position;
            }
        }
        return 0;
    }

    /**
     * Making the content visible also starts the timer, so the timer runs only once questions are
     * on screen.
     */
    private void showContentBox() {
        rlContentRootBox.setVisibility(View.VISIBLE);
        showTime();
    }

    String mMinute;
    String mSecond;

    /**
     * The count starts from the saved duration, or from 0 when none was loaded; because the first
     * tick runs at once, a saved 30 s shows as 00 : 31.
     */
    public void showTime() {
        if (mLastTimeDuration != 0) {
            mThisTimeDuration = mLastTimeDuration;
        } else {
            mThisTimeDuration = 0;
        }
        // 开启handler
        mTimeHandler.removeCallbacks(runnable);
        mTimeHandler.postDelayed(runnable, 0);
    }

    /**
     * Only removes the pending tick; the count in mThisTimeDuration is kept, so showTime or
     * onStart carries on from it.
     */
    public void stopTime() {
        // 暂停handler
        mTimeHandler.removeCallbacks(runnable);
    }

    private void saveExamRecordData() {
        isValid = 0;

        QueryBuilder<ExamRecord> QueryBuilder = new QueryBuilder<ExamRecord>(ExamRecord.class).where(
                "categoryId=? and subjectId=? and paperId=?  and uid=? and isValid=?",
                new Integer[]{(int) spUtils.getCategoryId(), subjectId, paperId, (int) spUtils.getUid(), 0});
        ArrayList<ExamRecord> examRecords = orm.query(QueryBuilder);
        // 保存练习记录
        for (int i = 0, size = examRecords.size(); i < size; i++) {
            ExamRecord examRecord = examRecords.get(i);
            orm.save(examRecord);
        }

        uploadTrueExamRecord(isValid);
        restartContinue = false;
        finish();
    }

    private CountDownTimer countDownTimer;

    /**
     * Holds the activity through a WeakReference so queued messages do not keep a finished
     * activity in memory; messages that arrive after it is gone are dropped. Only what 0 is
     * handled, and it moves to the next question.
     */
    static class ThisHandler extends Handler {
        private WeakReference<ExamDetailActivity> wrActivity;

        public ThisHandler(ExamDetailActivity examDetailActivity) {
            wrActivity = new WeakReference<ExamDetailActivity>(examDetailActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            ExamDetailActivity examDetailActivity = wrActivity.get();
            if (examDetailActivity != null) {
                switch (msg.what) {
                    case 0:
                        examDetailActivity.showNextQuestion();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Carries the one-second timer runnable; runnables posted to it are run directly and do not
     * pass through handleMessage.
     */
    ThisHandler mTimeHandler = new ThisHandler(this);

    /**
     * Seconds loaded from a saved resume row by getLastPosition; onResume sets it to 0 before a
     * redo so that the old time is not counted.
     */
    private long mLastTimeDuration =0;
    /**
     * Seconds counted in this session; it is written into the resume rows and the upload JSON, and
     * sent to the report screen.
     */
    long mThisTimeDuration = 0;
    /**
     * Adds one second, formats minutes and seconds with a leading zero below 10, and re-posts
     * itself. Minutes are not wrapped into hours: 125 s shows 02 : 05 and 3725 s shows 62 : 05.
     */
    Runnable runnable = new Runnable() {
        public void run() {
            mThisTimeDuration++;
            mMinute = (mThisTimeDuration / 60) > 9 ? "" + (mThisTimeDuration / 60) : "0"
                    + (mThisTimeDuration / 60);
            mSecond = (mThisTimeDuration % 60) > 9 ? "" + (mThisTimeDuration % 60) : "0"
                    + (mThisTimeDuration % 60);
            mTvTime.setText(mMinute + " : " + mSecond);
            //每个1s执行一次Runnable
            mTimeHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Counts the answered questions. If any are unanswered, a confirmation dialog opens (18
     * answered out of 20 opens it); if all are answered, COMMIT_ANSWER is set and the answer sheet
     * opens directly.
     */
    private void doJiaoJuan() {

        finishedCount = 0;

        for (int i = 0; i < Constants.EXAM_DATA.size(); i++) {
            if (Constants.EXAM_DATA.get(i).isSelect()) {
                finishedCount++;
            }
        }
        if (finishedCount < Constants.EXAM_DATA.size()) {
            showCommitDialog();
        } else {
            Constants.COMMIT_ANSWER = true;
            toAnswerActivity();
        }
    }

    private void doSheet() {
        Intent intent = new Intent(ExamDetailActivity.this, AnswerSheetActivity.class);
        intent.putExtra("STATUS", doExamType);
        intent.putExtra("BROWSER_MODE", browseMode);
        startActivityForResult(intent, START_ANSWER_SHEET_ACT);
    }

    private void computerAnalyze() {
        final DoExamFragment doExamFragment = examDetailAdapter.getCurrentFragment();
        if (doExamFragment != null) {
            doExamFragment.showAnalyze();
        }
    }

    /**
     * SubmitAnswerSureListener decides what the confirm button does; the left button label reads
     * as continuing with the questions.
     */
    private void showCommitDialog() {
        final CancleAndSureDialog dialog = new CancleAndSureDialog(this);

        dialog.setTitleAndContent("", getResources().getString(R.string.exam_commit_hint));
        dialog.setRightButtonName(getResources().getString(R.string.commit_answer1));
        dialog.setLeftButtonName(getResources().getString(R.string.continue_do));
        dialog.setDialogSureListener(new SubmitAnswerSureListener(this, dialog));
        dialog.show();
    }

    /**
     * Saved answers are merged into EXAM_DATA before the sheet opens. The sheet receives the
     * adapter's list, which in wrong-answer review is the filtered list and not EXAM_DATA.
     */
    final void toAnswerActivity() {
        if (Constants.EXAM_DATA != null && Constants.EXAM_DATA.size() > 0) {
            setExamRecordsForNotShowExams();
        }

        Constants.EXAM_DATA_ANSWERSHEET = examDetailAdapter.getDatas();
        Intent intent = new Intent(this, AnswerSheetActivity.class);
        intent.putExtra("STATUS", doExamType);
        intent.putExtra("BROWSER_MODE", browseMode);
        startActivityForResult(intent, START_ANSWER_SHEET_ACT);
    }

    // 用本地保存的做题记录补全已做试题的作答记录
    private void setExamRecordsForNotShowExams() {
        // Besides giving the saved progress, this call reloads mLastTimeDuration from the database
        // for chapter and paper sessions; a progress of 0 means there is nothing to merge.
        int position = getLastPosition();
        if (position == 0) {
            return;
        }
        // Only the questions before the saved progress are filled, and the loop stops at the end
        // of the list, so progress 5 with 3 questions fills indexes 0 to 2.
        for (int i = 0; i < position; i++) {
            if (doExamType == DoExamType.DO_TRUE_EXAM || doExamType == DoExamType.DO_CHAPTER_EXAM) {// 历年真题或章节联系
                if (i == Constants.EXAM_DATA.size()) {
                    break;
                } else if (i > Constants.EXAM_DATA.size()) {
                    break;
                }
                // The record id is built by ExamUtil with 0 for chapter and 1 for paper questions,
                // so each type looks up its own stored records.
                ExamRecord queryRecordForLib = null;
                if (doExamType == DoExamType.DO_CHAPTER_EXAM) {
                    queryRecordForLib = ExamUtil.queryRecordForLib(orm, ExamUtil.getRecordIdForLib(
                            Constants.EXAM_DATA.get(i), ExamDetailActivity.this, 0, 0));
                } else if (doExamType == DoExamType.DO_TRUE_EXAM) {
                    queryRecordForLib = ExamUtil.queryRecordForLib(orm, ExamUtil.getRecordIdForLib(
                            Constants.EXAM_DATA.get(i), ExamDetailActivity.this, 1, 0));
                }
                // Only a record that was found replaces the question's record, so answers given in
                // this session are kept for questions with nothing stored.
                if (queryRecordForLib != null) {
                    Constants.EXAM_DATA.get(i).setExamRecord(queryRecordForLib);
                }
            }
        }
    }

    /**
     * 显示退出考试对话框
     */
    final void showExamExitDialog() {
        // Both are reset before the dialog opens; ExitExamSureListener handles the confirm action.
        isValid = 0;
        restartContinue = false;
        final CancleAndSureDialog dialog = new CancleAndSureDialog(this);

        dialog.setTitleAndContent("", getResources().getString(R.string.exam_exit));
        dialog.setRightButtonName("确认");
        dialog.setDialogSureListener(new ExitExamSureListener(this, dialog));
        dialog.show();
    }

    /**
     * Keeps the records of answered questions, and examProgress ends as the index of the last
     * answered one: answers at 0, 2 and 5 give 5. With nothing answered examProgress keeps its
     * earlier value. Records are stored only for chapter and paper sessions, followed by a resume
     * row holding progress and elapsed seconds.
     */
    final void saveExamRecord() {
        final List<ExamRecord> examRecords = new ArrayList<ExamRecord>();
        for (int x = 0, size = Constants.EXAM_DATA.size(); x < size; x++) {
            final Exam exam = Constants.EXAM_DATA.get(x);
            if (exam.isSelect()) {
                examRecords.add(exam.getExamRecord());
                examProgress = x;
            }
        }
        final int categoryId = (int) spUtils.getCategoryId();

        if (examRecords.size() > 0) {
            if (doExamType == DoExamType.DO_CHAPTER_EXAM || doExamType == DoExamType.DO_TRUE_EXAM) {
                // 退出时只记录做过的，未做的不记录
                orm.save(examRecords);
            }
        }
        // 保存用户已做到第几道题的数据
        if (doExamType == DoExamType.DO_CHAPTER_EXAM) {
            int categoryId1 = (int) spUtils.getCategoryId();
            // The resume row stores the elapsed seconds as duration, which getLastPosition loads
            // back into mLastTimeDuration so the timer carries on next time.
            UserRecordForLib userRecordForLib = new UserRecordForLib();
            userRecordForLib.uid = (int) spUtils.getUid();
            userRecordForLib.outlineId = outlineId;
            userRecordForLib.duration = mThisTimeDuration;
            userRecordForLib.isRecord = true;
            userRecordForLib.categoryId = categoryId1;
            userRecordForLib.subjectId = subjectId;
            userRecordForLib.examProgress = examProgress;
            userRecordForLib.isError = 0;
            userRecordForLib.genId();
            orm.save(userRecordForLib);
        } else if (doExamType == DoExamType.DO_TRUE_EXAM) {
            // Paper resume rows are keyed by paperId, which is what queryLoaclForTrue looks up.
            final UserRecordForLibTrue qbtrue = new UserRecordForLibTrue();
            qbtrue.uid = (int) spUtils.getUid();
            qbtrue.paperId = paperId;
            qbtrue.isRecord = true;
            qbtrue.duration = mThisTimeDuration;
            qbtrue.categoryId = categoryId;
            qbtrue.subjectId = subjectId;
            qbtrue.examProgress = examProgress;
            qbtrue.genId();
            orm.save(qbtrue);
        }
    }

    // 保存练习记录信息，供我的界面显示最后一次练习科目
    final void saveExamLastPractice() {
        // Entries are matched only by uid, so every earlier entry for this user of this type is
        // removed before the new one is saved.
        deleteLastExamRecord();// 先将上次练习记录删除，再保存最新的记录,保证只有一条练习记录
        if (doExamType == DoExamType.DO_CHAPTER_EXAM) {
            ExamLastPractice examLastPractice = new ExamLastPractice();
            examLastPractice.uid = (int) spUtils.getUid();
            examLastPractice.categoryId = (int) spUtils.getCategoryId();
            examLastPractice.id_arraylist = id_arraylist;
            examLastPractice.title_arraylist = title_arraylist;
            examLastPractice.isUpdateExam = true;
            examLastPractice.subjectId = subjectId;
            examLastPractice.outlineId = outlineId;
            examLastPractice.mTitle = title;
            examLastPractice.genId();
            examLastPractice.mGroupPosition = mGroupPosotion;
            examLastPractice.isAllExamHasdone = false;
            examLastPractice.isLastChapter = false;
            // When every question is answered, the entry points to the next chapter. With ids [11,
            // 12, 13] and outlineId 12 it stores outlineId 13 and the title at index 2; outlineId
            // 13, or a list of 0 or 1 ids, marks the last chapter. An outlineId missing from the
            // list keeps the current chapter.
            if (isAllExamHasdone(Constants.EXAM_DATA)) {
                examLastPractice.isAllExamHasdone = true;
                if (id_arraylist.size() == 1 || id_arraylist.size() == 0) {
                    examLastPractice.isLastChapter = true;
                } else {
                    if (outlineId != id_arraylist.get(id_arraylist.size() - 1)) {
                        for (int i = 0, size = id_arraylist.size(); i < size; i++) {
                            if (outlineId == id_arraylist.get(i)) {
                                examLastPractice.outlineId = id_arraylist.get(i + 1);
                                // Appending "" turns the Integer taken from title_arraylist into a
                                // String.
                                examLastPractice.nextChapterTitle = title_arraylist.get(i + 1) + "";
                                break;
                            }
                        }
                    } else {
                        examLastPractice.isLastChapter = true;// 是最后一章
                    }
                }
            }
            orm.save(examLastPractice);
        } else if (doExamType == DoExamType.DO_TRUE_EXAM) {
            ExamLastTruePractice examLastTruePractice = new ExamLastTruePractice();
            examLastTruePractice.paperId = paperId;
            examLastTruePractice.mTitle = title;
            examLastTruePractice.uid = (int) spUtils.getUid();
            examLastTruePractice.categoryId = (int) spUtils.getCategoryId();
            examLastTruePractice.doExamType = doExamType;
            examLastTruePractice.subjectId = subjectId;
            examLastTruePractice.genId();
            orm.save(examLastTruePractice);
        }
    }

    // 根据id集合判断当前章节是否是最后一章，如果是就返回true，否则返回false
    private boolean judgeIsLastChapter() {
        if (id_arraylist.size() == 1 || id_arraylist.size() == 0) {
            return true;
        } else {
            if (outlineId != id_arraylist.get(id_arraylist.size() - 1)) {
                for (int i = 0; i < id_arraylist.size(); i++) {
                    if (outlineId == id_arraylist.get(i)) {
                        outlineId = id_arraylist.get(i + 1);
                        name = title_arraylist.get(i + 1) + "";
                        return false;
                    }
                }
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 删除最近练习记录
     */
    private void deleteLastExamRecord() {
        if (doExamType == DoExamType.DO_CHAPTER_EXAM) {
            WhereBuilder builder = new WhereBuilder(ExamLastPractice.class).where("uid=?",
                    new Integer[]{(int) (spUtils.getUid())});
            orm.delete(builder);
        } else if (doExamType == DoExamType.DO_TRUE_EXAM) {
            WhereBuilder builder = new WhereBuilder(ExamLastTruePractice.class).where("uid=?",
                    new Integer[]{(int) (spUtils.getUid())});
            orm.delete(builder);
        }
    }

    /**
     * Retry button: taps within 1000 ms of the last one are ignored, so a fast double tap does not
     * start two loads.
     */
    @OnClick(R.id.iv_refresh)
    public void onViewClicked() {
        if (!AvoidDoubleClickUtil.isFastDoubleClick(1000)) {
            // 处理加载对话框或加载网络重试
            loadDatas();
        }
    }

    /**
     * Builds the drop-down menu for collecting, font size and skin. The window is focusable and
     * has a background drawable, which PopupWindow needs before an outside touch can dismiss it.
     * The collect label shows the current page's favourite state, or the uncollected state when
     * there are no questions.
     */
    final void showMenu() {
        View menu_exam = View.inflate(this, R.layout.menu_exam, null);
        int width_menu_exam = getResources().getDimensionPixelOffset(R.dimen.d_120);
        final PopupWindow popupWindow = new PopupWindow(menu_exam, width_menu_exam, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        LinearLayout ll_collect_exam = (LinearLayout) menu_exam.findViewById(R.id.ll_collect_exam);
        final TextView tv_collect_exam = (TextView) menu_exam.findViewById(R.id.tv_collect_exam);
        final ImageView tv_collect_exam_img = (ImageView) menu_exam.findViewById(R.id.iv_collect_exam);
        // The click listener gets the popup so it can close it after acting on the current
        // question.
        ll_collect_exam.setOnClickListener(new CollectExamClickListener(this, popupWindow));

        boolean isFavorite = false;
        if (examDetailAdapter.getDatas() != null && examDetailAdapter.getDatas().size() > 0) {
            int currentItem = vpExam.getCurrentItem();
            isFavorite = examDetailAdapter.getDatas().get(currentItem).getAnalysisVO().getIsFavorite();
        }
        if (spUtils.isDefaultSkin()) {
            if (isFavorite) {
                tv_collect_exam.setText(getResources().getString(R.string.collect_exam_cancel));
                tv_collect_exam_img.setImageResource(R.drawable.cancel_collect_exam);
            } else {
                tv_collect_exam.setText(getResources().getString(R.string.collect_exam));
                tv_collect_exam_img.setImageResource(R.drawable.collect_exam);
            }
            tv_collect_exam.setTextColor(getResources().getColor(R.color.white));
        } else {

            if (isFavorite) {
                tv_collect_exam.setText(getResources().getString(R.string.collect_exam_cancel));
                tv_collect_exam_img.setImageResource(R.drawable.cannel_collect_exam_night);
            } else {
                tv_collect_exam.setText(getResources().getString(R.string.collect_exam));
                tv_collect_exam_img.setImageResource(R.drawable.collect_exam_night);
            }
            tv_collect_exam.setTextColor(getResources().getColor(R.color.c_6a7374));
        }

        final TextView tv_small = (TextView) menu_exam.findViewById(R.id.tv_small);
        final TextView tv_middle = (TextView) menu_exam.findViewById(R.id.tv_middle);
        final TextView tv_large = (TextView) menu_exam.findViewById(R.id.tv_large);
        // Colours the three size labels so that the stored size stands out.
        setSmallStyle(tv_small, tv_middle, tv_large);
        tv_small.setOnClickListener(new FontSizeSmallClickListener(this, popupWindow));
        tv_middle.setOnClickListener(new FontSizeMiddleClickListener(this, popupWindow));
        tv_large.setOnClickListener(new FontSizeLargeClickListener(this, popupWindow));

        final TextView tv_day = (TextView) menu_exam.findViewById(R.id.tv_day);
        final TextView tv_night = (TextView) menu_exam.findViewById(R.id.tv_night);
        if (spUtils.isDefaultSkin()) {
            tv_day.setTextColor(getResources().getColor(R.color.primary));
            tv_night.setTextColor(getResources().getColor(R.color.white));
            Drawable drawable_day = getResources().getDrawable(R.drawable.exam_day);
            tv_day.setCompoundDrawablesWithIntrinsicBounds(drawable_day, null, null, null);
            Drawable drawable_night = getResources().getDrawable(R.drawable.exam_night);
            tv_night.setCompoundDrawablesWithIntrinsicBounds(drawable_night, null, null, null);
        } else {
            tv_day.setTextColor(getResources().getColor(R.color.c_6a7374));
            tv_night.setTextColor(getResources().getColor(R.color.primary_dark));
            Drawable drawable_day = getResources().getDrawable(R.drawable.exam_day_night_default);
            tv_day.setCompoundDrawablesWithIntrinsicBounds(drawable_day, null, null, null);
            Drawable drawable_night = getResources().getDrawable(R.drawable.exam_night_click);
            tv_night.setCompoundDrawablesWithIntrinsicBounds(drawable_night, null, null, null);
        }
        // Each skin choice closes the menu, stores the skin and recolours the screen; the size
        // labels are recoloured too because their colours depend on the skin.
        tv_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                changeSkin(true);
                setSmallStyle(tv_small, tv_middle, tv_large);
            }
        });
        tv_night.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                changeSkin(false);
                setSmallStyle(tv_small, tv_middle, tv_large);
            }
        });

        // Aligns the menu's right edge with the title bar's: a 1080 px bar and a 360 px menu give
        // an x offset of 720.
        int offsetX = titlebar.getWidth() - width_menu_exam;
        int offsetY = getResources().getDimensionPixelOffset(R.dimen.d_3);

        if (!(popupWindow instanceof PopupWindow))
            popupWindow.showAsDropDown(titlebar, offsetX, offsetY);
        else
            VdsAgent.showAsDropDown(popupWindow, titlebar, offsetX, offsetY);
    }

    // 试题已收藏时上传收藏，否则取消收藏
    final void addOrDeleteCollectExam(Exam exam) {
        // Non-material questions send 0 as the material id; questions inside a material group send
        // their group's id, which both the collect and uncollect calls take.
        final boolean isFavorite = exam.getAnalysisVO().getIsFavorite();
        final int examQuestionId = exam.getExamQuestionId();
        int materiaId = 0;
        if (ExamUtil.isMaterial(exam.getIsMaterial())) {
            materiaId = exam.getMateriaId();
        }
        // The favourite flag already on the question chooses between the add call and the delete
        // call; each has its own subscriber holding the question.
        if (isFavorite) {
            RequestService.createApiService().addCollectedExam(examQuestionId, materiaId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CollectExamSubscriber(this, exam));

        } else {
            RequestService.createApiService().deleteCollectedExam(examQuestionId, materiaId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CancelCollectExamSubscriber(this, exam));
        }
    }

    /**
     * Stores the skin, tells local receivers through ACTION_CHANGE_SKIN with the boolean in the
     * "data" extra, then restyles this screen's own views.
     */
    final void changeSkin(boolean isSkinDefault) {
        spUtils.setDefaultSkin(isSkinDefault);
        Intent intent = new Intent("ACTION_CHANGE_SKIN");
        intent.putExtra("data", isSkinDefault);
        mLocalBroadcastManager.sendBroadcast(intent);
        initStyles();
    }

    /**
     * Highlights the label of the stored font size in the current skin's accent colour and sets
     * the other two to the normal colour; a stored value other than small, middle or large leaves
     * all three colours as they were.
     */
    final void setSmallStyle(TextView tv_small, TextView tv_middle, TextView tv_large) {
        String fontSize = spUtils.getFontSize();

        if (spUtils.isDefaultSkin()) {
            if ("small".equals(fontSize)) {
                tv_small.setTextColor(getResources().getColor(R.color.primary));
                tv_middle.setTextColor(getResources().getColor(R.color.white));
                tv_large.setTextColor(getResources().getColor(R.color.white));
            } else if ("middle".equals(fontSize)) {
                tv_middle.setTextColor(getResources().getColor(R.color.primary));
                tv_small.setTextColor(getResources().getColor(R.color.white));
                tv_large.setTextColor(getResources().getColor(R.color.white));
            } else if ("large".equals(fontSize)) {
                tv_large.setTextColor(getResources().getColor(R.color.primary));
                tv_middle.setTextColor(getResources().getColor(R.color.white));
                tv_small.setTextColor(getResources().getColor(R.color.white));
            }
        } else {
            if ("small".equals(fontSize)) {
                tv_small.setTextColor(getResources().getColor(R.color.c556c80));
                tv_middle.setTextColor(getResources().getColor(R.color.c_6a7374));
                tv_large.setTextColor(getResources().getColor(R.color.c_6a7374));
            } else if ("middle".equals(fontSize)) {
                tv_middle.setTextColor(getResources().getColor(R.color.c556c80));
                tv_small.setTextColor(getResources().getColor(R.color.c_6a7374));
                tv_large.setTextColor(getResources().getColor(R.color.c_6a7374));
            } else if ("large".equals(fontSize)) {
                tv_large.setTextColor(getResources().getColor(R.color.c556c80));
                tv_middle.setTextColor(getResources().getColor(R.color.c_6a7374));
                tv_small.setTextColor(getResources().getColor(R.color.c_6a7374));
            }
        }
    }

    /**
     * Back is always consumed. Browse mode 0 (answering) asks before leaving, modes 1 and 2
     * (review) return to the report, and any other mode simply closes the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            switch (browseMode) {
                case 0:
                    showExamExitDialog();
                    break;
                case 1:
                case 2:
                    toReportActivity();
                    break;
                default:
                    finish();
                    break;
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * These getters let the presenters build their requests from the session's ids; the category
     * id and the user id come from SPUtils.
     */
    @Override
    public long getCategoryId() {
        return spUtils.getCategoryId();
    }

    @Override
    public int getSubjectId() {
        return subjectId;
    }

    @Override
    public long getOutlineId() {
        return outlineId;
    }

    /**
     * Chapter load callback: the spinner closes first and the list is cleared. When the status is
     * 1 with data, each wrapper becomes one question, or for a material group all of its
     * sub-questions, each stamped with the group's fields. Only chapter sessions save the
     * questions, after they are shown. Any other status shows the weak-network layout.
     */
    @Override
    public void success(ExamInfo t) {
        loadingView.dismissAllowingStateLoss();
        currentExams.clear();
        if (t.getS() == 1 && t.getData() != null) {

            recordId = t.getData().getRecordId();

            List<ExamWrapInfo> examWrapInfos = t.getData().getExamVos();
            // A null question list is treated as empty, which leads to the no-data view.
            int size = examWrapInfos == null ? 0 : examWrapInfos.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    ExamWrapInfo examWrapInfo = examWrapInfos.get(i);
                    boolean isMateriaId = ExamUtil.isMaterial(examWrapInfo.getIsMaterial());
                    if (isMateriaId) {// 获取材料题信息
                        Material examMaterialVo = examWrapInfo.getExamMaterialVo();
                        List<Exam> examQuestionVos = examMaterialVo.getExamQuestionVos();
                        for (int k = 0, lSize = examQuestionVos.size(); k < lSize; k++) {
                            Exam exam = examQuestionVos.get(k);
                            exam.setMateriaId(examMaterialVo.getMaterialId());
                            exam.setMaterialName(examMaterialVo.getTitle());
                            exam.setMaterialTypeNamee(examMaterialVo.getTypeName());
                            exam.setMaterialIsPastPaper(examMaterialVo.getIsPastPaper());
                            exam.setMaterialPastPaperNo(examMaterialVo.getPastPaperNo());
                            exam.setIsMaterial("Yes");
                            // Stamped per question as it is received, so queryExam's createAt
                            // order later gives the same order.
                            exam.setCreateAt(System.currentTimeMillis());
                            exam.genId();
                            exam.setQuestionTypeId(examMaterialVo.getQuestionTypeId());
                            setChapterData(exam);
                        }
                    } else {
                        Exam data = examWrapInfo.getExamQuestionVo();
                        data.genId();
                        // 每次请求数据设置一个时间戳，用来区分每份试卷或获取当前试卷顺序
                        data.setCreateAt(System.currentTimeMillis());
                        setChapterData(data);
                    }
                }
                // Shows the questions before they are saved; both steps use the same list object.
                setExamData(currentExams);

                if (doExamType == DoExamType.DO_CHAPTER_EXAM) {
                    // The save returns a count, which is only logged.
                    int i = orm.save(currentExams);
                    Log.d("Q_M: i ===", "" + i);
                }
            } else {
                // No questions: the empty list shows the no-data view.
                setExamData(currentExams);
            }
            if (mNetWeakLayout != null) {
                mNetWeakLayout.setVisibility(View.GONE);
            }
        } else {
            if (mNetWeakLayout != null) {
                mNetWeakLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Stamps subject, outline, part title and category on the question; chapter sessions also
     * clear the paper, error-book and daily flags. Appending here fixes the page order, so
     * questions appear in the order this is called.
     */
    private void setChapterData(Exam exam) {
        exam.setSubjectTitle(subjectTitle);
        exam.setSubjectId(subjectId);
        exam.setOutlineId(outlineId);
        exam.setPartTitle(title);
        exam.setCategoryId((int) spUtils.getCategoryId());
        if (doExamType == DoExamType.DO_CHAPTER_EXAM) {
            exam.setIsPaper(0);
            exam.setIsErrorBook(0);
            exam.setIsDayExam(0);
        }
        currentExams.add(exam);
    }

    @Override
    public int getPaperId() {
        return paperId;
    }

    /**
     * Paper load callback: stores the result id, the update mark and the paper score, then walks
     * every section and its questions, filling section fields through setPaperData. All questions
     * are saved and then shown. A status other than 1 shows a toast instead, and both paths close
     * the spinner and hide the weak-network layout.
     */
    @Override
    public void success(TrueExamWrapInfo t) {
        if (t.getS() == 1 && t.getData() != null) {
            currentExams.clear();
            paperResultId = String.valueOf(t.getData().getPaperResultId());
            spUtils.setUpdateExam(getPaperId());
            Constants.PAPER_SCORE = t.getData().getScore();
            List<TrueExamWrap> papercategoryvos = t.getData().getPaperCategoryVos();
            if (papercategoryvos != null && papercategoryvos.size() > 0) {
                for (int i = 0, size = papercategoryvos.size(); i < size; i++) {
                    TrueExamWrap trueExamWrap = papercategoryvos.get(i);
                    List<ExamWrapInfo> examWrapInfos = trueExamWrap.getExamVos();
                    // Each section's question list is read without a null check, unlike the outer
                    // section list.
                    int length = examWrapInfos.size();
                    for (int k = 0; k < length; k++) {
                        ExamWrapInfo examWrapInfo = examWrapInfos.get(k);
                        boolean isMaterial = ExamUtil.isMaterial(examWrapInfo.getIsMaterial());
                        if (isMaterial) {// 获取材料题信息
                            Material material = examWrapInfo.getExamMaterialVo();
                            List<Exam> examQuestionVos = material.getExamQuestionVos();
                            for (int val = 0, vSize = examQuestionVos.size(); val < vSize; val++) {
                                Exam data = examQuestionVos.get(val);
                                // The material id is what addOrDeleteCollectExam sends when a
                                // sub-question is collected.
                                data.setMateriaId(material.getMaterialId());//专为收藏功能提供id
                                data.setMaterialName(material.getTitle());
                                data.setMaterialTypeNamee(material.getTypeName());
                                data.setMaterialIsPastPaper(material.getIsPastPaper());
                                data.setMaterialPastPaperNo(material.getPastPaperNo());
                                data.setIsMaterial("Yes");
                                data.setQuestionTypeId(material.getQuestionTypeId());
                                data.setCreateAt(System.currentTimeMillis());
                                setPaperData(t, trueExamWrap, data);
                                data.genId();
                            }

                        } else {
                            Exam data = examWrapInfo.getExamQuestionVo();
                            data.genId();
                            // 每次请求数据设置一个时间戳，用来区分每份试卷或获取当前试卷顺序
                            data.setCreateAt(System.currentTimeMillis());
                            setPaperData(t, trueExamWrap, data);
                        }
                    }
                }

                orm.save(currentExams);
                setExamData(currentExams);
            }

        } else {
            ToastAlone.shortToast(this, "数据失败");
        }
        loadingView.dismissAllowingStateLoss();

        if (mNetWeakLayout != null) {
            mNetWeakLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shared failure path for the load presenters: the spinner closes and the weak-network layout
     * with its retry button appears.
     */
    @Override
    public void failed(Throwable throwable) {
        loadingView.dismissAllowingStateLoss();

        if (mNetWeakLayout != null) {
            mNetWeakLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Compares against the size of EXAM_DATA, not the adapter's: before the last page it advances
     * one page, and on the last page it runs the hand-in check in doJiaoJuan.
     */
    public void showNextQuestion() {
        int currentItem = vpExam.getCurrentItem();
        if (currentItem < (Constants.EXAM_DATA.size() - 1)) {
            vpExam.setCurrentItem(currentItem + 1);
        } else if (currentItem == (Constants.EXAM_DATA.size() - 1)) {
            ToastAlone.shortToast(this, "跳转答题卡");
            doJiaoJuan();
        }
    }

    /**
     * The move happens 300 ms after the call. A second call within 300 ms drops the pending one
     * first, so taps at 0 ms and 200 ms advance once, at 500 ms.
     */
    public void delayShowNextQuestion() {
        if (System.currentTimeMillis() - mLastClickTime < 300) {// 频繁点击时，取消上一次尚未执行的跳转
            // myHandler is a separate handler from mTimeHandler, so clearing all of its messages
            // never stops the timer.
            myHandler.removeCallbacksAndMessages(null);
        }
        mLastClickTime = System.currentTimeMillis();
        myHandler.sendEmptyMessageDelayed(0, 300);
    }

    private ThisHandler myHandler = new ThisHandler(this);

    @Override
    public long getuId() {
        return spUtils.getUid();
    }

    /**
     * Returns the chapter upload body set by uploadRecord just before the presenter was created.
     */
    @Override
    public String getParamsKey() {
        return finalJson1;
    }

    @Override
    public String getTrueKey() {
        return finalJson;
    }

    /**
     * A reply whose status is not 1 or whose data is not "success" counts as failed: the body is
     * cached as an ExamRecordsErrorCache row, with flag 1 for paper mode and 0 for chapter
     * sessions; other types cache nothing.
     */
    @Override
    public void success(TrueExamRecordInfo t) {
        if (t.getS() != 1 || !"success".equals(t.data)) {
            if (isPaperModel()) {
                orm.save(new ExamRecordsErrorCache(spUtils.getUid(), finalJson, 1));
            } else {
                if (doExamType == DoExamType.DO_CHAPTER_EXAM) {
                    orm.save(new ExamRecordsErrorCache(spUtils.getUid(), finalJson1, 0));
                }
            }
        }
    }

    /**
     * Transport failure caches the same way as a rejected reply, so both failures leave the body
     * stored for a later upload.
     */
    @Override
    public void failed() {
        if (isPaperModel()) {
            orm.save(new ExamRecordsErrorCache(spUtils.getUid(), finalJson, 1));
        } else {
            if (doExamType == DoExamType.DO_CHAPTER_EXAM) {
                orm.save(new ExamRecordsErrorCache(spUtils.getUid(), finalJson1, 0));
            }
        }
    }

    /**
     * Copies the section's id, title, score, sequence and scoring rules onto the question, marks
     * it as a paper question, and appends it to currentExams in section order.
     */
    private void setPaperData(TrueExamWrapInfo t2, TrueExamWrap trueExamWrap, Exam data) {
        data.setPaperId(paperId);
        data.setSubjectId(subjectId);
        data.setPaperCategoryId(trueExamWrap.getPaperCategoryId());
        data.setPaperTitle(trueExamWrap.getTitle());
        data.setScore(trueExamWrap.getScore());
        data.setSequence(trueExamWrap.getSequence());
        data.setScoringRules(trueExamWrap.getScoringRules());
        data.setIsErrorBook(0);
        data.setIsPaper(1);
        data.setIsDayExam(0);
        data.setOutlineId(outlineId);
        data.setSubjectTitle(subjectTitle);
        data.setPaperNameTitle(t2.getData().getTitle());
        data.setCategoryId((int) spUtils.getCategoryId());
        data.setIsPaper(1);
        currentExams.add(data);
    }

    /**
     * Builds the paper record JSON with the elapsed seconds cast to int. Online, finalJson is set
     * before the presenter is created, so getTrueKey and the failure callbacks both see this body;
     * offline, it goes straight into the cache with flag 1.
     */
    public void uploadTrueExamRecord(int valid) {
        if (TextUtils.isEmpty(paperResultId) || "0".equals(paperResultId)) {
            paperResultId = "-";
        }
        String uploadTrueExamRecordWrapJson = ExamUtil.getUploadTrueExamRecordWrapJson(
                0, paperResultId, valid, subjectId, paperId, (int) mThisTimeDuration);
        if (uploadTrueExamRecordWrapJson != null && !"".equals(uploadTrueExamRecordWrapJson)) {
            String fixExamRecord = StringUtils.fixExamRecord(uploadTrueExamRecordWrapJson);
            if (NetworkUtils.isNetworkAvailable(ExamDetailActivity.this)) {
                finalJson = fixExamRecord;
                UploadTrueExamPresenter uploadTrueExamPresenter = new UploadTrueExamPresenter(this);
                uploadTrueExamPresenter.upload();
            } else {
                orm.save(new ExamRecordsErrorCache(spUtils.getUid(), fixExamRecord, 1));
            }
        }

    }

    /**
     * 上传做题记录
     */
    final void uploadRecord(int valid) {
        // Built from recordId, which a chapter response supplies; the body is sent only when
        // online, and offline nothing is cached here.
        String params = ExamUtil.getUploadExamRecordWrapJson(valid, recordId);
        String fixExamRecord = null;
        if (params != null && !"".equals(params)) {
            fixExamRecord = StringUtils.fixExamRecord(params);
            if (NetworkUtils.isNetworkAvailable(ExamDetailActivity.this)) {
                finalJson1 = fixExamRecord;
                UploadTrueExamPresenter uploadTrueExamPresenter = new UploadTrueExamPresenter(this);
                uploadTrueExamPresenter.upLoadChapterExam();
            }
        }
    }

    /**
     * Report results: 2 forwards the chosen outline id and title to this screen's caller and
     * closes; 1 deletes the records when every question is done or in paper mode, otherwise saves
     * progress, then stores the last-practice entry and closes. Answer-sheet result 1 copies
     * EXAM_DATA for the report, stops the timer and opens the report.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RESTART_CHAPTER_EXAM:
                if (resultCode == 2) {
                    // Result 2 reads extras from data without a null check, so the report screen
                    // must return an Intent with it.
                    int outlineId = data.getIntExtra("OUTLINE_ID", -1);
                    String title = data.getStringExtra("TITLE");
                    Intent resultData = new Intent();
                    resultData.putExtra("OUTLINE_ID", outlineId);
                    resultData.putExtra("TITLE", title);
                    setResult(2, resultData);
                    finish();
                    overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                }
                if (resultCode == 1) {
                    boolean allExamHasdone = isAllExamHasdone(Constants.EXAM_DATA);
                    if (allExamHasdone || isPaperModel()) {
                        deleteThisChapterExamRecord();
                    } else {
                        saveExamRecord();
                    }
                    saveExamLastPractice();
                    finish();
                    overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                }
                break;
            case START_ANSWER_SHEET_ACT:
                switch (resultCode) {
                    case 1:
                        if (Constants.EXAM_DATA != null && Constants.EXAM_DATA.size() > 0) {
                            Constants.EXAM_DATA_REPORT = Constants.EXAM_DATA;
                        }
                        stopTime();
                        toReportActivity();
                        break;
                }
                break;
        }
    }

    /**
     * Returns true for an empty list, since no question is found unanswered; one unanswered
     * question anywhere gives false.
     */
    private boolean isAllExamHasdone(List<Exam> exams) {
        for (int i = 0, size = exams.size(); i < size; i++) {
            if (!exams.get(i).isSelect()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Deletes this session's answer records together with its resume row, so the next visit opens
     * at the first question with the timer at zero; paper and chapter sessions use their own
     * tables and filters.
     */
    private void deleteThisChapterExamRecord() {
        if (doExamType == DoExamType.DO_TRUE_EXAM) {
            WhereBuilder queryBuilder = new WhereBuilder(ExamRecord.class).where(
                    "categoryId=? and subjectId=? and paperId=? and uid=? and isPaper=?",
                    new Object[]{spUtils.getCategoryId(), subjectId, paperId, spUtils.getUid(), 1});
            orm.delete(queryBuilder);
            WhereBuilder queryBuilder2 = new WhereBuilder(UserRecordForLibTrue.class).where("paperId=? and uid=?",
                    new Integer[]{paperId, (int) spUtils.getUid()});
            orm.delete(queryBuilder2);

        } else if (doExamType == DoExamType.DO_CHAPTER_EXAM) {
            WhereBuilder queryBuilder = new WhereBuilder(ExamRecord.class).where(
                    "categoryId=? and subjectId=? and outlineId=? and uid=?",
                    new Object[]{spUtils.getCategoryId(), subjectId, outlineId, spUtils.getUid()});
            orm.delete(queryBuilder);

            WhereBuilder where = new WhereBuilder(UserRecordForLib.class).where(
                    "outlineId=? and uid=? and isError=?", new Integer[]{outlineId, (int) spUtils.getUid(), 0});
            orm.delete(where);
        }
    }

    /**
     * Sends the elapsed time both as the text on screen and as whole seconds, together with both
     * result ids and the chapter lists, so that the report can redo or move to another chapter.
     * The slide animation is used only when coming from a review mode.
     */
    final void toReportActivity() {
        Intent intent = new Intent(this, ExamReportActivity.class);
        intent.putExtra("STATUS", doExamType);
        intent.putExtra("SUBJECT_ID", subjectId);
        intent.putExtra("OUTLINE_ID", outlineId);//重做，获取章节id

        String titleTime = mTvTime.getText().toString();
        intent.putExtra("TIME", titleTime);

        intent.putExtra("BROWSER_MODE", browseMode);
        intent.putExtra(PAPER_RESULT_ID, paperResultId);//交卷后返回值
        intent.putExtra("duration", (int) mThisTimeDuration);
        intent.putExtra(RECORD_ID, recordId);//交卷后返回值
        intent.putExtra("PAPER_ID", paperId);
        intent.putIntegerArrayListExtra(ID_ARRAYLIST, id_arraylist);
        intent.putIntegerArrayListExtra(TITLE_ARRAYLIST, title_arraylist);
        startActivityForResult(intent, RESTART_CHAPTER_EXAM);
        if (browseMode != ExamBrowseMode.NORMAL){
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
    }
}
