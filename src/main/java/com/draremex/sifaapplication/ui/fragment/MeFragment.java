/*
 * Drives the account page. It shows either a login prompt or the signed-in user's name, avatar,
 * study statistics and today's tomato total, plus a countdown in days to the yearly exam date, and
 * it routes taps on the page's rows to other screens. Views come from the bind annotations, except
 * the avatar, which initData looks up itself; initData also fills the countdown from getHaveDay.
 * Each onResume rereads the stored user into userinfo, which onClick uses to gate signed-in
 * screens, and for a signed-in user it starts a network statistics request and a local database
 * query.
 */
package com.draremex.sifaapplication.ui.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.base.BaseFragment;
import com.draremex.sifaapplication.bean.Tomato;
import com.draremex.sifaapplication.bean.UserStatistic;
import com.draremex.sifaapplication.bean.user.UserInfo;
import com.draremex.sifaapplication.ui.activity.SettingActivity;
import com.draremex.sifaapplication.ui.activity.goods.MyGoodsActivity;
import com.draremex.sifaapplication.ui.activity.live.LiveCacheListActivity;
import com.draremex.sifaapplication.ui.activity.loginAndRegister.LoginActivity;
import com.draremex.sifaapplication.ui.activity.order.MyOrderActivity;
import com.draremex.sifaapplication.ui.activity.otherActivity.AboutActivity;
import com.draremex.sifaapplication.ui.activity.otherActivity.QQActivity;
import com.draremex.sifaapplication.ui.activity.player.HistoryPlayActivity;
import com.draremex.sifaapplication.ui.activity.userinfo.TomatoStatisticsActivity;
import com.draremex.sifaapplication.ui.activity.userinfo.UserInfoActivity;
import com.draremex.sifaapplication.ui.activity.video.CacheListActivity;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.NetworkUtils;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.TimeUtils;
import com.draremex.sifaapplication.widget.CancleAndSureDialog;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * One onClick handles the rows registered in initListener. The feedback, about and QQ rows are
 * dispatched through their annotated handlers instead.
 */
public class MeFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.id_phone_num)
    TextView tv_phone_num;
    @Bind(R.id.id_to_login)
    TextView tv_to_login;
    @Bind(R.id.id_sum)
    TextView tv_sum;
    @Bind(R.id.id_study_pro)
    TextView tv_join_sum;
    @Bind(R.id.id_study_hour)
    TextView tv_per_live;
    @Bind(R.id.id_video_study)
    TextView tv_course_sum;
    @Bind(R.id.id_study_sum)
    TextView tv_watch_time;
    @Bind(R.id.id_to_photo)
    LinearLayout to_photo_linearlayout;        //到我的信息
    @Bind(R.id.id_video_cache)
    TextView tv_video_cache;                    //跳到离线视频
    @Bind(R.id.id_local_linearlayout)
    LinearLayout local_linearlayout;            //到本地页面
    @Bind(R.id.id_bank_linearlayout)
    LinearLayout bank_linearlayout;             //到我的番茄币页面
    @Bind(R.id.id_setting_linearlayout)
    LinearLayout setting_linearlayout;          //设置页面
    @Bind(R.id.id_have_tomato_linear)
    LinearLayout tomatoLinearlayout;
    @Bind(R.id.id_feedback_linearlayout)
    LinearLayout feedback_linearlayout;         //反馈
    @Bind(R.id.id_about_linearlayout)
    LinearLayout about_linearlayout;
    @Bind(R.id.id_player_linearlayout)
    LinearLayout player_linearlayout;
    @Bind(R.id.ll_order_linearlayout)
    LinearLayout mLlOrderLinearLayout;
    @Bind(R.id.id_answer)
    ImageView to_answer;
    @Bind(R.id.rl_gov_qq)
    LinearLayout qq_layout;

    @Bind(R.id.id_live_cache)
    TextView tv_live_cache;                         //直播缓存

    @Bind(R.id.id_test_time)
    TextView tv_test_time;                  //距离考试时间

    @Bind(R.id.id_my_class)
    TextView tv_my_course;

    @Bind(R.id.id_study_status_layout)
    LinearLayout study_status_layout;

    /**
     * Set in setLayoutView to the host activity and used for intents, toasts and the network
     * check.
     */
    Context mContext;
    /**
     * Copy of the stored user as of the last onResume; null means signed out.
     */
    private UserInfo.DataEntity userinfo;
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-d");
    private View view;
    /**
     * Shared static calendar created when the class loads. getHaveDay reads only its year field.
     */
    public static Calendar calendar = Calendar.getInstance();


    /***
     * 计算距离最近一次考试的天数，按个位、十位、百位依次返回
     *
     */
    public static ArrayList<Integer> getHaveDay() {

        //起始时间---以八月二十六日为例
        String startTime = calendar.get(Calendar.YEAR) + "/8/26 00:00:00";
        //终止时间
        String endTime = calendar.get(Calendar.YEAR) + "/8/27 00:00:00";

        // Next year's exam date, used once this year's exam day has passed so the countdown
        // carries on to the following year.
        String nextStartTime = calendar.get(Calendar.YEAR) + 1 + "/8/26 00:00:00";
        //存储天数
        List<Integer> mList = new ArrayList<Integer>();
        //当前日期
        Long today = System.currentTimeMillis();
        //时间转换
        long start = 0, end = 0, nextStart = 0;
        // Stays 0 if parsing fails, so a ParseException leads to a displayed "000".
        int countDay = 0;
        try {
            // sdf is the static yyyy/MM/dd HH:mm:ss pattern declared below. Static fields
            // initialise in textual order before any call, so it is ready here. The times are
            // parsed in the device's default time zone.
            start = sdf.parse(startTime).getTime();
            end = sdf.parse(endTime).getTime();
            nextStart = sdf.parse(nextStartTime).getTime();
            if (today < start) {
                // Integer division rounds down and the remainder test below rounds up. With 36
                // hours left, 129600000 / 86400000 = 1 and the remainder is non-zero, so the
                // result is 2 days.
                countDay = (int) ((start - today) / 86400000L);
                if ((start - today) % 86400000L != 0) {
                    countDay++;
                }
            } else if (today >= start && today <= end) {
                // From the midnight that starts the exam day through the midnight that ends it,
                // both included, the countdown shows zero.
                countDay = 0;
            } else if (today > end) {
                // After the exam day, partial days round up as before it, so 36 hours before next
                // year's start gives 2.
                countDay = (int) ((nextStart - today + 86400000L - 1) / 86400000L);
            }
        } catch (ParseException e) {
            // The error is only logged; countDay keeps its initial 0.
            e.printStackTrace();
        }

        //封装天数
        if (countDay < 10) {
            // Digits are stored lowest first: 7 becomes [7, 0, 0], 42 becomes [2, 4, 0] and 365
            // becomes [5, 6, 3]. Only three digits are kept, and the hundreds digit is taken
            // modulo 10.
            mList.add(countDay % 10);
            mList.add(0);
            mList.add(0);
        } else if (countDay >= 10 && countDay < 100) {
            mList.add(countDay % 10);
            mList.add(countDay / 10 % 10);
            mList.add(0);
        } else if (countDay >= 100) {

            mList.add(countDay % 10);
            mList.add(countDay / 10 % 10);
            mList.add(countDay / 100 % 10);
        }

        // The cast holds because mList was created as an ArrayList.
        return (ArrayList<Integer>) mList;

    }

    /**
     * Pattern matches the date strings built in getHaveDay.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    /**
     * Not bound by annotation. initData assigns it with findViewById, and onResume and
     * initListener then use it.
     */
    public ImageView person_photo;

    @Override
    protected View setLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext is assigned here, so later hooks can use it. The inflated root is kept in view
        // for the lookup in initData.
        mContext = getActivity();
        view = inflater.inflate(R.layout.fragment_me, container, false);
        return view;
    }

    @Override
    protected void initData() {
        // Must happen before initListener registers a listener on person_photo, or that call hits
        // a null reference.
        person_photo = (ImageView) view.findViewById(R.id.id_iv_photo);

        ArrayList<Integer> haveDay = MeFragment.getHaveDay();
        // getHaveDay returns digits lowest first, so reading indices 2, 1 and 0 prints hundreds,
        // tens and units: [2, 4, 0] shows "042".
        String time = "" + haveDay.get(2) + haveDay.get(1) + haveDay.get(0);
        tv_test_time.setText(time);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Page name for analytics; onPageEnd in onPause closes the same page.
        MobclickAgent.onPageStart("我");
        // The stored user is read on each resume, so the page reflects a login or logout made on
        // another screen.
        if (SPUtils.getInstance(mContext.getApplicationContext()).getUser() != null) {
            tomatoLinearlayout.setVisibility(View.VISIBLE);
            userinfo = SPUtils.getInstance(mContext.getApplicationContext()).getUser();
            tv_to_login.setVisibility(View.GONE);
            to_photo_linearlayout.setVisibility(View.VISIBLE);
            study_status_layout.setVisibility(View.VISIBLE);

            // Falls back to the mobile number when no nickname is set.
            if (!TextUtils.isEmpty(userinfo.getNickName())) {
                tv_phone_num.setText(userinfo.getNickName());
            } else {
                tv_phone_num.setText(userinfo.getMobile());
            }

            // Glide loads the avatar asynchronously and shows default_avatar if the load fails.
            // With no URL, the default image is set directly.
            if (!TextUtils.isEmpty(userinfo.getHeadImageUrl())) {
                Glide.with(getActivity())
                        .load(userinfo.getHeadImageUrl())
                        .error(R.drawable.default_avatar)
                        .into(person_photo);
            } else {
                person_photo.setVisibility(View.VISIBLE);
                person_photo.setImageResource(R.drawable.default_avatar);
            }

            // Both refreshes run only for a signed-in user; getTodayTomatoSize needs the non-null
            // userinfo for its uid.
            getStudyTime();
            getTodayTomatoSize(userinfo);

        } else {
            // Clearing userinfo makes onClick treat later taps as signed out.
            userinfo = null;
            tv_to_login.setVisibility(View.VISIBLE);
            to_photo_linearlayout.setVisibility(View.GONE);
            tomatoLinearlayout.setVisibility(View.GONE);
            study_status_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我");
    }

    @Override
    protected void initListener() {
        // Each view registered here is dispatched by id in onClick below.
        tv_to_login.setOnClickListener(this);
        to_photo_linearlayout.setOnClickListener(this);
        person_photo.setOnClickListener(this);
        tv_video_cache.setOnClickListener(this);
        bank_linearlayout.setOnClickListener(this);
        setting_linearlayout.setOnClickListener(this);
        to_answer.setOnClickListener(this);
        player_linearlayout.setOnClickListener(this);
        tv_live_cache.setOnClickListener(this);
        tv_my_course.setOnClickListener(this);
        mLlOrderLinearLayout.setOnClickListener(this);
    }

    @OnClick(R.id.id_feedback_linearlayout)
    public void setFeedback(View view) {
        // The feedback SDK is initialised with the application and app key on each tap, before any
        // of its setters is called.
        FeedbackAPI.initAnnoy(getActivity().getApplication(), "YOUR_APP_KEY"); // appKey参数请使用您的appKey替换，否则无法获取到数据
        JSONObject mChatInfo = new JSONObject();
        try {

            // For a signed-in user, the mobile number and uid go into the extra info and contact.
            // Otherwise the fixed visitor pair is sent.
            if (SPUtils.getInstance(getActivity().getApplicationContext()).getUser() != null) {
                UserInfo.DataEntity userInfo = SPUtils.getInstance(getActivity().getApplicationContext()).getUser();
                mChatInfo.put("username", userInfo == null ? "visitor" : userInfo.getMobile());
                mChatInfo.put("psw", userInfo == null ? "123" : userInfo.getUid());

                FeedbackAPI.setAppExtInfo(mChatInfo);
                FeedbackAPI.setCustomContact(userInfo == null ? "visitor" : userInfo.getMobile(), false);
            } else {
                mChatInfo.put("username", "visitor");
                mChatInfo.put("psw", "123");

                FeedbackAPI.setAppExtInfo(mChatInfo);
                FeedbackAPI.setCustomContact("visitor", false);
            }
        } catch (JSONException e) {
            // A JSON error is only logged; the theme is still set and the feedback screen still
            // opens below.
            e.printStackTrace();
        }
        Map<String, String> requestHeaders = new HashMap<String, String>();
        // themeColor sets the colour of the feedback screen.
        requestHeaders.put("themeColor", "#51A5FF");
        FeedbackAPI.setUICustomInfo(requestHeaders);
        FeedbackAPI.openFeedbackActivity(mContext);


    }

    @OnClick(R.id.id_about_linearlayout)
    public void setAbout(View view) {
        startActivity(new Intent(mContext, AboutActivity.class));
    }

    @OnClick(R.id.rl_gov_qq)
    public void toQQ(View v) {
        startActivity(new Intent(getActivity(), QQActivity.class));
    }

    /**
     * Copies the group number to the clipboard, then asks in a dialog whether to open the app
     * named by packageName.
     */
    private void openQQ(final String packageName) {
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText("100000000");
        final CancleAndSureDialog dialog = new CancleAndSureDialog(mContext);
        dialog.setRightButtonName("打开");
        dialog.setTitleAndContent("", "已为您复制QQ群号,是否打开QQ以便加群?");
        dialog.setDialogSureListener(new CancleAndSureDialog.DialogSureListener() {
            @Override
            public void setSure() {
                // With an empty package name, confirming does nothing and the dialog stays open.
                if (!TextUtils.isEmpty(packageName)) {
                    startActivity(mContext.getPackageManager().getLaunchIntentForPackage(packageName));
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the analytics agent before dispatching it.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.id_to_photo:
                startActivity(new Intent(mContext, UserInfoActivity.class));
                break;
            case R.id.id_iv_photo:
                startActivity(new Intent(mContext, UserInfoActivity.class));
                break;
            case R.id.id_to_login:
                startActivity(new Intent(mContext, LoginActivity.class));
                break;
            case R.id.id_my_class:
                // toLogin opens the login screen and returns true when no user is stored. The
                // toast shows only when a user is stored but onResume has not yet copied it into
                // userinfo.
                if (!toLogin()) {
                    if (userinfo != null) {
                        startActivity(new Intent(mContext, MyGoodsActivity.class));
                    } else {
                        Toast.makeText(mContext, "请先登录", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.id_video_cache:
                if (!toLogin()) {
                    if (userinfo != null) {
                        startActivity(new Intent(mContext, CacheListActivity.class));
                    } else {
                        Toast.makeText(mContext, "请先登录", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.id_live_cache:
                if (!toLogin()) {
                    if (userinfo != null) {
                        startActivity(new Intent(mContext, LiveCacheListActivity.class));
                    } else {
                        Toast.makeText(mContext, "请先登录", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.ll_order_linearlayout:
                // The order and tomato rows check only userinfo and show a toast instead of
                // opening the login screen.
                if (userinfo != null) {
                    startActivity(new Intent(mContext, MyOrderActivity.class));
                } else {
                    Toast.makeText(mContext, "请先登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.id_bank_linearlayout:
                if (userinfo != null) {
                    startActivity(new Intent(mContext, TomatoStatisticsActivity.class));
                } else {
                    Toast.makeText(mContext, "请先登录", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.id_player_linearlayout:
                if (!toLogin()) {
                    if (userinfo != null) {
                        startActivity(new Intent(mContext, HistoryPlayActivity.class));
                    } else {
                        Toast.makeText(mContext, "请先登录", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.id_setting_linearlayout:
                // Settings need a stored user but do not check userinfo.
                if (!toLogin()) {
                    startActivity(new Intent(mContext, SettingActivity.class));
                }
                break;
            case R.id.id_answer:
                // 在浏览器中打开在线客服
                Uri uri = Uri.parse("http://downt.ntalker.com/t2d/chat.php?siteid=YOUR_SITE_ID&settingid=YOUR_SETTING_ID&baseuri=http%3A%2F%2Fdl.ntalker.com%2Fjs%2Fxn6%2F&mobile=1&lan=&ref=wx");
                // ACTION_VIEW with an http URI lets the system pick a browser or another matching
                // app.
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);
                break;
        }
    }


    private void getStudyTime() {

        // Runs only when a network is available; otherwise the statistic views keep their previous
        // text.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            // The request runs on the IO scheduler and its result is delivered on the main thread,
            // so onNext can set TextViews. Completion and errors are ignored.
            RequestService.createApiService().getUserStatic(spUtils.getCategoryId() + "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<UserStatistic>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(UserStatistic userStatistic) {
                            // Only a response with s equal to 1 updates the views.
                            if (userStatistic.getS() == 1) {
                                UserStatistic.DataEntity data = userStatistic.getData();

                                int sumDuration = data.getSumDuration();
                                // TimeUtils.getTime gives a colon-separated string; its first two
                                // parts are shown as hours and minutes.
                                String hour = TimeUtils.getTime(data.getTotalTime());
                                String[] split = hour.split(":");
                                tv_watch_time.setText(split[0] + "时" + split[1] + "分");
                                tv_course_sum.setText(sumDuration + "/时");
                                int liveNum = data.getLiveNum();
                                int customerLiveNum = data.getCustomerLiveNum();
                                // With no scheduled lives the rate shows 0%, which also avoids a
                                // division by zero.
                                if (liveNum > 0) {
                                    if (customerLiveNum > liveNum) {
                                        tv_per_live.setText("100%");
                                    } else {
                                        tv_per_live.setText(String.valueOf(customerLiveNum * 100 / liveNum) + "%");
                                    }

                                    // The final rate is customerLiveNum*100/liveNum, truncated and
                                    // capped at 100: 3 of 8 gives 37%, and 10 of 8 gives 100%.
                                    // This text replaces the one set just above.
                                    int v = (customerLiveNum * 100) / liveNum;

                                    v = (v > 100) ? 100 : v;
                                    tv_per_live.setText(String.valueOf(v) + "%");

                                    tv_join_sum.setText(customerLiveNum + "/场");
                                } else {
                                    tv_per_live.setText("0%");
                                    tv_join_sum.setText(customerLiveNum + "/场");
                                }
                            }
                        }
                    });
        }
    }

    private void getTodayTomatoSize(UserInfo.DataEntity user) {
        // Reads the local database for rows whose customerId is the user's uid and whose tday
        // equals today's date string from TimeUtils.
        ArrayList<Tomato> userlist = SiFaApplication.getDb()
                .query(QueryBuilder.create(Tomato.class).whereEquals("customerId", user.getUid()).whereAppendAnd().whereEquals("tday", TimeUtils.getFormatDateForDay()));
        if (userlist != null && userlist.size() > 0) {
            int su1 = 0;
            for (int i = 0; i < userlist.size(); i++) {
                // Only subType 1 rows count, with content parsed as an integer. Contents 5 and 3
                // with subType 1, plus 10 with subType 2, show "+8".
                if (1 == userlist.get(i).getSubType()) {
                    su1 += Integer.parseInt(userlist.get(i).getContent());
                }
            }
            tv_sum.setText("+" + su1);
        } else {
            // No rows shows "+0".
            tv_sum.setText("+" + 0);
        }
    }


    private boolean toLogin() {
        // Opens the login screen when spUtils holds no user and returns true, so callers skip
        // opening their own screen.
        if (spUtils.getUser() == null) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return true;
        }
        return false;
    }
}
