/*
 * Shows one daily practice question for a chosen subject, lets the user switch subject from a
 * title drop-down, and offers a menu for favouriting the question, choosing a font size and
 * switching day or night styling. initData reads the subject from the intent, purges old daily
 * records and asks ExamOnePresenter for a question. The presenter answers through success or
 * failed, which this class implements for ExamOneInterface. success stores the single question in
 * the shared Constants.EXAM_DATA list and hands it to a DoExamFragment; the menu later reads and
 * edits that same entry. Skin and font choices are kept in spUtils and pushed out through a local
 * broadcast.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.base.BaseExamActivity;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.bean.TomatoRecord;
import com.draremex.sifaapplication.bean.exam.DayExam;
import com.draremex.sifaapplication.bean.exam.Exam;
import com.draremex.sifaapplication.bean.exam.ExamRecord;
import com.draremex.sifaapplication.bean.exam.ExamSubject;
import com.draremex.sifaapplication.bean.exam.Material;
import com.draremex.sifaapplication.bean.exam.TrueExamRecordInfo;
import com.draremex.sifaapplication.common.Constants;
import com.draremex.sifaapplication.common.SyncManager;
import com.draremex.sifaapplication.common.SyncService;
import com.draremex.sifaapplication.ui.fragment.DoExamFragment;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.DensityUtil;
import com.draremex.sifaapplication.utils.ExamUtil;
import com.draremex.sifaapplication.utils.StatusBarCompat;
import com.draremex.sifaapplication.utils.TimeUtils;
import com.draremex.sifaapplication.utils.ToastAlone;
import com.draremex.sifaapplication.widget.HomeChangeExamPopWindow;
import com.draremex.sifaapplication.widget.TomatoPopWindow;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class DayExamActivity extends BaseActivity implements ExamOneInterface {
    @Bind(R.id.id_back)
    ImageView mIdBack;
    @Bind(R.id.id_title_ll)
    TextView mIdTitleLl;
    @Bind(R.id.id_title)
    TextView mIdTitle;

    @Bind(R.id.id_more)
    ImageView mIdMore;

    @Bind(R.id.id_everyday_layout)
    RelativeLayout mIdEverydayLayout;
    @Bind(R.id.id_top_line)
    View mIdTopLine;
    @Bind(R.id.fl_day_exam)
    FrameLayout mFlDayExam;
    @Bind(R.id.iv_net_weak)
    ImageView mIvNetWeak;
    @Bind(R.id.net_weak_layout)
    View mNetWeakLayout;
    @Bind(R.id.rl_exam_day_content)
    RelativeLayout mRlExamDayContent;
    /**
     * Subject whose question is shown; set from the intent, then replaced whenever the drop-down
     * picks a different subject.
     */
    int mSubjectId;
    private String mSubjectName;
    /**
     * Receives this activity as its ExamOneInterface; each getExamOne call reloads the question
     * for the current mSubjectId.
     */
    ExamOnePresenter mExamOnePresenter = new ExamOnePresenter(this);
    private HomeChangeExamPopWindow examPopWindow;
    private SyncManager syncManager;
    private TomatoPopWindow mTomatoPopWindow;
    private LocalBroadcastManager mLocalBroadcastManager;
    @Bind(R.id.exam_day_root)
    LinearLayout mExamDayRoot;
    @Bind(R.id.include_no_download_view)
    LinearLayout mIncludeNoDownloadView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_exam);
        ButterKnife.bind(this);
    }


    @Override
    protected void initView() {
        initStyles();
    }

    @Override
    protected void initData() {
        // A missing extra gives subject id 0 and a null title.
        mSubjectId = getIntent().getIntExtra("subjectId", 0);
        mSubjectName = getIntent().getStringExtra("subjectName");
        mIdTitle.setText(mSubjectName);
        syncManager = SyncService.getSyncManager(SiFaApplication.getContext());
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        // EXAM_DATA is a shared static list; success clears and refills it, so it must exist
        // before the first answer arrives.
        if (Constants.EXAM_DATA == null) {
            Constants.EXAM_DATA = new ArrayList<Exam>();
        }
        // initListener calls setListener on this window, so it has to exist before initListener
        // runs.
        if (examPopWindow == null) {
            examPopWindow = new HomeChangeExamPopWindow(this, mIdTopLine, mSubjectId, true);
        }
        // Purging runs before the first request, so stale daily answers are gone before success
        // looks up a saved record.
        deleteDayExamRecordBefore();
        mExamOnePresenter.getExamOne();
    }

    private void deleteDayExamRecordBefore() {
        // 题库首页-每日一练，只保留当天提交的数据，之前提交的数据清除
        WhereBuilder builder = new WhereBuilder(ExamRecord.class);
        // Keeps only daily rows whose createTime equals today's formatted date: a daily record
        // written on any earlier day has a different createTime and is deleted, while rows whose
        // isDayExam is not 1 are untouched.
        builder.where("isDayExam=? and createTime<>?", new Object[]{1, TimeUtils.getFormatDateForDay()});
        orm.delete(builder);
    }


    @Override
    protected void initListener() {
        super.initListener();
        mIdBack.setOnClickListener(this);
        mIdTitle.setOnClickListener(this);
        mIdMore.setOnClickListener(this);
        // The more menu stays disabled until success has put a question into EXAM_DATA, because
        // showMenu reads its first entry.
        if(mIdMore!=null){
            mIdMore.setClickable(false);
        }
        //选择科目id
        examPopWindow.setListener(new HomeChangeExamPopWindow.ExamSubjectIdChangeListener() {
            @Override
            public void dismiss() {
                Drawable drawable = getResources().getDrawable(R.drawable.everyday_arrows_down);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mIdTitle.setCompoundDrawables(null, null, drawable, null);
            }

            @Override
            public void selected(ExamSubject examSubject) {
                // Picking the subject already shown does nothing; a new one updates the title and
                // id before reloading, since getSubjectId returns mSubjectId.
                if (mSubjectId != examSubject.getEid()) {
                    mIdTitle.setText(examSubject.getEname());
                    mSubjectId = examSubject.getEid();
                    mExamOnePresenter.getExamOne();
                }
            }
        });

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before the normal handling.
        VdsAgent.onClick(this, v);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.id_back:
                finish();
                break;
            case R.id.id_more:
                showMenu();
                break;
            case R.id.id_title:
                // Opening the drop-down turns the arrow to point up; the listener's dismiss
                // restores it.
                examPopWindow.show();
                Drawable drawable = getResources().getDrawable(R.drawable.everyday_arrows_up);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mIdTitle.setCompoundDrawables(null, null, drawable, null);
                break;
        }
    }


    @Override
    public String getSubjectId() {
        // Returned as a decimal string, e.g. subject 12 gives "12".
        return mSubjectId + "";
    }

    @Override
    public long getCategoryId() {
        return spUtils.getCategoryId();
    }

    @Override
    public void success(DayExam data) {
        // s must be 1 and data present; any other answer shows the no-download view and leaves the
        // previous question, the weak-network view and the menu state as they were.
        if (data.getS() == 1 && data.getData() != null) {
            Exam exam = null;
            // For a material question the server sends a material holding several questions. Each
            // is stamped with the material's id, title, type, past-paper fields and question type,
            // and exam ends up as the last one in the list, which is the one shown.
            if (ExamUtil.isMaterial(data.getData().getIsMaterial())) {
                Material examMaterialVo = data.getData().getExamMaterialVo();
                List<Exam> examQuestionVos = examMaterialVo.getExamQuestionVos();
                for (int i = 0, len = examQuestionVos.size(); i < len; i++) {
                    exam = examQuestionVos.get(i);
                    exam.setMateriaId(examMaterialVo.getMaterialId());
                    exam.setMaterialName(examMaterialVo.getTitle());
                    exam.setMaterialTypeNamee(examMaterialVo.getTypeName());
                    exam.setMaterialIsPastPaper(examMaterialVo.getIsPastPaper());
                    exam.setMaterialPastPaperNo(examMaterialVo.getPastPaperNo());
                    exam.setIsMaterial("Yes");
                    exam.setQuestionTypeId(examMaterialVo.getQuestionTypeId());
                }
            } else {
                exam = data.getData().getExamQuestionVo();
            }
            // These flags mark the question as a daily, non-paper question; genId runs only after
            // they are set.
            exam.setSubjectId(mSubjectId);
            exam.setIsDayExam(1);
            exam.setIsPaper(0);
            exam.genId();
            // A saved answer for this question, if one exists, is attached to it before it goes to
            // the fragment.
            ExamRecord record = ExamUtil.queryRecordForLib(orm, ExamUtil.getRecordIdForLib(exam, this, 0, 1));
            if (record != null)
                exam.setExamRecord(record);

            // Afterwards the shared list holds exactly this one question; showMenu and the
            // favourite toggle rely on index 0.
            Constants.EXAM_DATA.clear();
            Constants.EXAM_DATA.add(exam);

            DoExamFragment fragment = new DoExamFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", exam);
            // Position 0 of count 1: the fragment is given a one-question set.
            bundle.putInt("position", 0);
            bundle.putInt("count", 1);
            bundle.putInt("STATUS", BaseExamActivity.DoExamType.DO_DAYONE_EXAM);
            bundle.putInt("BROWSER_MODE", BaseExamActivity.ExamBrowseMode.NORMAL);
            fragment.setArguments(bundle);
            // replace swaps out any earlier question's fragment, e.g. after a subject change.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_day_exam, fragment).commit();
            if (mNetWeakLayout != null) {
                mNetWeakLayout.setVisibility(View.GONE);
            }
            if(mIncludeNoDownloadView!=null){
                mIncludeNoDownloadView.setVisibility(View.GONE);
            }
            // Only here does the more menu become usable.
            if(mIdMore!=null){
                mIdMore.setClickable(true);
            }
        } else {
            if(mIncludeNoDownloadView!=null){
                mIncludeNoDownloadView.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void failed(Throwable throwable) {
        // A failed request shows the weak-network view, whose retry button calls onViewClicked,
        // and disables the menu again.
        if (mNetWeakLayout != null) {
            mNetWeakLayout.setVisibility(View.VISIBLE);
        }
        if(mIdMore!=null){
            mIdMore.setClickable(false);
        }
    }


    /**
     * 保存每日一项作答记录
     */
    private void saveTomatoExamRecord() {
        // Stamps the current time and formatted date-time and hands the record to the sync
        // manager; showBottomPopup calls this each time a result popup opens.
        TomatoRecord record = new TomatoRecord(System.currentTimeMillis(), 2, TimeUtils.getFormatDateTime(), 1, 0L);
        syncManager.addTomatoRecord(record);
    }


    @OnClick(R.id.btn_net_weak)
    public void onViewClicked() {
        // Retry asks the presenter again for the current subject; if that succeeds, success hides
        // the weak-network view.
        mExamOnePresenter.getExamOne();
    }

    /**
     * 三个点的popwindow
     */
    private void showMenu() {
        View contentView = View.inflate(this, R.layout.menu_exam, null);
        // Popup width comes from d_120; the same width sets the horizontal offset used when
        // showing it.
        int width = getResources().getDimensionPixelOffset(R.dimen.d_120);
        // Being focusable, with a background drawable and outside touch enabled, lets a tap
        // outside dismiss the popup.
        final PopupWindow window = new PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new BitmapDrawable());
        LinearLayout collectExam = (LinearLayout) contentView.findViewById(R.id.ll_collect_exam);
        TextView tvCollectExam = (TextView) contentView.findViewById(R.id.tv_collect_exam);
        ImageView ivCollectExam = (ImageView) contentView.findViewById(R.id.iv_collect_exam);
        collectExam.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The flag is flipped first and addOrDeleteCollectExam reads the new value: a
                // question not yet favourited becomes true and triggers the add request, and one
                // already favourited becomes false and triggers the delete.
                Constants.EXAM_DATA.get(0).getAnalysisVO().setIsFavorite(!Constants.EXAM_DATA.get(0).getAnalysisVO().getIsFavorite());
                window.dismiss();
                addOrDeleteCollectExam(Constants.EXAM_DATA.get(0));
            }
        });

        //根据收藏状态显示 題目收藏／解除収藏
        boolean isFavorite = Constants.EXAM_DATA.get(0).getAnalysisVO().getIsFavorite();
        if (spUtils.isDefaultSkin()) {
            //白天模式下
            if (isFavorite) {
                //已收藏
                tvCollectExam.setText(getResources().getString(R.string.collect_exam_cancel));
                ivCollectExam.setImageResource(R.drawable.cancel_collect_exam);
            } else {
                //未收藏
                tvCollectExam.setText(getResources().getString(R.string.collect_exam));
                ivCollectExam.setImageResource(R.drawable.collect_exam);
            }
            tvCollectExam.setTextColor(getResources().getColor(R.color.white));
        } else {
            //夜间模式下
            if (isFavorite) {
                //已收藏
                tvCollectExam.setText(getResources().getString(R.string.collect_exam_cancel));
                ivCollectExam.setImageResource(R.drawable.cannel_collect_exam_night);
            } else {
                //未收藏
                tvCollectExam.setText(getResources().getString(R.string.collect_exam));
                ivCollectExam.setImageResource(R.drawable.collect_exam_night);
            }
            tvCollectExam.setTextColor(getResources().getColor(R.color.c_6a7374));
        }
        final TextView tvSmall = (TextView) contentView.findViewById(R.id.tv_small);
        final TextView tvMiddle = (TextView) contentView.findViewById(R.id.tv_middle);
        final TextView tvLarge = (TextView) contentView.findViewById(R.id.tv_large);

        // Highlights the currently stored font size before the menu is shown.
        setMenuTextStyle(tvSmall, tvMiddle, tvLarge);
        tvSmall.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                window.dismiss();
                spUtils.setFontSize("small");
                // The skin is re-applied with its current value, so the font change goes out
                // through the same ACTION_CHANGE_SKIN broadcast and restyle.
                changeSkin(spUtils.isDefaultSkin());
            }
        });

        tvMiddle.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                window.dismiss();
                spUtils.setFontSize("middle");
                changeSkin(spUtils.isDefaultSkin());
            }
        });

        tvLarge.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                window.dismiss();
                spUtils.setFontSize("large");
                changeSkin(spUtils.isDefaultSkin());
            }
        });


        TextView tvDay = (TextView) contentView.findViewById(R.id.tv_day);
        TextView tvNight = (TextView) contentView.findViewById(R.id.tv_night);
        // The active skin's label gets the highlight colour: primary for day, primary_dark for
        // night.
        if (spUtils.isDefaultSkin()) {
            tvDay.setTextColor(getResources().getColor(R.color.primary));
            tvNight.setTextColor(getResources().getColor(R.color.white));
            tvDay.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.exam_day), null, null, null);
            tvNight.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.exam_night), null, null, null);
        } else {
            tvDay.setTextColor(getResources().getColor(R.color.c_6a7374));
            tvNight.setTextColor(getResources().getColor(R.color.primary_dark));
            tvDay.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.exam_day_night_default), null, null, null);
            tvNight.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.exam_night_click), null, null, null);
        }

        tvDay.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                window.dismiss();
                changeSkin(true);
                setMenuTextStyle(tvSmall, tvMiddle, tvLarge);
            }
        });

        tvNight.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                window.dismiss();
                changeSkin(false);
                setMenuTextStyle(tvSmall, tvMiddle, tvLarge);
            }
        });
        ImageView anchor = mIdMore;
        // Right-aligns the popup with the more button: with a 48px button and a 120px popup,
        // offsetX is -72, shifting the popup left by that much; offsetY moves it down by d_3.
        int offsetX = anchor.getWidth() - width;
        int offsetY = getResources().getDimensionPixelOffset(R.dimen.d_3);
        if (!(window instanceof PopupWindow)) {
            window.showAsDropDown(anchor, offsetX, offsetY);
        } else {
            VdsAgent.showAsDropDown(window, anchor, offsetX, offsetY);
        }
    }

    /**
     * 添加/取消收藏
     *
     * @param exam
     */
    final void addOrDeleteCollectExam(final Exam exam) {
        // Called after the toggle, so isFavorite is the state the user asked for.
        boolean isFavorite = exam.getAnalysisVO().getIsFavorite();
        int id = exam.getExamQuestionId();
        // Non-material questions send 0 as materialId.
        int materialId = 0;
        if (ExamUtil.isMaterial(exam.getIsMaterial())) {
            materialId = exam.getMateriaId();
        }

        if (isFavorite) {
            // The request runs on the io scheduler and its callbacks on the main thread, so the
            // toasts and flag changes happen on the UI thread.
            RequestService.createApiService().addCollectedExam(id, materialId)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<TrueExamRecordInfo>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable throwable) {
                    // Undoes the earlier toggle on the question the request was for, so the next
                    // menu shows the state from before the tap.
                    ToastAlone.shortToast(DayExamActivity.this, "收藏失败");
                    exam.getAnalysisVO().setIsFavorite(!exam.getAnalysisVO().getIsFavorite());

                }

                @Override
                public void onNext(TrueExamRecordInfo trueExamRecordInfo) {
                    ToastAlone.shortToast(DayExamActivity.this, "收藏成功");
                }
            });
        } else {
            RequestService.createApiService().deleteCollectedExam(id, materialId)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<TrueExamRecordInfo>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable throwable) {
                    ToastAlone.shortToast(DayExamActivity.this, "取消收藏失败");
                    // Rolls the flag back as in the add branch, restoring true after a failed
                    // delete.
                    exam.getAnalysisVO().setIsFavorite(!exam.getAnalysisVO().getIsFavorite());

                }

                @Override
                public void onNext(TrueExamRecordInfo trueExamRecordInfo) {
                    ToastAlone.shortToast(DayExamActivity.this, "取消收藏成功");
                }
            });
        }

    }


    /**
     * 切换皮肤
     *
     * @param isDefaultSkin
     */
    final void changeSkin(boolean isDefaultSkin) {
        // Stores the choice, sends ACTION_CHANGE_SKIN with the boolean under "data" to local
        // receivers, then initView re-runs initStyles to restyle this screen.
        spUtils.setDefaultSkin(isDefaultSkin);
        Intent intent = new Intent("ACTION_CHANGE_SKIN");
        intent.putExtra("data", isDefaultSkin);
        mLocalBroadcastManager.sendBroadcast(intent);
        initView();
    }

    final void setMenuTextStyle(TextView tvSmall, TextView tvMiddle, TextView tvLarge) {
        // The selected size gets the highlight colour and the other two get the plain colour; a
        // stored value other than small, middle or large leaves all three unchanged.
        String currentFontSize = spUtils.getFontSize();
        if (spUtils.isDefaultSkin()) {
            //白天模式下
            if ("small".equals(currentFontSize)) {
                tvSmall.setTextColor(getResources().getColor(R.color.primary));
                tvMiddle.setTextColor(getResources().getColor(R.color.white));
                tvLarge.setTextColor(getResources().getColor(R.color.white));
            } else if ("middle".equals(currentFontSize)) {
                tvMiddle.setTextColor(getResources().getColor(R.color.primary));
                tvSmall.setTextColor(getResources().getColor(R.color.white));
                tvLarge.setTextColor(getResources().getColor(R.color.white));
            } else if ("large".equals(currentFontSize)) {
                tvLarge.setTextColor(getResources().getColor(R.color.primary));
                tvMiddle.setTextColor(getResources().getColor(R.color.white));
                tvSmall.setTextColor(getResources().getColor(R.color.white));
            }
        } else {
            //夜间模式下
            if ("small".equals(currentFontSize)) {
                tvSmall.setTextColor(getResources().getColor(R.color.primary_dark));
                tvMiddle.setTextColor(getResources().getColor(R.color.c_6a7374));
                tvLarge.setTextColor(getResources().getColor(R.color.c_6a7374));
            } else if ("middle".equals(currentFontSize)) {
                tvMiddle.setTextColor(getResources().getColor(R.color.primary_dark));
                tvSmall.setTextColor(getResources().getColor(R.color.c_6a7374));
                tvLarge.setTextColor(getResources().getColor(R.color.c_6a7374));
            } else if ("large".equals(currentFontSize)) {
                tvLarge.setTextColor(getResources().getColor(R.color.primary_dark));
                tvMiddle.setTextColor(getResources().getColor(R.color.c_6a7374));
                tvSmall.setTextColor(getResources().getColor(R.color.c_6a7374));
            }
        }
    }


    /**
     * 日夜模式切换(初始化)
     */
    protected void initStyles() {
        // Sets the header, top line, empty-state, weak-network and question-area colours and the
        // status bar for the stored skin; changeSkin calls this again through initView.
        if (spUtils.isDefaultSkin()) {
            // 天模式
            mIdEverydayLayout.setBackgroundColor(getResources().getColor(R.color.primary));
            mIdBack.setImageResource(R.drawable.login_back);
            mIdTitle.setTextColor(getResources().getColor(R.color.white));
            mIdTopLine.setBackgroundColor(getResources().getColor(R.color.primary));
            mIdMore.setImageResource(R.drawable.more_day);
            mIncludeNoDownloadView.setBackgroundColor(getResources().getColor(R.color.f3f7fa));
            mNetWeakLayout.setBackgroundColor(getResources().getColor(R.color.f3f7fa));
            mFlDayExam.setBackgroundColor(getResources().getColor(R.color.f3f7fa));
            StatusBarCompat.compat(DayExamActivity.this, getResources().getColor(R.color.primary));
        } else {
            // 夜晚模式
            mIdEverydayLayout.setBackgroundColor(getResources().getColor(R.color.c242424));
            mIdBack.setImageResource(R.drawable.login_back_night);
            mIdTitle.setTextColor(getResources().getColor(R.color.c575759));
            mIdTopLine.setBackgroundColor(getResources().getColor(R.color.c242424));
            mIdMore.setImageResource(R.drawable.more_night);
            mIncludeNoDownloadView.setBackgroundColor(getResources().getColor(R.color.c1b1b1d));
            mNetWeakLayout.setBackgroundColor(getResources().getColor(R.color.c1b1b1d));
            mFlDayExam.setBackgroundColor(getResources().getColor(R.color.c1b1b1d));
            StatusBarCompat.compat(DayExamActivity.this, getResources().getColor(R.color.c242424));
        }

    }


    /**
     * 打开底部的弹窗
     */
    public void showBottomPopup(boolean isRight) {
        // Each popup writes a tomato record first.
        saveTomatoExamRecord();
        mTomatoPopWindow = new TomatoPopWindow(DayExamActivity.this).showPop(mExamDayRoot, 2);
        // Colours depend only on the skin; the answer only chooses the image, and a wrong answer
        // also replaces the content text with day_again.
        if (isRight) {
            //回答正确
            if (spUtils.isDefaultSkin()) {
                mTomatoPopWindow.setImage(R.drawable.true_capsule);
                mTomatoPopWindow.setBackground(R.color.primary);
                mTomatoPopWindow.setContentColor(R.color.white);
            } else {
                mTomatoPopWindow.setImage(R.drawable.true_capsule_night);
                mTomatoPopWindow.setBackground(R.color.primary_dark);
                mTomatoPopWindow.setContentColor(R.color.c39rgba);
            }
        } else {
            //回答错误
            if (spUtils.isDefaultSkin()) {
                mTomatoPopWindow.setImage(R.drawable.false_capsule);
                mTomatoPopWindow.setBackground(R.color.primary);
                mTomatoPopWindow.setContentColor(R.color.white);
            } else {
                mTomatoPopWindow.setImage(R.drawable.false_capsule_night);
                mTomatoPopWindow.setBackground(R.color.primary_dark);
                mTomatoPopWindow.setContentColor(R.color.c39rgba);
            }
            mTomatoPopWindow.setContent(getResources().getString(R.string.day_again));
        }
    }
}
