/*
 * Shows a month calendar of the signed-in user's tomato records and marks each day that has
 * records with a tomato icon. For the selected day it shows plus counts per category, watched
 * video and live time, and the number of exam questions. onMonthChanged reloads the month's Tomato
 * rows into the shared tomatos list, and addTomatoDotSpans then rebuilds the decorators. That step
 * starts ApiSimulator, which reads tomatos and selectedDate on a background thread and adds the
 * day marks when it returns. setView recomputes every per-day text from the database for the
 * current calendar selection. userinfo gates this work: it is read from SPUtils in initData and
 * onResume, and while it is null the calendar callbacks do nothing.
 */
package com.draremex.sifaapplication.ui.activity.userinfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.bean.Tomato;
import com.draremex.sifaapplication.bean.TomatoRecord;
import com.draremex.sifaapplication.bean.user.UserInfo;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.TimeUtils;
import com.draremex.sifaapplication.widget.EventDecorator;
import com.draremex.sifaapplication.widget.MySelectorDecorator;
import com.draremex.sifaapplication.widget.TitleBar;
import com.draremex.sifaapplication.widget.TomatoRuleDialog;
import com.draremex.sifaapplication.widget.TomatoTitleFormatter;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Registered as both calendar listeners in initView. Each callback receives the calendar as a
 * parameter named widget, which shadows the field of that name.
 */
public class TomatoStatisticsActivity extends BaseActivity implements OnDateSelectedListener, OnMonthChangedListener {
    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @Bind(R.id.calendarView)
    MaterialCalendarView widget;

    @Bind(R.id.id_video)//视频看的时间
            TextView videoTextView;
    @Bind(R.id.id_plus)//视频+号
            TextView videoplusTextView;
    @Bind(R.id.id_exam)//考试做题次数
            TextView examTextView;
    @Bind(R.id.id_plus1)//考试+号
            TextView examplusTextview;
    @Bind(R.id.id_plus2)//直播+号
            TextView liveplusTextview;
    @Bind(R.id.id_live)//直播观看时间
            TextView liveTextView;

    @Bind(R.id.id_have_tomato)
    LinearLayout haveLinearLayout;//有番茄数量
    @Bind(R.id.id_no_tomato)
    LinearLayout noLinearLayout;//无番茄数量

    /**
     * Tomato icon that EventDecorator draws on marked days. It is decoded in initView and recycled
     * in onDestroy.
     */
    private Bitmap bitmap;
    Context mContext;
    /**
     * Day key format, compared with Tomato.tday and searched for inside TomatoRecord.ttime.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Month key format, compared with Tomato.tmonth and with TimeUtils.getFormatDateForMonth in
     * onMonthChanged.
     */
    private SimpleDateFormat simpleDateFormatMonth = new SimpleDateFormat("yyyy-MM");
    private UserInfo.DataEntity userinfo;//当前的用户对象
    /**
     * Rows for the displayed month, one per tday and newest day first. The list is replaced in
     * initData and onMonthChanged and read by ApiSimulator off the main thread; it stays null
     * until a user is found.
     */
    private ArrayList<Tomato> tomatos;
    /**
     * Key of the last selected day. ApiSimulator leaves this day out of the tomato marks.
     */
    private String selectedDate = "";

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tomato_statistics);
        // Kept so the title bar listener can build TomatoRuleDialog with the activity as its
        // context.
        mContext = this;
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setTitle(R.string.tomato_statistics);
        titleBar.setOnActionListener(new TitleBar.OnActionListener() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onAction(int type) {
                switch (type) {
                    // Action type 3 opens the rule dialog; any other type is ignored.
                    case 3:
                        TomatoRuleDialog dialog = new TomatoRuleDialog(mContext);
                        dialog.show();
                        break;
                }
            }
        });
        titleBar.setRightTxt(R.string.tomato_rule);
        widget.setOnDateChangedListener(this);
        widget.setOnMonthChangedListener(this);
        // The day cells are square tiles, 45dp on each side.
        widget.setTileHeightDp(45);
        widget.setTileWidthDp(45);
        final Calendar instance = Calendar.getInstance();
        widget.setSelectedDate(instance.getTime());
        // Today was selected just above, so getSelectedDate is not null here, and selectedDate
        // starts as today's key.
        selectedDate = simpleDateFormat.format(widget.getSelectedDate().getDate());
        addTomatoDotSpans();
        // The icon is decoded after the marking task has started. This still works because the
        // task's onPostExecute runs on the main thread only after initView returns.
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mini_tomato);
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
    }

    @Override
    protected void initData() {
        super.initData();
        if (SPUtils.getInstance(getApplicationContext()).getUser() != null) {
            userinfo = SPUtils.getInstance(getApplicationContext()).getUser();
            if (userinfo != null) {
                // The title shows the tomato total stored in SPUtils, not a count taken from the
                // table.
                widget.setTitleFormatter(new TomatoTitleFormatter(SPUtils.getInstance(getApplicationContext()).getTomatoSize()+""));
                // Loads this user's rows for the current month, grouped to one row per tday and
                // ordered newest first.
                tomatos = SiFaApplication.getDb().query(QueryBuilder.create
                        (Tomato.class).whereEquals("customerId", userinfo.getUid()).whereAppendAnd()
                        .whereEquals("tmonth", TimeUtils.getFormatDateForMonth()).groupBy("tday").appendOrderDescBy("tday"));
                // Fills the day panel for whatever date the calendar currently has selected.
                setView();
            }
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        if (SPUtils.getInstance(getApplicationContext()).getUser() != null) {
            userinfo = SPUtils.getInstance(getApplicationContext()).getUser();
            if (userinfo != null) {
                // Refreshes the title, so a tomato total changed on another screen shows when the
                // user comes back; the month list is not reloaded here.
                widget.setTitleFormatter(new TomatoTitleFormatter(SPUtils.getInstance(getApplicationContext()).getTomatoSize()+""));
            }
        }
        // Page start here is paired with onPageEnd in onPause for Umeng page tracking.
        MobclickAgent.onPageStart("番茄统计");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("番茄统计");
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @Nullable CalendarDay date, boolean selected) {
        if (userinfo != null) {
            // setView reads the calendar's selection, which already holds the new date, so the
            // panel updates before selectedDate changes below.
            setView();
            selectedDate = simpleDateFormat.format(date.getDate());
            // Every loaded day is compared with the new key. For example, with days A, B and C
            // loaded and B selected, A and C each start a marking task, and B clears and rebuilds
            // the decorators, which starts one more task.
            if (tomatos != null && tomatos.size() > 0) {
                for (int i = 0; i < tomatos.size(); i++) {
                    if (tomatos.get(i).getTday().equals(selectedDate)) {
                        addTomatoDotSpans();
                    } else {
                        new ApiSimulator().executeOnExecutor(Executors.newSingleThreadExecutor(), new Void[0]);
                        widget.invalidateDecorators();
                    }
                }
            }
        }
    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        // Key of the month now shown, for example 2-digit month after the year, used both as the
        // query filter and to test for the current month.
        final String text = simpleDateFormatMonth.format(date.getDate());
        if (userinfo != null) {
            // tomatos is replaced before addTomatoDotSpans so that its task marks the new month's
            // days.
            tomatos = SiFaApplication.getDb().query(QueryBuilder.create
                    (Tomato.class).whereEquals("customerId", userinfo.getUid()).whereAppendAnd()
                    .whereEquals("tmonth", text).groupBy("tday").appendOrderDescBy("tday"));
            addTomatoDotSpans();
            if (!text.equals(TimeUtils.getFormatDateForMonth())) {//设置日历选中当月天数
                // When the user moves away from the current month, the calendar's date is selected
                // and the panel is refreshed for it. Returning to the current month keeps the
                // earlier selection and panel.
                widget.setDateSelected(date.getDate(), true);
                setView();
            }
        }
    }

    /**
     * Returns the selection as a yyyy-MM-dd key. With nothing selected it returns the literal No
     * Selection, which setView uses as the day key unchanged.
     */
    private String getSelectedDatesString() {
        CalendarDay date = widget.getSelectedDate();
        if (date == null) {
            return "No Selection";
        }
        return simpleDateFormat.format(date.getDate());
    }

    /**
     * Collects the days with tomatoes, except the selected one, and marks them on the calendar
     */
    private class ApiSimulator extends AsyncTask<Void, Void, List<CalendarDay>> {

        @Override
        protected List<CalendarDay> doInBackground(@NonNull Void... voids) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            ArrayList<CalendarDay> dates = new ArrayList<>();
            // Its own formatter: the activity's one is used on the main thread meanwhile.
            SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
            // A day string that fails to parse ends the whole loop, and the days collected so far
            // are returned.
            try {
                if (tomatos != null && tomatos.size() > 0) {
                    for (int i = 0; i < tomatos.size(); i++) {
                        String daystring = tomatos.get(i).getTday();
                        if (!daystring.equals(selectedDate)) {
                            dates.add(CalendarDay.from(dayFormat.parse(daystring)));
                        }
                    }
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The list is empty when tomatos is null or empty; an EventDecorator is still added
            // with it.
            return dates;
        }

        @Override
        protected void onPostExecute(@NonNull List<CalendarDay> calendarDays) {
            super.onPostExecute(calendarDays);

            // The task can finish after the user leaves, so no decorator is added once the
            // activity is finishing.
            if (isFinishing()) {
                return;
            }

            // Adds to the existing decorators instead of replacing them; only addTomatoDotSpans
            // clears the old ones.
            widget.addDecorator(new EventDecorator(bitmap, Color.RED, calendarDays));
        }
    }

    private void addTomatoDotSpans() {
        // Clears every decorator and puts back only the selection decorator. It then starts a
        // marking task on a new single-thread executor, which adds the day marks about a second
        // later.
        widget.removeDecorators();
        widget.invalidateDecorators();
        widget.addDecorators(new MySelectorDecorator(this));
        new ApiSimulator().executeOnExecutor(Executors.newSingleThreadExecutor(), new Void[0]);
    }

    //view界面显示的处理
    private void setView() {
        // Day key of the calendar selection; each query below filters on it.
        String selectedtimes = getSelectedDatesString();
        // All of this user's rows for that day, of any type.
        ArrayList<Tomato> tomatosList = SiFaApplication.getDb().query(QueryBuilder.create
                (Tomato.class).whereEquals("customerId", userinfo.getUid()).whereAppendAnd()
                .whereEquals("tday", selectedtimes));
        int timevideo = 0;
        int timeexam = 0;
        int timelive = 0;
        ArrayList<Tomato> videoList = new ArrayList<Tomato>();
        ArrayList<Tomato> examList = new ArrayList<Tomato>();
        ArrayList<Tomato> liveList = new ArrayList<Tomato>();
        // With no rows, only the empty layout shows and the plus texts keep their earlier values.
        // The time and exam texts below are still refreshed.
        if (tomatosList != null && tomatosList.size() > 0) {
            haveLinearLayout.setVisibility(View.VISIBLE);
            noLinearLayout.setVisibility(View.GONE);
            for (int i = 0; i < tomatosList.size(); i++) {
                // Type 1 feeds video, 2 exam, 3 and 4 (live appraisal) live; other types are ignored.
                if (1 == tomatosList.get(i).getTomatoType()) {
                    videoList.add(tomatosList.get(i));
                } else if (2 == tomatosList.get(i).getTomatoType()) {
                    examList.add(tomatosList.get(i));
                } else if (3 == tomatosList.get(i).getTomatoType() || 4 == tomatosList.get(i).getTomatoType()) {
                    liveList.add(tomatosList.get(i));
                }
            }

            // Only rows with subType 1 count, and their content must parse as an int or parseInt
            // throws. For example, video rows with content 2 and 3 give +5.
            if (videoList != null && videoList.size() > 0) {
                for (Tomato videotomato : videoList) {
                    if (1 == videotomato.getSubType()) {
                        timevideo += Integer.parseInt(videotomato.getContent());
                    }
                }
                videoplusTextView.setText("+" + timevideo);
            } else {
                videoplusTextView.setText("+0");
            }

            // Live rows (types 3 and 4) add up the same way.
            if (liveList != null && liveList.size() > 0) {
                for (Tomato livetomato : liveList) {
                    if (1 == livetomato.getSubType()) {
                        timelive += Integer.parseInt(livetomato.getContent());
                    }
                }
                liveplusTextview.setText("+" + timelive);
            } else {
                liveplusTextview.setText("+0");
            }

            // Exam rows add up the same way into the exam plus text.
            if (examList != null && examList.size() > 0) {
                for (Tomato examtomato : examList) {
                    if (1 == examtomato.getSubType()) {
                        timeexam += Integer.parseInt(examtomato.getContent());
                    }
                }
                examplusTextview.setText("+" + timeexam);
            } else {
                examplusTextview.setText("+0");
            }

        } else {
            haveLinearLayout.setVisibility(View.GONE);
            noLinearLayout.setVisibility(View.VISIBLE);
        }
        long startTime = 0;
        long endTime = 0;
        // The loop only uses j values 1 and 3: 1 fills the video time and 3 the live time. Records
        // of ttype 2 are handled after the loop.
        for (int j = 1; j < 4; j++) {
            if (j != 2) {//不需要做题时间
                long time = 0;
                // startTomato is the newest record of this type whose tid comes before the
                // selected day's value from TimeUtils.formatStringDate. endTomato holds the
                // records whose ttime contains the day key, newest first.
                ArrayList<TomatoRecord> startTomato = SiFaApplication.getDb().query(QueryBuilder.create
                        (TomatoRecord.class).whereEquals("ttype", j).whereAppendAnd().whereLessThan("tid",
                        TimeUtils.formatStringDate(selectedtimes+"")).appendOrderDescBy("tid").limit(0, 1));
                ArrayList<TomatoRecord> endTomato = SiFaApplication.getDb().query(QueryBuilder.create
                        (TomatoRecord.class).whereEquals("ttype", j).whereAnd("ttime LIKE ?", "%" + selectedtimes + "%").appendOrderDescBy("ttime"));
                // When a record exists before the day, the day's time is the newest twatchtimes on
                // that day minus the one before it; for example, 9000 minus 4500 gives 4500.
                if (startTomato != null && startTomato.size() > 0) {
                    startTime = startTomato.get(0).getTwatchtimes();
                    if (endTomato != null && endTomato.size() > 0) {
                        endTime = endTomato.get(0).getTwatchtimes();
                        time = endTime - startTime;//播放时间
                        String timetext = "" + TimeUtils.getTime((int) time);
                        Log.v("TOMATOSIZE:", j + "====" + timetext + "====" + time);
                        // The text from getTime is split on colons, and its first two fields are
                        // shown as hours and minutes.
                        String[] times = timetext.split(":");
                        if (j == 1) {
                            videoTextView.setText(times[0] + "小时" + times[1] + "分钟");
                        } else {
                            liveTextView.setText(times[0] + "小时" + times[1] + "分钟");
                        }
                    } else {
                        if (j == 1) {
                            videoTextView.setText("00小时00分钟");
                        } else {
                            liveTextView.setText("00小时00分钟");
                        }
                    }
                } else {
                    // With no earlier record, the day's newest twatchtimes is shown whole.
                    if (endTomato != null && endTomato.size() > 0) {
                        long watchtimes = endTomato.get(0).getTwatchtimes();
                        String timetext = "" + TimeUtils.getTime((int) watchtimes);
                        Log.v("TOMATOSIZE:", j + "==qqq==" + timetext + "===qqqq=" + watchtimes);
                        String[] times = timetext.split(":");
                        if (j == 1) {
                            videoTextView.setText(times[0] + "小时" + times[1] + "分钟");
                        } else {
                            liveTextView.setText(times[0] + "小时" + times[1] + "分钟");
                        }
                    } else {
                        if (j == 1) {
                            videoTextView.setText("00小时00分钟");
                        } else {
                            liveTextView.setText("00小时00分钟");
                        }
                    }
                }
                // time stays 0 unless both records were found; e.g. time 4500 gives 3, which
                // replaces the video (j 1) or live (j 3) plus text only if positive and above its
                // positive sum.
                int pulstime = (int) (time / 1500);//下次记录中获取的播放时间-开启应用时获取的播放时间
                int plus = j == 1 ? timevideo : timelive;
                if (pulstime>0&&plus>0&&plus<pulstime){
                    (j == 1 ? videoplusTextView : liveplusTextview).setText("+" + pulstime);
                }
            }
        }

        // The exam record counts for the day are added up by tcount, whatever their order, and
        // shown through the tomato_num HTML string.
        ArrayList<TomatoRecord> startTomato = SiFaApplication.getDb().query(QueryBuilder.create
                (TomatoRecord.class).whereEquals("ttype", 2).whereAnd("ttime LIKE ?", "%" + selectedtimes + "%").appendOrderDescBy("ttime"));

        if (startTomato != null && startTomato.size() > 0) {
            int zujuan=0;
            for (int j=0;j<startTomato.size();j++){
                zujuan+=startTomato.get(j).getTcount();
            }
            examTextView.setText(Html.fromHtml(getString(R.string.tomato_num, zujuan)));
        } else {
            examTextView.setText("0道题");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the icon's pixels. The null and isRecycled checks keep a second call from
        // recycling the bitmap twice.
        if (bitmap!=null&&!bitmap.isRecycled()){
            bitmap.recycle();
            bitmap = null;
        }
    }
}
