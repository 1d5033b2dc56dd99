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

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.video.DownloadInfo;
import com.draremex.sifaapplication.utils.StringUtils;

import java.util.List;

/**
 * Shows downloaded items in a RecyclerView, one row per DownloadInfo, with name, formatted size
 * and either a state flag or a selection checkbox. onBindViewHolder draws each row from the list
 * and from two mode flags: isEditModel, changed through setEditModel, and isVideo, changed through
 * setModel. Each row's view carries its DownloadInfo as a tag, so onClick can hand the clicked
 * item to the registered OnItemClickListener. The checkbox changes the item's selected flag
 * directly, and getIsSelectAll then reads those flags to report whether every item is selected.
 */
public class VideoDownloadedAdapter extends RecyclerView.Adapter<VideoDownloadedAdapter.VideoHolder> implements View.OnClickListener {

    private Context mContext;
    private List<DownloadInfo> downloadInfoList;
    /**
     * Picks the icon for a row that is not playing: the video icon when true, the audio icon when
     * false.
     */
    private boolean isVideo = true;
    /**
     * When true, each row shows its checkbox instead of the flag icon.
     */
    private boolean isEditModel;

    public VideoDownloadedAdapter(Context mContext, List<DownloadInfo> downloadInfoList) {
        this.mContext = mContext;
        this.downloadInfoList = downloadInfoList;
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_downloaded, parent, false);
        // Row clicks come to this adapter's onClick, which relies on the tag that onBindViewHolder
        // puts on the same view.
        v.setOnClickListener(this);
        return new VideoHolder(v);
    }

    @Override
    public void onBindViewHolder(VideoHolder holder, int position) {
        final DownloadInfo downloadInfo = downloadInfoList.get(position);
        holder.videoName.setText(downloadInfo.getName());
        holder.videoSize.setText(StringUtils.formatFileSize(downloadInfo.getSize()));
        // Exactly one of the checkbox and the flag is visible, so the flag is hidden in edit mode.
        if (isEditModel) {
            holder.checkboxLayout.setVisibility(View.VISIBLE);
            holder.ivFlag.setVisibility(View.GONE);
        } else {
            holder.checkboxLayout.setVisibility(View.GONE);
            holder.ivFlag.setVisibility(View.VISIBLE);
        }

        // A playing item gets the play icon and the highlight colour whatever isVideo says; only
        // idle items use the video or audio icon.
        if (downloadInfo.isPlay()) {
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

        if (downloadInfo.isSelected()) {
            holder.ivCheckbox.setImageResource(R.drawable.cache_selection);
        } else {
            holder.ivCheckbox.setImageResource(R.drawable.cache_select_default);
        }

        // A new listener is set on each bind, replacing the one a recycled holder had before.
        // Toggling changes the DownloadInfo itself, then redraws every row so the checkbox icon
        // and select-all state stay in step.
        holder.ivCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadInfo.setSelected(!downloadInfo.isSelected());
                notifyDataSetChanged();
            }
        });

        // onClick casts this tag back to DownloadInfo to find out which item was tapped.
        holder.itemView.setTag(downloadInfo);
    }

    @Override
    public int getItemCount() {
        return downloadInfoList.size();
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            onItemClickListener.setOnDownloadListener((DownloadInfo) v.getTag());
        }
    }

    /**
     * Does not notify the adapter, so rows already on screen keep their icon until they are bound
     * again.
     */
    public void setModel(boolean isVideo) {
        this.isVideo = isVideo;
    }

    public void setEditModel(boolean isEditModel) {
        this.isEditModel = isEditModel;
        notifyDataSetChanged();
    }

    public boolean isEditModel() {
        return isEditModel;
    }

    /**
     * Stores the given list reference and redraws, so later changes to that list show up on the
     * next bind.
     */
    public void setData(List<DownloadInfo> downloadInfoList2) {
        this.downloadInfoList = downloadInfoList2;
        notifyDataSetChanged();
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

    private OnItemClickListener onItemClickListener;

    public void setOnDownloadListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callback that receives the DownloadInfo of the row the user tapped.
     */
    public interface OnItemClickListener {
        void setOnDownloadListener(DownloadInfo downloadInfo);
    }

    /**
     * Returns true for a null or empty list. Otherwise it stops at the first unselected item; for
     * flags true, false, true it returns false after the second item.
     */
    public boolean getIsSelectAll() {
        if (downloadInfoList == null || downloadInfoList.size() == 0)
            return true;
        boolean isAllSelect = true;
        for (int i = 0; i < downloadInfoList.size(); i++) {
            isAllSelect = isAllSelect & downloadInfoList.get(i).isSelected();
            if (!isAllSelect)
                break;
        }
        return isAllSelect;
    }
}
