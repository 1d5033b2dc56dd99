/*
 * Shows a RecyclerView list of video entries, each row giving a name, a file size, a status text
 * and a download button, in either video or audio mode. onBindViewHolder fills a row from its
 * DataEntity. It takes the size from a stored VideoInfo when one exists; otherwise it queues the
 * entry on a VideoSizeQueueTask created on first use, and that task's onNotify callback redraws
 * the whole list. Taps on the button change the entry's status and report it through
 * OnDownloadListener. onDestroy passes shutdown on to the queue task if one was made.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.bean.video.DownloadStatus;
import com.draremex.sifaapplication.bean.video.VideoInfo;
import com.draremex.sifaapplication.bean.video.VideoListInfo;
import com.draremex.sifaapplication.bean.video.VideoListInfo.DataEntity;
import com.draremex.sifaapplication.bean.video.VideoSizeQueueTask;
import com.draremex.sifaapplication.utils.NetworkUtils;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.StringUtils;

import java.util.List;

public class VideoListDownAdapter extends RecyclerView.Adapter<VideoListDownAdapter.ViewHolders> implements QueueTaskAbstract.OnNotifyKnowPointListener {
    Context mContext;
    private List<DataEntity> datalist;
    /**
     * Picks which size field and which icon every row uses: true means getSize and the video icon,
     * false means getAudioSize and the audio icon.
     */
    private boolean isVideo = true;
    /**
     * Stays null until some row has no stored size; getQueueTask creates it.
     */
    private VideoSizeQueueTask task;
    /**
     * Must be set before a tap on an entry that already has a status, because the status branch in
     * onClick calls onStatus without a null check.
     */
    OnDownloadListener onDownloadListener;

    public VideoListDownAdapter(Context context, List<VideoListInfo.DataEntity> datalist) {
        this.mContext = context;
        this.datalist = datalist;
    }

    /**
     * Does not call notifyDataSetChanged, so rows already on screen keep the old mode until they
     * are bound again.
     */
    public void setModel(boolean isVideo) {
        this.isVideo = isVideo;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it appear on the next
     * bind; the notify call redraws every row.
     */
    public void setDatalist(List<DataEntity> datalist) {
        this.datalist = datalist;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_video_list_down, parent, false);
        ViewHolders holder = new ViewHolders(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolders holders, int position) {
        final DataEntity dataEntity = datalist.get(position);
        holders.videoName.setText(dataEntity.getVideoName());

        if (isVideo) {
            setVideoAudioSecled(holders.videoName, R.drawable.video_unimg);
            // A size of 0 means not yet known and shows the "calculating" text, -1 shows the
            // unknown-size text, and any other value goes through StringUtils.formatFileSize.
            holders.videoSize.setText(dataEntity.getSize() + "");
            if (dataEntity.getSize() == 0) {
                holders.videoSize.setText("正在计算文件大小...");
            } else if (dataEntity.getSize() == -1) {
                holders.videoSize.setText("未知大小");
            } else {
                holders.videoSize.setText(StringUtils.formatFileSize(dataEntity.getSize()));
            }
        } else {
            setVideoAudioSecled(holders.videoName, R.drawable.audio_unimg);
            holders.videoSize.setText(dataEntity.getAudioSize() + "");
            if (dataEntity.getAudioSize() == 0) {
                holders.videoSize.setText("正在计算文件大小...");
            } else if (dataEntity.getAudioSize() == -1) {
                holders.videoSize.setText("未知大小");
            } else {
                holders.videoSize.setText(StringUtils.formatFileSize(dataEntity.getAudioSize()));
            }
        }
        // A stored VideoInfo keyed by the video id replaces the text set above, and its size for
        // the current mode is copied into the entity, so later binds show the same value.
        VideoInfo video = SiFaApplication.getDb().queryById(dataEntity.getVideoId(), VideoInfo.class);
        if (video != null) {
            if (isVideo) {
                dataEntity.setSize(video.getSize());
                holders.videoSize.setText(StringUtils.formatFileSize(dataEntity.getSize()));
            } else {
                dataEntity.setAudioSize(video.getAudioSize());
                holders.videoSize.setText(StringUtils.formatFileSize(dataEntity.getAudioSize()));
            }
        } else {
            // With nothing stored, an entity whose isQuery is false goes to the size queue. One
            // whose isQuery is true has its current video and audio sizes saved as a new
            // VideoInfo, so the next bind finds them in the database.
            if (!dataEntity.isQuery()) {
                getQueueTask().addTask(dataEntity);
            } else {
                VideoInfo videoInfo = new VideoInfo();
                videoInfo.setVid(dataEntity.getVideoId());
                videoInfo.setSize(dataEntity.getSize());
                videoInfo.setAudioSize(dataEntity.getAudioSize());
                SiFaApplication.getDb().save(videoInfo);
            }

        }
        // Sets the icon from the selection first; the status switch below can then replace the
        // icon and change whether the button is enabled.
        if (dataEntity.isSelected()) {
            holders.down_icon.setImageResource(R.drawable.cache_pause);
        } else {
            holders.down_icon.setImageResource(R.drawable.video_down);
            holders.down.setClickable(true);
            holders.down.setEnabled(true);
        }
        // START and LOADING show the caching text with the pause icon. WAITING, PAUSE and ERROR
        // show the start icon. DONE shows the downloaded icon and disables the button. DELETE only
        // clears the text. A null status clears the text and resets the icon.
        if (dataEntity.getStatus() != null) {
            switch (dataEntity.getStatus()) {
                case DELETE:
                    holders.tvStatus.setText("");
                    holders.down.setClickable(true);
                    holders.down.setEnabled(true);
                    break;
                case START:
                case LOADING:
                    holders.tvStatus.setText("正在缓存");
                    holders.down_icon.setImageResource(R.drawable.cache_pause);
                    holders.down.setClickable(true);
                    holders.down.setEnabled(true);
                    break;
                case WAITING:
                    holders.tvStatus.setText(R.string.wait_download1);
                    holders.down_icon.setImageResource(R.drawable.cache_start);
                    holders.down.setClickable(true);
                    holders.down.setEnabled(true);
                    break;
                case PAUSE:
                    holders.tvStatus.setText(R.string.wait_pause);
                    holders.down_icon.setImageResource(R.drawable.cache_start);
                    holders.down.setClickable(true);
                    holders.down.setEnabled(true);
                    break;
                case ERROR:
                    holders.tvStatus.setText(R.string.download_fail);
                    holders.down_icon.setImageResource(R.drawable.cache_start);
                    holders.down.setClickable(true);
                    holders.down.setEnabled(true);
                    break;
                case DONE:
                    holders.tvStatus.setText(R.string.already_download);
                    holders.down_icon.setImageResource(R.drawable.cached_down);
                    holders.down.setClickable(false);
                    holders.down.setEnabled(false);
                    break;
            }
        }else {
            holders.tvStatus.setText("");
            holders.down_icon.setImageResource(R.drawable.video_down);
        }

        // A new listener is set on every bind so that it captures the current row's entity;
        // otherwise recycled rows would act on an old entry.
        holders.down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A download is allowed on Wi-Fi, or on a mobile network when the 2G/3G/4G
                // preference is on; in any other case a toast says mobile downloads are turned
                // off.
                if (NetworkUtils.isInWifi(mContext) || SPUtils.getInstance(mContext).is234g()) {
                    // For an entry that has a status, LOADING becomes PAUSE, and PAUSE or WAITING
                    // becomes LOADING, each reported through onStatus. Any other status is left as
                    // it is but still causes a redraw. The return skips the selection step below.
                    if (dataEntity.getStatus() != null) {
                        if (dataEntity.getStatus() == DownloadStatus.LOADING) {
                            dataEntity.setStatus(DownloadStatus.PAUSE);
                            onDownloadListener.onStatus(dataEntity, DownloadStatus.PAUSE);
                        } else if (dataEntity.getStatus() == DownloadStatus.PAUSE) {
                            dataEntity.setStatus(DownloadStatus.LOADING);
                            onDownloadListener.onStatus(dataEntity, DownloadStatus.LOADING);
                        } else if (dataEntity.getStatus() == DownloadStatus.WAITING) {
                            dataEntity.setStatus(DownloadStatus.LOADING);
                            onDownloadListener.onStatus(dataEntity, DownloadStatus.LOADING);
                        }
                        notifyDataSetChanged();
                        return;
                    }
                    // Runs only for an entry with no status. Example: selected false and status
                    // null become selected true and LOADING, then the entity goes to onSelect.
                    dataEntity.setSelected(!dataEntity.isSelected());
                    dataEntity.setStatus(DownloadStatus.LOADING);
                    notifyDataSetChanged();
                    if (onDownloadListener != null)
                        onDownloadListener.onSelect(dataEntity);
                } else {
                    Toast.makeText(mContext, "已设置为2G/3G/4G下不允许下载视频", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }


    /**
     * 设置视频音频图标
     *
     * @param tv      textview
     * @param video_1 图标id
     */
    private void setVideoAudioSecled(TextView tv, int video_1) {
        Drawable drawable = mContext.getResources().getDrawable(video_1);
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Puts the icon on the left. setCompoundDrawables uses the bounds set above as they are,
        // which is why they are set first.
        tv.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Creates at most one queue per adapter and registers this adapter as its listener, so each
     * finished size lookup reaches onNotify.
     */
    private VideoSizeQueueTask getQueueTask() {
        if (task == null) {
            task = new VideoSizeQueueTask(SiFaApplication.getDb());
            task.setOnNotifyKnowPointListener(this);
        }
        return task;
    }

    /**
     * Does nothing when no row ever needed the queue, since the task is then still null.
     */
    public void onDestroy() {
        if (task != null) {
            task.onDestroy();
        }
    }


    @Override
    public int getItemCount() {
        // datalist has to be non-null, whether it came from the constructor or from setDatalist; a
        // null list throws a NullPointerException here.
        return datalist.size();
    }

    /**
     * Redraws every row so that sizes found by the queue task appear; each rebind reads them again
     * from the database or the entity.
     */
    @Override
    public void onNotify() {
        notifyDataSetChanged();
    }


    /**
     * The fields are not private because the ViewBinder assigns them directly; ButterKnife.bind in
     * the constructor fills them.
     */
    public class ViewHolders extends RecyclerView.ViewHolder {
        @Bind(R.id.id_video_name)
        TextView videoName;
        @Bind(R.id.id_video_size)
        TextView videoSize;
        @Bind(R.id.id_down)
        LinearLayout down;
        @Bind(R.id.id_down_icon)
        ImageView down_icon;
        @Bind(R.id.id_status)
        TextView tvStatus;

        public ViewHolders(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * onSelect gets an entry that was just selected and set to LOADING. onStatus gets an entry
     * after a pause or resume tap, and the entry's status already holds the value passed.
     */
    public interface OnDownloadListener {
        void onSelect(VideoListInfo.DataEntity videoListInfo);

        void onStatus(VideoListInfo.DataEntity videoListInfo, DownloadStatus downloadStatus);
    }

    /**
     * Replaces any earlier listener; rows already bound read this field at tap time, so they use
     * the new one.
     */
    public void setOnDownloadListener(OnDownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
    }


}
