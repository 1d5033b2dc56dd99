/*
 * Launch screen that keeps a study-day counter in the LiteOrm database under one fixed uid
 * literal. The counter goes up at most once per calendar day and is shown in a text view. It then
 * runs two animations: the frame layout appears after 400 ms, and a Timer posts message 1 after
 * 800 ms to start the image animation. After 2000 ms it posts either the guide or the main
 * message, chosen by a first-open flag keyed on the app versionCode. SplashHandler handles all of
 * these messages. onDestroy removes pending messages and cancels the timer.
 */
package com.draremex.sifaapplication.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.bean.user.StudyDay;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.SystemInfo;
import com.draremex.sifaapplication.utils.TimeUtils;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * <p>
 * 开启动画页面
 */
public class SplashActivity extends AppCompatActivity {
    ImageView firstAnimation;
    private Context mContext;

    /**
     * Message codes for SplashHandler, kept apart from the code 1 that starts the second
     * animation.
     */
    static final int SWITCH_MAINACTIVITY = 1000;
    static final int SWITCH_GUIDACTIVITY = 1001;

    Animation animation2;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mContext = this;
        firstAnimation = (ImageView)findViewById(R.id.id_first_image);
        final FrameLayout layout = (FrameLayout) findViewById(R.id.id_second);
        final TextView tv = (TextView)findViewById(R.id.id_days);

        // Only the first row returned for the fixed uid is read or updated.
        ArrayList<StudyDay> list = SiFaApplication.getDb().query(new QueryBuilder(StudyDay.class)
                .whereEquals("uid", "123456sifa"));
        if(list!=null && list.size() != 0){
            // A stored date different from today's adds one day, e.g. 5 becomes 6, is saved and
            // shown; on the same date 5 is shown unchanged.
            if(!list.get(0).getUdate().equals(TimeUtils.getFormatDateForDay())){
                list.get(0).setUdate(TimeUtils.getFormatDateForDay());
                int days = list.get(0).getDays();
                days++;
                list.get(0).setDays(days);
                SiFaApplication.getDb().update(list.get(0));
                tv.setText(days+"");
            }else{
                tv.setText(list.get(0).getDays()+"");
            }

        }else{
            // With no row yet, one is created for today with a count of 1.
            StudyDay studyDay = new StudyDay();
            studyDay.setUid("123456sifa");
            studyDay.setUdate(TimeUtils.getFormatDateForDay());
            studyDay.setDays(1);
            SiFaApplication.getDb().save(studyDay);
            tv.setText("1");
        }

        //判断是否是第一次开启应用
        boolean isFirstOpen = SPUtils.getInstance(getApplicationContext()).isFirst(SystemInfo.getPackageInfo(mContext).versionCode + "");

        // 加载启动动画
        final Animation mAnimation = AnimationUtils.loadAnimation(this,R.anim.loading_in);
        layout.clearAnimation();
        // Delays the frame layout's appearance by 400 ms after onCreate.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                layout.startAnimation(mAnimation);
                layout.setVisibility(View.VISIBLE);
            }
        }, 400);

        animation2 = AnimationUtils.loadAnimation(this,R.anim.loading_to_bottom);
        firstAnimation.clearAnimation();

        // The TimerTask runs on the timer's own thread, so it only posts message 1 and
        // SplashHandler starts the animation on the main thread.
        task = new TimerTask(){
            @Override
            public void run() {
                //发送msg.what=1的消息
                mHandler.sendEmptyMessage(1);

            }
        };
        timer = new Timer();
        //开始动画
        timer.schedule(task,800);


        // Either branch leaves the splash after 2000 ms, once both animations have started.
        if (isFirstOpen) {
            // 如果是第一次启动,加载引导页
            mHandler.sendEmptyMessageDelayed(SWITCH_GUIDACTIVITY, 2000);
        } else {
            // 否则进入主页或选择科目
            mHandler.sendEmptyMessageDelayed(SWITCH_MAINACTIVITY, 2000);
        }


    }

    private TimerTask task;
    private Timer timer;

    /**
     * Built while the activity is constructed, so it uses the main looper; SplashHandler reads
     * firstAnimation and animation2 directly.
     */
    public Handler mHandler = new SplashHandler(this);


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Passing null removes every pending message and Runnable, so no screen is started
            // after the activity is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
        if(task != null ){
            task.cancel();
            task =null;
        }
        if(timer != null){
            timer.cancel();
            timer = null;
        }

    }



}
