/*
 * Shows a RecyclerView list of past play tasks and forwards row taps to a listener.
 * onCreateViewHolder inflates a row, makes this adapter its click handler and binds the row's
 * views through PlayerHolder. onBindViewHolder fills in the time, image and title from the task at
 * that position and stores the task as the row's tag. onClick reads that tag back, so the listener
 * receives the task of whichever row was tapped. setData replaces the whole list and redraws.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.HistoryTask;
import com.draremex.sifaapplication.utils.TimeUtils;

import java.util.ArrayList;

public class HistoryPlayAdapter extends RecyclerView.Adapter<HistoryPlayAdapter.PlayerHolder> implements View.OnClickListener {
    private Context mContext;
    /**
     * Starts as an empty list, so getItemCount returns 0 until setData is called.
     */
    private ArrayList<HistoryTask.DataEntity>tasklist;
    private OnItemClickListener clickListener;


    public HistoryPlayAdapter(Context mContext) {
        tasklist=new ArrayList<HistoryTask.DataEntity>();
        this.mContext = mContext;
    }

    @Override
    public PlayerHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View videoitemview= LayoutInflater.from(mContext).inflate(R.layout.item_history_player,parent, false);
        // A single handler, this adapter, serves every row; the tapped row is identified later by
        // its tag, not by its position.
        videoitemview.setOnClickListener(this);
        PlayerHolder holder = new PlayerHolder(videoitemview);
        return holder;
    }

    @Override
    public void onBindViewHolder(PlayerHolder holder, int position) {
        HistoryTask.DataEntity playerInfo = tasklist.get(position);
        // The raw start time is passed through TimeUtils.getFormatDate before it is displayed.
        holder.player_time.setText( TimeUtils.getFormatDate(playerInfo.getRealStartTime()));
        Glide.with(mContext).load(playerInfo.getImgUrl()).into(holder.img);
        holder.player_title.setText(playerInfo.getTaskName());
        // Must be set on every bind, because a recycled row may now show a different task and
        // onClick hands this tag to the listener.
        holder.itemView.setTag(playerInfo);
    }

    @Override
    public int getItemCount() {
        return tasklist.size();
    }
    public void setData(ArrayList<HistoryTask.DataEntity> tasklist){
        // Keeps a reference to the caller's list rather than copying it, so later changes the
        // caller makes appear on the next redraw.
        this.tasklist=tasklist;
        notifyDataSetChanged();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Taps that happen before setOnItemClickListener is called are ignored.
        if (clickListener!=null)
            clickListener.onItemClick(v,(HistoryTask.DataEntity)v.getTag());

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.clickListener=onItemClickListener;

    }



    public class PlayerHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.id_player_time)
        TextView player_time;
        @Bind(R.id.id_player_descrbe)
        TextView player_title;
        @Bind(R.id.id_img)
        ImageView img;
        @Bind(R.id.id_player_linearlayout)
        LinearLayout to_player_detail;
        public PlayerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    public interface OnItemClickListener{
        public void onItemClick(View v,HistoryTask.DataEntity obj);
    }
}
