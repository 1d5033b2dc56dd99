/*
 * Shows live courses as an expandable list in which each course is a group row with exactly one
 * child row, and both rows are bound from the same LiveCourse at the group's index. The group row
 * shows the position, name, date and time span, plus a status badge chosen from the course's
 * status code and whether it has playback entries. The child row offers a lecture download and a
 * watch action. Tapping download opens an EmailWriteDialog for the course's live id. Tapping watch
 * starts LiveActivity in live or playback mode, passing the course and the goods entry given at
 * construction. The list passed in is kept by reference, not copied.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.goods.LiveCourse;
import com.draremex.sifaapplication.bean.goods.UserGoods;
import com.draremex.sifaapplication.ui.activity.live.LiveActivity;
import com.draremex.sifaapplication.utils.NetworkUtils;
import com.draremex.sifaapplication.utils.TimeUtils;
import com.draremex.sifaapplication.widget.EmailWriteDialog;

import java.util.ArrayList;

public class MyModuleExpandListAdapter extends BaseExpandableListAdapter {

    Context mContext;
    /**
     * Replaced by the constructor's list; the empty list created here is never read.
     */
    private ArrayList<LiveCourse> childList = new ArrayList<LiveCourse>();
    /**
     * Passed unchanged to LiveActivity under the "goods" extra whenever a watch tap starts it.
     */
    UserGoods.DataEntity goods;

    public MyModuleExpandListAdapter(Context context, ArrayList<LiveCourse> list, UserGoods.DataEntity goods) {
        mContext = context;
        childList = list;
        this.goods = goods;
    }

    @Override
    public int getGroupCount() {
        // One group per course, so an empty list gives an empty view.
        return childList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every course has exactly one child, the action row built in getChildView.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return childList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The child maps to the same course object as its group, because childPosition can only be
        // 0.
        return childList.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        final GroupHolder holder;
        // Recycled views carry their GroupHolder in the tag, so the findViewById lookups run only
        // when a row is first inflated.
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_module_child, null);
            holder.course_name = (TextView) convertView.findViewById(R.id.id_course_name);
            holder.time_day = (TextView) convertView.findViewById(R.id.id_course_time_day);
            holder.time_hour = (TextView) convertView.findViewById(R.id.id_course_time_hour);
            holder.course_status = (TextView) convertView.findViewById(R.id.id_course_status);
            holder.live_img = (ImageView) convertView.findViewById(R.id.id_is_next);
            holder.tv_position = (TextView) convertView.findViewById(R.id.tv_course_position);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        LiveCourse liveCourse = childList.get(groupPosition);
        // Positions are shown 1-based: group 0 reads 1.
        holder.tv_position.setText(String.valueOf(groupPosition + 1));
        holder.course_name.setText(liveCourse.getLiveName());
        holder.time_day.setText(TimeUtils.getFormatDate(liveCourse.getStartTime()));
        holder.time_hour.setText(TimeUtils.getHourMinute(liveCourse.getStartTime()) + "---" + TimeUtils.getHourMinute(liveCourse.getEndTime()));
        // Badge choice: status 2 or status 0 with at least one playback entry shows playback (回放);
        // status 2 without playback shows no playback (无回放); status 0 without playback shows
        // live-not-started (直播未开始) or live now (直播中), depending on the clock. Other status values
        // match no branch and leave the badge untouched.
        if (liveCourse.getStatus() == 2 && liveCourse.getPlayBackList().size() > 0) {
            holder.course_status.setText("回放");
            holder.course_status.setBackground(mContext.getResources().getDrawable(R.drawable.bg_lived));
            holder.course_status.setTextColor(mContext.getResources().getColor(R.color.cb43aa));
        } else if (liveCourse.getStatus() == 2 && liveCourse.getPlayBackList().size() == 0) {
            holder.course_status.setText("无回放");
            holder.course_status.setBackground(mContext.getResources().getDrawable(R.drawable.bg_unclick));
            holder.course_status.setTextColor(mContext.getResources().getColor(R.color.white));

        } else if (liveCourse.getStatus() == 0 && liveCourse.getPlayBackList().size() == 0) {

            // startTime is compared with System.currentTimeMillis, so it is in epoch milliseconds;
            // end time is not consulted here. Example: a start of now plus 60000 shows not
            // started, and a start of now minus 1 shows live now.
            if (liveCourse.getStartTime() > System.currentTimeMillis()) {
                holder.course_status.setText("直播未开始");
                holder.course_status.setBackground(mContext.getResources().getDrawable(R.drawable.bg_live_un));
                holder.course_status.setTextColor(mContext.getResources().getColor(R.color.aa7d5d));
            } else {
                holder.course_status.setText("直播中");
                holder.course_status.setBackground(mContext.getResources().getDrawable(R.drawable.bg_liveing));
                holder.course_status.setTextColor(mContext.getResources().getColor(R.color.ff5358));
            }

        } else if (liveCourse.getStatus() == 0 && liveCourse.getPlayBackList().size() > 0) {
            holder.course_status.setText("回放");
            holder.course_status.setBackground(mContext.getResources().getDrawable(R.drawable.bg_lived));
            holder.course_status.setTextColor(mContext.getResources().getColor(R.color.cb43aa));
        }
        // The arrow icon follows the expanded state that the list passes in on each rebind.
        if (isExpanded) {
            holder.live_img.setImageResource(R.drawable.zhangjie_down);
        } else {
            holder.live_img.setImageResource(R.drawable.zhangjie_pull);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_child_child, null);
            holder.tv_down = (TextView) convertView.findViewById(R.id.id_down_file);
            holder.tv_live_status = (TextView) convertView.findViewById(R.id.id_live_status);
            holder.downLayout = (LinearLayout) convertView.findViewById(R.id.id_down_layout);
            holder.lookLayout = (LinearLayout) convertView.findViewById(R.id.id_look_layout);
            holder.tv_cous = (TextView) convertView.findViewById(R.id.id_coust);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        final LiveCourse course = childList.get(groupPosition);
        // The download label depends only on the lecture URL: empty or null gives not published
        // (尚未发布) in grey, otherwise download (下载) in red. The repeats inside the status branches
        // below set the same values.
        if (TextUtils.isEmpty(course.getLectureUrl())) {
            holder.tv_down.setText("尚未发布");
            holder.tv_down.setTextColor(mContext.getResources().getColor(R.color.c878787));
        } else {
            holder.tv_down.setText("下载");
            holder.tv_down.setTextColor(mContext.getResources().getColor(R.color.ff5358));
        }
        // Watch label: when playback exists (status 0 or 2) it reads play online (在线播放) under a
        // course playback title; status 2 without playback reads no playback in grey; status 0
        // without playback reads enter live (进入直播) under a course live room title.
        if (course.getStatus() == 2 && course.getPlayBackList().size() > 0) {
            holder.tv_live_status.setText("在线播放");
            holder.tv_live_status.setTextColor(mContext.getResources().getColor(R.color.ff5358));
            holder.tv_cous.setText("课程回放");
            if (TextUtils.isEmpty(course.getLectureUrl())) {
                holder.tv_down.setText("尚未发布");
                holder.tv_down.setTextColor(mContext.getResources().getColor(R.color.c878787));
            }
        } else if (course.getStatus() == 2 && course.getPlayBackList().size() == 0) {
            holder.tv_live_status.setText("无回放");
            holder.tv_live_status.setTextColor(mContext.getResources().getColor(R.color.c878787));
            holder.tv_cous.setText("课程回放");
            if (TextUtils.isEmpty(course.getLectureUrl())) {
                holder.tv_down.setText("尚未发布");
                holder.tv_down.setTextColor(mContext.getResources().getColor(R.color.c878787));
            }
        } else if (course.getStatus() == 0 && course.getPlayBackList().size() == 0) {
            holder.tv_live_status.setText("进入直播");
            holder.tv_live_status.setTextColor(mContext.getResources().getColor(R.color.ff5358));
            holder.tv_cous.setText("课程直播间");
        } else if (course.getStatus() == 0 && course.getPlayBackList().size() > 0) {
            holder.tv_live_status.setText("在线播放");
            holder.tv_live_status.setTextColor(mContext.getResources().getColor(R.color.ff5358));
            holder.tv_cous.setText("课程回放");
            if (TextUtils.isEmpty(course.getLectureUrl())) {
                holder.tv_down.setText("尚未发布");
                holder.tv_down.setTextColor(mContext.getResources().getColor(R.color.c878787));
            }
        }

        // Disabling the layout keeps a listener left from a recycled row from firing, since a
        // disabled view delivers no clicks.
        if (!TextUtils.isEmpty(course.getLectureUrl())) {
            holder.downLayout.setEnabled(true);
            holder.downLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog receives only the course's live id.
                    new EmailWriteDialog(mContext,course.getLiveId()).show();
                }
            });
        } else {
            holder.downLayout.setEnabled(false);
        }
        // The listener is replaced on every bind and captures this row's course, so a tap acts on
        // the course currently shown.
        holder.lookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a network, the tap only shows a toast asking the user to check the
                // network (请检查网络).
                if (!NetworkUtils.isNetworkAvailable(mContext)) {
                    Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // Playback mode sets isLive to false and passes the course as LiveInfo. Status
                    // 2 without playback matches no branch, so a tap on it does nothing.
                    if (course.getStatus() == 2 && course.getPlayBackList().size() > 0) {
                        Intent intent = new Intent(mContext, LiveActivity.class);
                        intent.putExtra("isLive", false);
                        intent.putExtra("LiveInfo", course);
                        intent.putExtra("goods", MyModuleExpandListAdapter.this.goods);
                        mContext.startActivity(intent);
                    } else if (course.getStatus() == 0 && course.getPlayBackList().size() == 0) {
                        if (course.getEndTime() < System.currentTimeMillis() && course.getStatus() == 2 && course.getPlayBackList().size() > 0) {
                            Intent intent = new Intent(mContext, LiveActivity.class);
                            intent.putExtra("isLive", false);
                            intent.putExtra("LiveInfo", course);
                            intent.putExtra("goods", MyModuleExpandListAdapter.this.goods);
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, LiveActivity.class);
                            intent.putExtra("isLive", true);
                            intent.putExtra("todayLive", course);
                            intent.putExtra("goods", MyModuleExpandListAdapter.this.goods);
                            mContext.startActivity(intent);
                        }
                    } else if (course.getStatus() == 0 && course.getPlayBackList().size() > 0) {
                        Intent intent = new Intent(mContext, LiveActivity.class);
                        intent.putExtra("isLive", false);
                        intent.putExtra("LiveInfo", course);
                        intent.putExtra("goods", MyModuleExpandListAdapter.this.goods);
                        mContext.startActivity(intent);
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Caches the group row's views; the holder is stored in the row's tag.
     */
    class GroupHolder {
        TextView course_name;
        TextView time_day;
        TextView time_hour;
        TextView course_status;
        ImageView live_img;
        TextView tv_position;
    }

    /**
     * Caches the child row's views; downLayout and lookLayout are the tap targets.
     */
    class ChildHolder {

        TextView tv_down;
        TextView tv_live_status;
        LinearLayout downLayout;
        LinearLayout lookLayout;
        TextView tv_cous;
    }

}
