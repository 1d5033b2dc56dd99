/*
 * Shows a list of live courses in a RecyclerView, one row per LiveCourse with its name, date,
 * start and end hours, speaker and row index. ButterKnife binds the row views to holder fields
 * when each holder is built. onBindViewHolder then fills those fields from the course at that
 * position.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.goods.LiveCourse;
import com.draremex.sifaapplication.utils.TimeUtils;

import java.util.ArrayList;

public class CourseChildAdapter extends RecyclerView.Adapter<CourseChildAdapter.ViewHolder> {
    /**
     * The constructor replaces this empty list with the caller's list, and getItemCount assumes
     * that list is not null.
     */
    private ArrayList<LiveCourse> courseList = new ArrayList<LiveCourse>();
    private Context mContext;


    public CourseChildAdapter(Context context, ArrayList<LiveCourse> courseList) {
        this.mContext = context;
        this.courseList = courseList;
    }


    @Override
    public CourseChildAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing the parent with attachToRoot false lets the row take the RecyclerView's layout
        // params without being added to it here.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_course_child_list, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CourseChildAdapter.ViewHolder holder, final int position) {

        LiveCourse course = courseList.get(position);


        holder.course_name.setText(course.getLiveName());
        holder.day_time.setText(TimeUtils.getFormatDate(course.getStartTime()));
        // The start and end hour-minute values are joined by "---" to show the session span.
        holder.hour_time.setText(TimeUtils.getHourMinute(course.getStartTime()) + "---" + TimeUtils.getHourMinute(course.getEndTime()));
        holder.course_teacher_name.setText(course.getSpeaker());


        // Shows the zero-based adapter position, so the first row reads "0".
        holder.tv_course_position.setText(String.valueOf(position));
    }

    @Override
    public int getItemCount() {
        return courseList.size();
    }

    //静态Holder

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * These fields are package-private so the binder class can assign them directly.
         */
        @Bind(R.id.id_course_time_day)
        TextView day_time;
        @Bind(R.id.id_course_time_hour)
        TextView hour_time;
        @Bind(R.id.id_course_name)
        TextView course_name;
        @Bind(R.id.id_course_teacher_name)
        TextView course_teacher_name;

        @Bind(R.id.tv_course_position)
        TextView tv_course_position;



        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }
}
