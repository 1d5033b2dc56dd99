/*
 * Shows a goods item's live lessons as a RecyclerView list. Each row shows the lesson's date, time
 * span, name, speaker, 1-based number and a status label. The constructor or setData replaces the
 * whole list. setPosition marks one row as selected, which highlights it and shows its two action
 * areas. A tap on a row goes to the adapter's own onClick, which reads the position stored in the
 * row's tag and passes it to the registered LiveItemClickListener. The action areas either open a
 * lecture dialog or start LiveActivity with a LiveCourse built by getLiveCourse. setGoodsInfo must
 * be called before those taps, because the launch code reads fields from goods.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.goods.LiveCourse;
import com.draremex.sifaapplication.bean.goods.NewLiveCourse;
import com.draremex.sifaapplication.bean.goods.UserGoods;
import com.draremex.sifaapplication.ui.activity.live.LiveActivity;
import com.draremex.sifaapplication.utils.NetworkUtils;
import com.draremex.sifaapplication.utils.TimeUtils;
import com.draremex.sifaapplication.widget.EmailWriteDialog;

import java.util.ArrayList;

public class GoodsDetailCourseAdapter extends RecyclerView.Adapter<GoodsDetailCourseAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * The adapter keeps its own list. addModuleToList copies the elements into it, so later
     * changes to the caller's list are not shown until setData is called again.
     */
    private ArrayList<NewLiveCourse.Lives> courseList = new ArrayList<>();
    private LiveItemClickListener liveItemClickListener;
    /**
     * Index of the selected row. The start value -1 matches no position, because positions begin
     * at 0, so no row is highlighted until setPosition is called.
     */
    private int indexs = -1;
    Context mContext;
    /**
     * Null until setGoodsInfo is called. The live-area click handler calls goods.getId() and
     * goods.getGoodsName() on it.
     */
    UserGoods.DataEntity goods;

    public GoodsDetailCourseAdapter(Context context, ArrayList<NewLiveCourse.Lives> lives) {
        this.mContext = context;
        addModuleToList(lives);
    }

    /**
     * 保存商品信息用于启动LiveActivity
     * @param goods
     */
    public void setGoodsInfo(UserGoods.DataEntity goods) {
        this.goods = goods;
    }

    public void setData(ArrayList<NewLiveCourse.Lives> lives) {
        addModuleToList(lives);
        notifyDataSetChanged();
    }

    /**
     * Clears the list first and then copies the new elements in, so the new data replaces the old
     * instead of being appended. Passing null makes addAll throw, and the list stays empty because
     * it was already cleared.
     */
    private void addModuleToList(ArrayList<NewLiveCourse.Lives> lives) {
        courseList.clear();
        courseList.addAll(lives);
    }

    /**
     * Only stores the index. The highlight changes when rows are bound again, so the caller has to
     * refresh the list, for example with setData or notifyDataSetChanged.
     */
    public void setPosition(int position) {
        this.indexs = position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent for its layout params without being attached,
        // because RecyclerView attaches it itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_course_child_list, parent, false);
        // The click listener is set once per created view. It depends on the position tag that
        // onBindViewHolder sets on every bind.
        view.setOnClickListener(this);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final NewLiveCourse.Lives lives = courseList.get(position);
        holder.course_name.setText(lives.getLiveName());
        holder.day_time.setText(TimeUtils.getFormatDate(lives.getLiveStartTime()));
        // Shows the start and end times joined by "---". The date label above uses only the start
        // time.
        holder.hour_time.setText(TimeUtils.getHourMinute(lives.getLiveStartTime()) + "---" + TimeUtils.getHourMinute(lives.getLiveEndTime()));
        holder.course_teacher_name.setText(lives.getSpeaker());
        // Shows a 1-based number, so the row at position 0 shows "1".
        holder.tv_course_position.setText((position + 1) + "");
        // Both branches set the background and the visibility of both areas, because recycled
        // holders keep the state of the last row they showed. Only the selected row shows the live
        // and handout areas.
        if (indexs == position) {
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.b5d4fb)); //设置背景色
            holder.in_live_layout.setVisibility(View.VISIBLE);
            holder.look_sp_layout.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.f3f7fa)); //设置背景色
            holder.in_live_layout.setVisibility(View.GONE);
            holder.look_sp_layout.setVisibility(View.GONE);
        }

        // The status label depends on the status code and the playback list. Status 2 with a
        // non-empty list shows playback ("回放"). Status 2 with a null list shows no playback and
        // hides the live area. Status 0 with a null list shows not started or live, depending on
        // the start time. Status 0 with a non-empty list also shows playback. Any other
        // combination, such as an empty non-null list or another status code, gets a blank label
        // with no background.
        if (lives.getStatus() == 2 && lives.getWebcast().getPlaybackItems() != null && lives.getWebcast().getPlaybackItems().size() > 0) {
            holder.live_status.setText("回放");
            holder.live_status.setBackground(mContext.getResources().getDrawable(R.drawable.bg_lived));
            holder.live_status.setTextColor(mContext.getResources().getColor(R.color.cb43aa));
        } else if (lives.getStatus() == 2 && lives.getWebcast().getPlaybackItems() == null) {
            holder.live_status.setText("无回放");
            holder.live_status.setBackground(mContext.getResources().getDrawable(R.drawable.bg_unclick));
            holder.live_status.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.in_live_layout.setVisibility(View.GONE);
        } else if (lives.getStatus() == 0 && lives.getWebcast().getPlaybackItems() == null) {
            // The start time is compared with System.currentTimeMillis(), so it is read as epoch
            // milliseconds. For example, a start time one hour ahead shows "直播未开始" (not started),
            // and a start time already passed shows "直播中" (live).
            if (lives.getLiveStartTime() > System.currentTimeMillis()) {
                holder.live_status.setText("直播未开始");
                holder.live_status.setBackground(mContext.getResources().getDrawable(R.drawable.bg_live_un));
                holder.live_status.setTextColor(mContext.getResources().getColor(R.color.aa7d5d));
            } else {
                holder.live_status.setText("直播中");
                holder.live_status.setBackground(mContext.getResources().getDrawable(R.drawable.bg_liveing));
                holder.live_status.setTextColor(mContext.getResources().getColor(R.color.ff5358));
            }
        } else if (lives.getStatus() == 0 && lives.getWebcast().getPlaybackItems() != null && lives.getWebcast().getPlaybackItems().size() > 0) {
            holder.live_status.setText("回放");
            holder.live_status.setBackground(mContext.getResources().getDrawable(R.drawable.bg_lived));
            holder.live_status.setTextColor(mContext.getResources().getColor(R.color.cb43aa));
        } else {
            holder.live_status.setText("");
            holder.live_status.setBackground(null);
        }


        // The handout area opens EmailWriteDialog with the lesson's live id only when a lecture
        // URL is present. Otherwise it shows a long "暂无讲义" (no handout) toast.
        holder.look_sp_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Reports the click to the GrowingIO analytics agent before the click is handled.
                // The toast below is also shown through the agent.
                VdsAgent.onClick(this, v);
                if (!TextUtils.isEmpty(lives.getLectureUrl())) {
                    EmailWriteDialog emailWriteDialog = new EmailWriteDialog(mContext, lives.getLiveId());
                    emailWriteDialog.show();
                } else {
                    Toast toast = Toast.makeText(mContext, "暂无讲义", Toast.LENGTH_LONG);
                    VdsAgent.showToast(toast);
                }
            }
        });


        holder.in_live_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Without a network connection the handler shows a short toast and returns, and no
                // activity is started.
                if (!NetworkUtils.isNetworkAvailable(mContext)) {
                    Toast toast = Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT);
                    VdsAgent.showToast(toast);
                    return;
                }
                // Uses the same status and playback checks as the label. Both playback cases start
                // LiveActivity with isLive false and the course under "LiveInfo". The status-0
                // case with no playback list starts it with isLive true under "todayLive", even
                // when the start time is still in the future. Any other combination does nothing.
                if (lives.getStatus() == 2 && lives.getWebcast().getPlaybackItems() != null && lives.getWebcast().getPlaybackItems().size() > 0) {
                    LiveCourse playbackLive = getLiveCourse(goods.getId(), goods.getGoodsName(), lives, lives.getSubjectName());
                    Intent intentkp = new Intent(mContext, LiveActivity.class);
                    intentkp.putExtra("isLive", false);
                    intentkp.putExtra("LiveInfo", playbackLive);
                    intentkp.putExtra("goods", goods);
                    mContext.startActivity(intentkp);
                } else if (lives.getStatus() == 0 && lives.getWebcast().getPlaybackItems() == null) {
                    LiveCourse todayLive = getLiveCourse(goods.getId(), goods.getGoodsName(), lives, lives.getSubjectName());
                    Intent intentlive = new Intent(mContext, LiveActivity.class);
                    intentlive.putExtra("isLive", true);
                    intentlive.putExtra("todayLive", todayLive);
                    intentlive.putExtra("goods", goods);
                    mContext.startActivity(intentlive);
                } else if (lives.getStatus() == 0 && lives.getWebcast().getPlaybackItems() != null && lives.getWebcast().getPlaybackItems().size() > 0) {
                    LiveCourse playbackLive = getLiveCourse(goods.getId(), goods.getGoodsName(), lives, lives.getSubjectName());
                    Intent intentkp = new Intent(mContext, LiveActivity.class);
                    intentkp.putExtra("isLive", false);
                    intentkp.putExtra("LiveInfo", playbackLive);
                    intentkp.putExtra("goods", goods);
                    mContext.startActivity(intentkp);
                }
            }
        });


        // Stores the adapter position on the row. onClick reads it back by casting the tag to
        // Integer.
        holder.itemView.setTag(position);
    }


    @Override
    public int getItemCount() {
        return courseList.size();
    }

    /**
     * Handles taps on the whole row, because onCreateViewHolder registers the adapter itself as
     * the listener for every row view.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // When no listener is registered, a tap is reported to analytics and then ignored.
        if (liveItemClickListener != null) {
            liveItemClickListener.setItemClickListener(v, (Integer) v.getTag());
        }
    }

    public void setLiveItemClickListener(LiveItemClickListener liveItemClickListener) {
        this.liveItemClickListener = liveItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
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

        @Bind(R.id.id_in_live)
        LinearLayout in_live_layout;
        @Bind(R.id.id_look_sp)
        LinearLayout look_sp_layout;
        @Bind(R.id.id_live_status)
        TextView live_status;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the tapped row view and its 0-based adapter position.
     */
    public interface LiveItemClickListener {
        void setItemClickListener(View view, int position);
    }


    /**
     * Copies the lesson's ids, name, times and webcast id and token into a new LiveCourse, with
     * subname as the subject name. A playback list is set only when the webcast has at least one
     * playback item, and it holds a single PlayBack built from the first item's token and URL id.
     * With a null or empty playback list, the result has no playback list set.
     */
    final LiveCourse getLiveCourse(long id, String goodsName, NewLiveCourse.Lives lives, String subname) {
        UserGoods userGoods = new UserGoods();
        UserGoods.DataEntity dataEntity = userGoods.new DataEntity();
        dataEntity.setId(id);
        dataEntity.setGoodsName(goodsName);
        LiveCourse todayLive = new LiveCourse();
        todayLive.setLiveId(lives.getLiveId());
        todayLive.setLiveName(lives.getLiveName());
        todayLive.setSubjectId(lives.getSubjectId());
        todayLive.setSubjectName(subname);
        todayLive.setStartTime(lives.getLiveStartTime());
        todayLive.setEndTime(lives.getLiveEndTime());
        todayLive.setWebcastId(lives.getWebcast().getGenseeId());
        todayLive.setToken(lives.getWebcast().getStudentToken());
        todayLive.setHasPlayBack(lives.getWebcast().getPlayBack());
        LiveCourse liveKP = new LiveCourse();
        // PlayBack is an inner class, so it needs an enclosing LiveCourse instance to be created.
        // liveKP serves only that purpose and is not returned.
        LiveCourse.PlayBack playback = liveKP.new PlayBack();
        if (lives.getWebcast().getPlaybackItems() != null && lives.getWebcast().getPlaybackItems().size() > 0) {
            playback.setToken(lives.getWebcast().getPlaybackItems().get(0).getPlaybackToken());
            playback.setWebcastId(lives.getWebcast().getPlaybackItems().get(0).getPlaybackUrlId());
            ArrayList<LiveCourse.PlayBack> playBackEntities = new ArrayList<>();
            playBackEntities.add(playback);
            todayLive.setPlayBackList(playBackEntities);
        }
        return todayLive;
    }
}
