/*
 * Lets the user rate a live session with a star bar and write a review, then posts both to the
 * server. The live id arrives as an Intent extra, usually set by actionStart. A rating change
 * shows the review field and raises any rating below 1 to 1. Submit needs a visible review field
 * and non-empty text, and isClickBtn prevents a second request while one is in progress. If the
 * server returns status 1, the screen records one tomato sync entry and closes; otherwise it can
 * be submitted again.
 */
package com.draremex.sifaapplication.ui.activity.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.bean.Tomato;
import com.draremex.sifaapplication.bean.goods.EvaluateBean;
import com.draremex.sifaapplication.bean.goods.SaveLiveAppraiseResponse;
import com.draremex.sifaapplication.common.SyncManager;
import com.draremex.sifaapplication.common.SyncService;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.NetworkUtils;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.TimeUtils;
import com.draremex.sifaapplication.utils.ToastAlone;
import com.draremex.sifaapplication.widget.TitleBar;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 直播评价的activity
 */
public class LiveEvaluateActivity extends BaseActivity {

    @Bind(R.id.ratingbar)
    SimpleRatingBar mRatingbar;
    @Bind(R.id.titlebar)
    TitleBar mTitlebar;
    @Bind(R.id.et_evaluate_course_content)
    EditText mEtEvaluateCourseContent;
    /**
     * Set from the "liveId" extra and is 0 when the extra is missing; it is sent with the review
     * and stored on the tomato entry.
     */
    private long mLiveId;
    private String mEvaluateContent;
    private SyncManager syncManager;
    /**
     * Set when a request starts. It is cleared when there is no network, when the request fails
     * and when the status is not 1, and it stays set on success because the screen closes.
     */
    boolean isClickBtn=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_evaluate);
    }

    /**
     * Puts the live id under the "liveId" key that initData reads back.
     */
    public static void actionStart(Context context, long liveId){
        Intent intent = new Intent(context, LiveEvaluateActivity.class);
        intent.putExtra("liveId", liveId);
        context.startActivity(intent);
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mTitlebar.setTitleString("课程评价"); //设置标题
        mTitlebar.setTitlecolor(R.color.white);
        mTitlebar.setBackgroundss(R.color.ff5458);
        mTitlebar.setBackBtDrawable(R.drawable.back_white);
    }

    @Override
    protected void initData() {
        super.initData();
        mLiveId = getIntent().getLongExtra("liveId", 0);
        syncManager = SyncService.getSyncManager(SiFaApplication.getContext());
    }

    @Override
    protected void initListener() {
        super.initListener();
        mRatingbar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                Log.e("TAG", "LiveEvaluateActivity onRatingChanged() : "+rating);
                // The first rating change shows the review field. Submit then uses a visible field
                // as proof that a rating was given.
                if (mEtEvaluateCourseContent.getVisibility() == View.GONE) {
                    mEtEvaluateCourseContent.setVisibility(View.VISIBLE);
                }

                // Ratings below 1 are raised to 1, so 0.5 becomes 1 and a rating of 0 is never
                // sent.
                if (rating < 1) {
                    mRatingbar.setRating(1);
                }

            }
        });

        mTitlebar.setOnActionListener(new TitleBar.OnActionListener() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onAction(int action) {

            }
        });
    }

    @OnClick(R.id.bt_commit_evaluate)
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.bt_commit_evaluate:
                // The order of checks is visible field, then non-empty trimmed text, then the
                // isClickBtn guard, so only the last check starts a request.
                if (mEtEvaluateCourseContent.getVisibility() != View.VISIBLE) {
                    ToastAlone.shortToast(this,"为老师的直播打个分吧!");
                } else {
                    if (mEtEvaluateCourseContent != null) {
                        mEvaluateContent = mEtEvaluateCourseContent.getText().toString().trim();
                        if (TextUtils.isEmpty(mEvaluateContent)) {
                            ToastAlone.shortToast(this,"评价内容为空!");
                        } else {
                            if (!isClickBtn){
                                isClickBtn=true;
                                commitEvaluateContent();
                            }

                        }
                    }
                }
                break;
        }
    }

    private void commitEvaluateContent() {
        if (!NetworkUtils.isNetworkAvailable(this)){
            ToastAlone.shortToast(this,"请检查网络");
            isClickBtn=false;
            return;
        }
        // The cast drops any fraction, and the value is doubled in the request: 3.5 stars becomes
        // 3 and is sent as 6.
        int rating = (int) mRatingbar.getRating();
        EvaluateBean evaluateBean = new EvaluateBean(null,
                mLiveId, rating * 2, mEvaluateContent);
        Gson gson = new Gson();
        String jsonString = gson.toJson(evaluateBean);

        // The request runs on the io scheduler and its callbacks run on the Android main thread,
        // so the toasts and finish in the callbacks run on the UI thread.
        RequestService.createNewApiService().saveLiveAppraise(jsonString).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SaveLiveAppraiseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        isClickBtn=false;
                        ToastAlone.shortToast(LiveEvaluateActivity.this,"提交评价失败");
                    }

                    @Override
                    public void onNext(SaveLiveAppraiseResponse saveLiveAppraiseResponse) {
                        // Only status 1 counts as success. Any other value shows a failure toast,
                        // keeps the screen open and allows another submit.
                        if (saveLiveAppraiseResponse.getS() == 1) {
                            ToastAlone.shortToast(LiveEvaluateActivity.this,"提交评价成功");
                            // The tomato entry is handed to the sync manager before finish, while
                            // this activity's fields are still set.
                            uploadTomatoSize();
                            finish();
                        } else {
                            isClickBtn=false;
                            ToastAlone.shortToast(LiveEvaluateActivity.this,"提交评价失败");
                        }
                    }
                });
    }

    /**
     * 同步一条番茄钟记录
     */
    final void uploadTomatoSize() {
        // The record id joins the user's uid and the current time in milliseconds, so uid 7 at
        // time 1000 gives "7_1000". The uid is also stored as the customer id, the live id as the
        // involved id, and the current month and day are recorded.
        Tomato tomato = new Tomato();
        tomato.setTid(SPUtils.getInstance(getApplicationContext()).getUser().getUid() + "_" + System.currentTimeMillis());
        tomato.setCustomerId(SPUtils.getInstance(getApplicationContext()).getUser().getUid());
        tomato.setType(1);
        tomato.setSubType(1);
        tomato.setContent("5");
        tomato.setInvolvedId(mLiveId);
        tomato.setTomatoType(4);
        tomato.setCreateTime(System.currentTimeMillis());
        tomato.setTmonth(TimeUtils.getFormatDateForMonth());
        tomato.setTday(TimeUtils.getFormatDateForDay());
        // Sending the record to the server is left to the shared SyncManager obtained in initData,
        // so this method only builds the record.
        syncManager.syncTomatoSize(tomato);
    }

}
