/*
 * Lists live courses, showing each one's name, day, start and end time and a status label chosen
 * from its status and playback list. A single click handler serves all rows; it reads the course
 * stored in the row's tag during binding and passes it to an optional outside listener.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.goods.LiveCourse;
import com.draremex.sifaapplication.utils.TimeUtils;

import java.util.ArrayList;

/**
 * The adapter is itself the click listener for every row it creates.
 */
public class MyModuleChildAdapter extends RecyclerView.Adapter<MyModuleChildAdapter.ViewHolder> implements View.OnClickListener{
    private Context mContext;
    private ArrayList<LiveCourse> childList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;




    public MyModuleChildAdapter(Context mContext, ArrayList<LiveCourse> childList) {
        this.mContext = mContext;
        this.childList = childList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.item_my_module_child, parent, false);
        // All rows share this one listener, and the tag set in onBindViewHolder tells rows apart.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        final LiveCourse course = childList.get(position);

        viewHolder.course_name.setText(course.getLiveName());
        viewHolder.time_day.setText(TimeUtils.getFormatDate(course.getStartTime()));
        // The start and end hour-minute strings are joined with "---".
        viewHolder.time_hour.setText(TimeUtils.getHourMinute(course.getStartTime()) + "---" + TimeUtils.getHourMinute(course.getEndTime()));

        // 回放 status == 2
        if (course.getStatus() == 2 && course.getPlayBackList().size() > 0) {

            // Status 2 with at least one playback shows the playback label on the played-back
            // background and hides the live icon.
            viewHolder.course_status.setText("回放");
            viewHolder.course_status.setBackground(mContext.getResources().getDrawable(R.drawable.bg_lived));
            viewHolder. live_img.setVisibility(View.GONE);

            //无回放 status == 2
        } else if (course.getStatus() == 2 && course.getPlayBackList().size() == 0) {
            // Status 2 with an empty playback list shows the no-playback label on the unclickable
            // background.
            viewHolder. course_status.setText("无回放");
            viewHolder.course_status.setBackground(mContext.getResources().getDrawable(R.drawable.bg_unclick));
            viewHolder. live_img.setVisibility(View.GONE);
            // 直播 or 未开始 status == 0
        } else if (course.getStatus() == 0 && course.getPlayBackList().size() == 0){
            // Compares start time with the current time in milliseconds: a future start shows "not
            // started yet", otherwise "live now". Both cases show the live icon.
            if (course.getStartTime() > System.currentTimeMillis()) {
                viewHolder.course_status.setText("直播未开始");
            } else {
                viewHolder.course_status.setText("正在直播");
            }
            viewHolder. course_status.setBackground(mContext.getResources().getDrawable(R.drawable.bg_login_button));
            viewHolder. live_img.setVisibility(View.VISIBLE);
            //status == 0 ，且有playback回放
        }else if (course.getStatus() == 0 && course.getPlayBackList().size() > 0) {
            // Status 0 that already has playback entries is shown the same way as a finished
            // course with playback. Any other status leaves the label, background and icon as the
            // holder's previous bind left them.
            viewHolder. course_status.setText("回放");
            viewHolder. course_status.setBackground(mContext.getResources().getDrawable(R.drawable.bg_lived));
            viewHolder. live_img.setVisibility(View.GONE);
        }

        // Storing the course here lets onClick return it without looking up a position.
        viewHolder. itemView.setTag(course);
    }

    @Override
    public int getItemCount() {
        return childList.size();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Called before the click is handed on, whether or not a listener is set.
        VdsAgent.onClick(this, v);
        // Clicks are ignored until a listener is registered.
        if(onItemClickListener!=null){
            onItemClickListener.setOnItemClickListener(v, (LiveCourse) v.getTag());
        }
    }

    public interface OnItemClickListener {
        void setOnItemClickListener(View view, LiveCourse course);
    }


    public void setItemClickListener(OnItemClickListener listener) {
        // onClick reads this field at click time, so a new listener applies at once to rows that
        // already exist.
        this.onItemClickListener = listener;
    }



    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.id_course_name)
        TextView course_name;
        @Bind(R.id.id_had_look)
        TextView look_time;
        @Bind(R.id.id_course_time_day)
        TextView time_day;
        @Bind(R.id.id_course_time_hour)
        TextView time_hour;
        @Bind(R.id.id_course_status)
        TextView course_status;
        @Bind(R.id.id_live_status)
        ImageView live_img;
        public ViewHolder(View view) {
            super(view);
            // Fills the @Bind fields through MyModuleChildAdapter$ViewHolder$$ViewBinder.
            ButterKnife.bind(this, view);
        }
    }
}
