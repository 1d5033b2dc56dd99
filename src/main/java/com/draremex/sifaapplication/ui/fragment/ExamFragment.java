/*
 * Shows the question list for one exam subject and lets the user switch subjects from a popup
 * anchored to the title bar. initData picks the subject from stored preferences, creates the popup
 * and places an ExamListFragment for that subject in the content frame. initListener then needs
 * that popup, so initData must run first. A subject change from the popup swaps in a new list
 * fragment. onResume fetches the user info that drives the gift icon, the newcomer dialog and the
 * reminder alarms; onPause cancels that request, and onDestroyView saves the current subject for
 * the next initData.
 */
package com.draremex.sifaapplication.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.base.BaseFragment;
import com.draremex.sifaapplication.bean.exam.ExamSubject;
import com.draremex.sifaapplication.bean.exam.GetCategoryIdResponse;
import com.draremex.sifaapplication.bean.user.UserInfo;
import com.draremex.sifaapplication.ui.activity.goods.NewUserWelcomeGiftActivity;
import com.draremex.sifaapplication.ui.activity.loginAndRegister.LoginActivity;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.AlarmUtils;
import com.draremex.sifaapplication.utils.NetworkUtils;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.TimeUtils;
import com.draremex.sifaapplication.utils.ToastAlone;
import com.draremex.sifaapplication.widget.HomeChangeExamPopWindow;
import com.draremex.sifaapplication.widget.NewGiftDialog;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

/**
 * 科目Fragment
 */

public class ExamFragment extends BaseFragment {
    /**
     * Id and name of the subject on show. Both keep their defaults (0 and null) when no subject
     * list is stored.
     */
    int mSubjectId;
    String mSubjectName;
    @Bind(R.id.iv_gift)
    ImageView mIvGift;
    @Bind(R.id.fl_exam_home_content)
    FrameLayout mFlExamHomeContent;
    @Bind(R.id.rl_exam_home_title)
    RelativeLayout mRlExamHomeTitle;
    @Bind(R.id.tv_exam_change)
    TextView mTvExamChange;
    private HomeChangeExamPopWindow examPopWindow;
    /**
     * Held only so onPause can cancel an in-flight user info request.
     */
    private Subscription mUserInfoSubscription;

    @Override
    protected View setLayoutView(LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInInstanceState) {

        // Inflated without a parent and bound here, and unbound in onDestroyView.
        View view = layoutInflater.inflate(R.layout.activity_exam, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.rl_exam_home_title)
    public void onViewClicked() {
        // Swaps the title arrow to point up while the popup is open; the popup's dismiss callback
        // swaps it back.
        examPopWindow.show();
        Drawable drawable1 = getResources().getDrawable(R.drawable.everyday_arrows_up);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set from its
        // minimum size first.
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        mTvExamChange.setCompoundDrawables(null, null, drawable1, null);
    }

    @Override
    protected void initData() {
        super.initData();
        String die = SPUtils.getInstance(SiFaApplication.getContext()).getDirectionTreeJson();
        // With no stored subject tree the toast is the only feedback; the popup and list below are
        // still built with the current mSubjectId.
        if (TextUtils.isEmpty(die)) {
            ToastAlone.shortToast(getActivity(), "科目信息为空");
        } else {
            ArrayList<GetCategoryIdResponse.DataBean.SubjectListBean> subjectList = new Gson().fromJson(die, new TypeToken<ArrayList<GetCategoryIdResponse.DataBean.SubjectListBean>>() {
            }.getType());
            if (subjectList != null && subjectList.size() > 0) {
                // A saved id of -1 counts as none saved. When no subject is saved, or the saved
                // direction differs from the current one, the first subject of the list is used
                // and the current direction is recorded. For example, saved direction 2 and
                // current direction 3 selects subjectList.get(0), while a matching direction
                // reuses the subject saved by onDestroyView.
                if (spUtils.getInt("LAST_EXAM_SUBJECT_ID") == -1||(spUtils.getInt("LAST_EXAM_DIRECTION_ID")!=spUtils.getDirectionId())) {

                    spUtils.putInt("LAST_EXAM_DIRECTION_ID",spUtils.getDirectionId());
                    //取第一个科目
                    GetCategoryIdResponse.DataBean.SubjectListBean subjectListBean = subjectList.get(0);
                    mSubjectId = subjectListBean.getSubjectId();
                    mSubjectName = subjectListBean.getSubjectShortName();
                } else {
                    mSubjectId = spUtils.getInt("LAST_EXAM_SUBJECT_ID");
                    mSubjectName = spUtils.getString("LAST_EXAM_SUBJECT_NAME");
                }
                mTvExamChange.setText(mSubjectName);
            }

        }

        examPopWindow = new HomeChangeExamPopWindow(getActivity(), mRlExamHomeTitle, mSubjectId,false);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_exam_home_content, ExamListFragment.newInstance(mSubjectId, mSubjectName));
        // Commits even after the state has been saved instead of throwing; the replacement is then
        // simply lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void initListener() {
        super.initListener();
        examPopWindow.setListener(new HomeChangeExamPopWindow.ExamSubjectIdChangeListener() {
            @Override
            public void selected(ExamSubject subject) {
                // Picking the subject already shown does nothing, which keeps the existing list
                // fragment and its state.
                if (mSubjectId!= subject.getEid()){
                    mSubjectName = subject.getEname();
                    mTvExamChange.setText(mSubjectName);
                    mSubjectId = subject.getEid();
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.replace(R.id.fl_exam_home_content, ExamListFragment.newInstance(mSubjectId, mSubjectName));
                    transaction.commitAllowingStateLoss();
                }
            }

            @Override
            public void dismiss() {
                Drawable drawable1 = getResources().getDrawable(R.drawable.everyday_arrows_down);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                mTvExamChange.setCompoundDrawables(null, null, drawable1, null);
            }
        });


        mIvGift.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Only a user stored in preferences reaches the gift page; anyone else goes to
                // login first.
                if (spUtils.getUser() != null) {
                    startActivity(new Intent(getActivity(), NewUserWelcomeGiftActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the gift icon and newcomer state refresh each time the page
        // becomes visible.
        getUserInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Null until the first request is made, and it stays null when the device was offline.
        if (mUserInfoSubscription != null) {
            mUserInfoSubscription.unsubscribe();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Saved here and read back by initData when the view is rebuilt.
        spUtils.putInt("LAST_EXAM_SUBJECT_ID", mSubjectId);
        spUtils.putString("LAST_EXAM_SUBJECT_NAME", mSubjectName);
        ButterKnife.unbind(this);
    }

    private void getUserInfo() {
        // When offline the gift icon keeps whatever visibility it had.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            return;
        }
        // The request runs on the io scheduler and results arrive on the main thread, so onNext
        // can touch views directly.
        mUserInfoSubscription = RequestService.createApiService().getUserInfo("")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only printed; the gift icon and stored flags are left
                        // unchanged.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(UserInfo userInfo) {
                        if (userInfo.getData().isNewComer()) {
                            // The newcomer flag is stored per user by appending the uid to the
                            // key.
                            spUtils.putBoolean("IS_NEW_USER" + spUtils.getUid(), true);
                            // The view may already be unbound when the response arrives, hence the
                            // null check; getActivity is checked below for the same reason.
                            if (mIvGift != null) {
                                mIvGift.setVisibility(View.VISIBLE);
                            }
                            if (getActivity() != null) {
                                //新手大礼包
                                if (!spUtils.isCancleGift(spUtils.getUid()))
                                    new NewGiftDialog(getActivity()).show();
                                //发送延时通知
                                notificationUser(userInfo.getData().getRegisterDate());
                            }
                        } else {
                            spUtils.putBoolean("IS_NEW_USER" + spUtils.getUid(), false);
                            if (mIvGift != null) {
                                mIvGift.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    /**
     * 注册时间
     *
     * @param registerTime
     */
    final void notificationUser(long registerTime) {
        // Computes the whole days elapsed since registration with integer division by 86,400,000
        // ms. For example, 30 hours elapsed gives 108,000,000 / 86,400,000 = 1, which selects case
        // 1. The registration time is first formatted and parsed back through TimeUtils before the
        // subtraction.
        long curTime = System.currentTimeMillis();
        String date3 = TimeUtils.getFormatDate(registerTime);
        long longFormat = TimeUtils.formatStringDate(date3);
        int day = (int) ((curTime - longFormat) / (60 * 60 * 1000 * 24));
        String formatDateForDay = TimeUtils.getFormatDateForDay();
        // Days 1 to 7 each schedule one reminder, with that day number as the third argument, at a
        // fixed hour appended to the string from getFormatDateForDay. Day 0, negative values and
        // days past 7 match no case and schedule nothing.
        switch (day) {
            case 1:
                String format1 = formatDateForDay +"-15-00-00";
                long longFormat1 = TimeUtils.formatStringDateTime(format1);
                // The alarm is set only if that hour is still ahead; once it has passed, that
                // day's reminder is skipped.
                if (System.currentTimeMillis() < longFormat1) {
                    AlarmUtils.openNewUserAlarm(getActivity(), longFormat1, 1,
                            "欢迎加入我们,你不是一个人在孤军奋战! 给你个与番茄司考达人一起交流学习的机会!");
                }


                break;
            case 2:
                String format3 = formatDateForDay + "-10-00-00";
                long longFormat3 = TimeUtils.formatStringDateTime(format3);
                if (System.currentTimeMillis() < longFormat3) {
                    AlarmUtils.openNewUserAlarm(getActivity(), longFormat3, 2,
                            "根据番茄大数据统计发现连续7天做题童鞋的通过率，比其他人高76.9%哦");

                }
                break;
            case 3:
                String format4 = formatDateForDay + "-21-00-00";
                long longFormat4 = TimeUtils.formatStringDateTime(format4);
                if (System.currentTimeMillis() < longFormat4) {

                    AlarmUtils.openNewUserAlarm(getActivity(), longFormat4, 3,
                            "做题中是不是经常遇到困难？别担心，快来听听名师精讲免费录播课呗");
                }

                break;
            case 4:
                String format5 = formatDateForDay + "-19-00-00";
                long longFormat5 = TimeUtils.formatStringDateTime(format5);
                if (System.currentTimeMillis() < longFormat5) {

                    AlarmUtils.openNewUserAlarm(getActivity(), longFormat5, 4,
                            "1元帮你绕过司考路上的这些'坑'新用户限时1元购买9.9元课程特权，即刻开启!");


                }


                break;
            case 5:
                String format6 = formatDateForDay + "-13-00-00";
                long longFormat6 = TimeUtils.formatStringDateTime(format6);
                if (System.currentTimeMillis() < longFormat6) {

                    AlarmUtils.openNewUserAlarm(getActivity(), longFormat6, 5,
                            "抱歉，有个坏消息要告诉你目前157人正在对你的新人优惠名额虎视眈眈，真的要将360元优惠拱手相让么?");

                }


                break;
            case 6:
                String format7 = formatDateForDay + "-19-00-00";
                long longFormat7 = TimeUtils.formatStringDateTime(format7);
                if (System.currentTimeMillis() < longFormat7) {

                    AlarmUtils.openNewUserAlarm(getActivity(), longFormat7, 6,
                            "温馨提示，我们得到最新消息：番茄系统精讲课讲义库存告急，现在下单可为自己保留一份名额");
                }

                break;
            case 7:
                String format8 = formatDateForDay + "-21-00-00";
                long longFormat8 = TimeUtils.formatStringDateTime(format8);
                if (System.currentTimeMillis() < longFormat8) {
                    AlarmUtils.openNewUserAlarm(getActivity(), longFormat8, 7,
                            "最后一小时，新人优惠将离你远去系统精讲课即将恢复原价499元，有8723人在等待你的加入");

                }

                break;
        }
    }

}
