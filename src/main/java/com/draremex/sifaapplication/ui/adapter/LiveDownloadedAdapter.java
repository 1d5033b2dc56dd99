/*
 * Lists the finished video or audio downloads of a live course in a RecyclerView, with an edit
 * mode for selecting items. Each bind draws a row from its DownloadInfo. Edit mode swaps the
 * status icon for a checkbox, the playing item gets a play icon and a highlight color, and the
 * checkbox shows and toggles the item's selected flag. Row taps go through the adapter's own
 * onClick, which hands the row's tagged DownloadInfo to the registered listener. getIsSelectAll
 * tells callers whether every item is selected.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.video.DownloadInfo;
import com.draremex.sifaapplication.utils.StringUtils;

import java.util.List;

/**
 * 直播课看点播模式下，已经下载完成的点播课的列表适配器
 */
public class LiveDownloadedAdapter extends RecyclerView.Adapter<LiveDownloadedAdapter.VideoHolder> implements View.OnClickListener {
    private OnItemClickListener onItemClickListener;
    private List<DownloadInfo> downloadInfoList;
    private Context mContext;
    /**
     * Chooses the idle icon: video when true (the default) and audio when false. setModel does not
     * redraw, so a change shows on the next bind.
     */
    private boolean isVideo = true;
    /**
     * False by default, so rows first show status icons instead of checkboxes.
     */
    private boolean isEditModel;

    public LiveDownloadedAdapter(Context context, List<DownloadInfo> downloadInfoList) {
        this.mContext = context;
        this.downloadInfoList = downloadInfoList;
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_live_downloaded, parent, false);
        itemView.setOnClickListener(this);
        VideoHolder video = new VideoHolder(itemView);
        return video;
    }

    @Override
    public void onBindViewHolder(VideoHolder holder, int position) {
        // Declared final so the checkbox handler below can capture it.
        final DownloadInfo info = downloadInfoList.get(position);
        holder.videoName.setText(info.getName());
        holder.videoSize.setText(StringUtils.formatFileSize(info.getSize()));
        if (isEditModel) {
            holder.checkboxLayout.setVisibility(View.VISIBLE);
            holder.ivFlag.setVisibility(View.GONE);
        } else {
            holder.checkboxLayout.setVisibility(View.GONE);
            holder.ivFlag.setVisibility(View.VISIBLE);
        }

        // The playing state overrides isVideo; only rows that are not playing use the video or
        // audio idle icon.
        if (info.isPlay()) {
            holder.ivFlag.setImageResource(R.drawable.item_audio_play);
            holder.videoName.setTextColor(mContext.getResources().getColor(R.color.bg_video_title));
        } else {
            if (isVideo) {
                holder.ivFlag.setImageResource(R.drawable.video_unimg);
            } else {
                holder.ivFlag.setImageResource(R.drawable.audio_unimg);
            }
            holder.videoName.setTextColor(mContext.getResources().getColor(R.color.c57f7f7));
        }

        if (info.isSelected()) {
            holder.ivCheckbox.setImageResource(R.drawable.cache_selection);
        } else {
            holder.ivCheckbox.setImageResource(R.drawable.cache_select_default);
        }
        // A new handler is attached on every bind, so a recycled checkbox toggles the item it now
        // shows. A tap flips the selected flag on the shared DownloadInfo and redraws every row so
        // the image updates.
        holder.ivCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                info.setSelected(!info.isSelected());
                notifyDataSetChanged();
            }
        });
        // onClick reads this tag to know which item was tapped.
        holder.itemView.setTag(info);
    }


    @Override
    public int getItemCount() {
        return downloadInfoList.size();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Taps are dropped while no listener is registered.
        if (onItemClickListener != null) {
            onItemClickListener.setOnDownloadListener((DownloadInfo) v.getTag());
        }
    }

    public void setModel(boolean isVideo) {
        this.isVideo = isVideo;
    }

    public void setEditModel(boolean mode) {
        this.isEditModel = mode;
        notifyDataSetChanged();
    }

    public boolean isEditModel() {
        return this.isEditModel;
    }

    /**
     * Replaces only the list. Edit mode and isVideo stay as they were.
     */
    public void setData(List<DownloadInfo> downloadInfoList) {
        this.downloadInfoList = downloadInfoList;
        notifyDataSetChanged();
    }

    public void setOnDownloadListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public boolean getIsSelectAll() {
        // A null or empty list counts as all selected and returns true.
        if (downloadInfoList != null && downloadInfoList.size() > 0) {
            boolean isSelect = true;
            for (int i = 0; i < downloadInfoList.size(); i++) {
                // For selections true, true, false, isSelect turns false at the third item, the
                // loop breaks, and the method returns false.
                isSelect = isSelect & downloadInfoList.get(i).isSelected();
                if (!isSelect) {
                    break;
                }
            }
            return isSelect;
        }
        return true;
    }

    public class VideoHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.id_video_name)
        TextView videoName;
        @Bind(R.id.id_video_size)
        TextView videoSize;
        @Bind(R.id.tv_check_box)
        RelativeLayout checkboxLayout;
        @Bind(R.id.tv_check)
        ImageView ivCheckbox;
        @Bind(R.id.iv_flag)
        ImageView ivFlag;

        public VideoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        public void setOnDownloadListener(DownloadInfo downLoadinfo);
    }
}
