/*
 * Builds one marquee row per LiveCourse for the live-video home page, filling in title, time range
 * and speaker. It then picks a status label by comparing the course times with the current clock.
 * Only upcoming courses get a clickable label, and its clicks go through onClick to the
 * RemindListener, with the course carried in the view's tag.
 */
package com.draremex.sifaapplication.widget.PaoMaDeng;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeFactory;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.goods.LiveCourse;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.TimeUtils;

/**
 * Desc:MarqueeFactory: 主要用于生成具体的跑马灯项布局，可以用多种模式结合使用
 *  视频直播页面的首页跑马灯
 */
public class ComplexViewMF extends MarqueeFactory<RelativeLayout, LiveCourse> implements View.OnClickListener{
    //填充view的布局
    private LayoutInflater inflater;
    //跑马灯item中提醒
    private RemindListener clickListener;
    private Context context;

    public ComplexViewMF(Context mContext) {
        super(mContext);
        inflater = LayoutInflater.from(mContext);
        context = mContext;
    }

    /**
     * 填充跑马灯数据
     * @param mData
     */
    @Override
    public RelativeLayout generateMarqueeItemView(LiveCourse mData) {
        // Passing a null parent means layout attributes on the layout's root are not applied.
        RelativeLayout mView = (RelativeLayout) inflater.inflate(R.layout.complex_view, null);
        TextView title = (TextView) mView.findViewById(R.id.title);
        title.setText(mData.getLiveName());
        TextView id_live_time = (TextView) mView.findViewById(R.id.id_live_time);
        // Start and end are millisecond timestamps, as the comparisons with
        // System.currentTimeMillis below show; each is formatted by TimeUtils.getHourMinute and
        // the two are joined with "--".
        id_live_time.setText(TimeUtils.getHourMinute(mData.getStartTime()) + "--" +TimeUtils.getHourMinute(mData.getEndTime()));
        TextView id_teacher_name = (TextView) mView.findViewById(R.id.id_teacher_name);
        id_teacher_name.setText(mData.getSpeaker());
        //1、预约
        if (mData.getStartTime() > System.currentTimeMillis()) {//当前时间小于开始时间，预约直播或已经预约
            TextView id_today_live_status = (TextView) mView.findViewById(R.id.id_today_live_status);
            //是否提醒过
            id_today_live_status.setText(SPUtils.getInstance(context).isAlertLive(mData.getLiveName())?"已预约":"预约直播" );
            id_today_live_status.setOnClickListener(this);
            id_today_live_status.setTag(mData);
        } else {
             if (mData.getEndTime() < System.currentTimeMillis() || mData.getStatus() == 2) {//结束时间小于当前时间，直播结束
                 TextView id_today_live_status = (TextView) mView.findViewById(R.id.id_today_live_status);
                 id_today_live_status.setText("直播结束");
             //2、直播中-回放未准备 status:0   List<FileInfo> == 0  回放为空
             } else if (mData.getStatus() == 0 && mData.getPlayBackList().size() == 0 && mData.getStartTime() < System.currentTimeMillis() && mData.getEndTime() > System.currentTimeMillis()) {
                 TextView id_today_live_status = (TextView) mView.findViewById(R.id.id_today_live_status);
                 id_today_live_status.setText("直播中");
             }
            } return mView;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Without a listener, clicks are ignored. The cast holds because only the upcoming branch
        // registers this listener and sets the tag.
        if (clickListener!=null){
            clickListener.remindClickListener(view, (LiveCourse) view.getTag());
        }
    }
    /**
     * 回调监听器
     */
    public interface RemindListener {
        public void remindClickListener(View view,LiveCourse liveCourse);
    }

    /**
     * 跑马灯子项点击提醒点击监听器
     *
     * @param listener
     */
    public void setRemindClickListener(RemindListener listener) {
        clickListener = listener;
    }
}
