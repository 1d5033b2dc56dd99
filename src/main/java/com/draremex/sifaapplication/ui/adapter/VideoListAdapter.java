package com.draremex.sifaapplication.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.video.DownloadInfo;
import com.draremex.sifaapplication.bean.video.VideoInfo;
import com.draremex.sifaapplication.bean.video.VideoListInfo;
import com.draremex.sifaapplication.bean.video.VideoSizeQueueTask;
import com.draremex.sifaapplication.common.AbstractDownloadCallback;
import com.draremex.sifaapplication.common.DownloadManager;
import com.draremex.sifaapplication.common.DownloadService;
import com.draremex.sifaapplication.utils.FileUtils;
import com.draremex.sifaapplication.utils.MyLog;
import com.draremex.sifaapplication.utils.TimeUtils;
import com.draremex.sifaapplication.widget.ItemVideoListView;
import com.litesuits.orm.LiteOrm;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;

/**
 * Fills a ListView with video or audio entries and uses two row kinds: full ItemVideoListView
 * rows, and simple locked rows that call the share listener when tapped. Rows whose download
 * already exists in the DownloadManager get a callback that refreshes the row through a soft
 * reference while the download runs. In download mode, getView reads each entry's size from the
 * LiteOrm store set through setDB. When a size is not stored, the entry goes to a lazily created
 * VideoSizeQueueTask, which calls back onNotify to redraw the list. onDestroy stops that task.
 */
public class VideoListAdapter extends CustomBaseAdapter<VideoListInfo.DataEntity> implements QueueTaskAbstract.OnNotifyKnowPointListener {

    private VideoSizeQueueTask task;
    private LiteOrm orm;
    private boolean shared = false;
    private boolean isVideo=true; //视频还是音频

    public VideoListAdapter(Context context) {
        this(context, false);
    }

    /**
     * Taken from DownloadService for the context passed to the constructor and used to look up
     * each row's existing download.
     */
    private final DownloadManager downloadManager;

    public VideoListAdapter(Context context, boolean isDownloadModel) {
        super(context);
        this.isDownloadModel = isDownloadModel;
        downloadManager = DownloadService.getDownloadManager(context);
    }

    /**
     * When true, rows can be selected for download and entry sizes are looked up.
     */
    boolean isDownloadModel;

    public void setOnDownloadListener(OnDownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
    }

    OnDownloadListener onDownloadListener;

    @Override
    public int getItemViewType(int position) {
        // Rows 0 and 1 are full rows, and so is every row once shared is true; otherwise position
        // 3 is type 1, a locked row.
        if (shared || position < 2) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Two view types keep recycled views apart, so a full row is never handed a locked row's
        // view.
        return 2;
    }

    /**
     * Overwritten in each full-row getView from isVideo before the download lookup.
     */
    private DownloadInfo.DownloadType type = DownloadInfo.DownloadType.NORMAL;

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final VideoListInfo.DataEntity data = getData(position);
        if (getItemViewType(position) == 0) {
            final ItemVideoListView itemVideoListView;
            if (view == null) {
                itemVideoListView = new ItemVideoListView(getContext());
                view = itemVideoListView;
            } else {
                itemVideoListView = (ItemVideoListView) view;
            }
            // Resets download status first, because a recycled view may still show the state of
            // another entry.
            itemVideoListView.initDownloadStatus();
            if (position == 0) {
                itemVideoListView.showHeaderViewStyle();
            } else {
                itemVideoListView.showNormalViewStyle();
            }
            itemVideoListView.setModel(isVideo);
            if (data.isPlaying()) {
                itemVideoListView.showPlayStyle();
            } else {
                itemVideoListView.showNormalStyle();
            }
            itemVideoListView.setPosition(position);
            itemVideoListView.setEditModel(isDownloadModel);
            if(isVideo){
                type = DownloadInfo.DownloadType.NORMAL;
            }else{
                type = DownloadInfo.DownloadType.AUDIO;
            }

            // Finds the download by the entry's id and the media type. The callback holds the row
            // view only softly, so a download in progress does not keep a discarded row alive.
            final DownloadInfo download = downloadManager.getDownload(FileUtils.getDownloadId(data), type);
            if (download != null) {
                DownloadCallback callback = new DownloadCallback(new SoftReference<ItemVideoListView>(itemVideoListView));
                download.setCallback(callback);
                itemVideoListView.setDownloadData(download);
            } else {
                itemVideoListView.setDownloadData(null);
            }
            // Tapping only toggles selection in download mode and only for entries with no
            // download yet. It then redraws and reports the new state to the listener.
            itemVideoListView.rl_controller_box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isDownloadModel && download == null) {
                        getData(position).setSelected(!getData(position).isSelected());
                        notifyDataSetChanged();
                        if (onDownloadListener != null) {
                            onDownloadListener.onSelect(position, getData(position).isSelected());
                        }
                    }
                }
            });
            // orm must have been set through setDB before rows are drawn in download mode. A
            // stored size is used directly. An entry that has not been queried yet is queued for
            // lookup, and an entry that has been queried but not stored is saved with its current
            // size.
            if (isDownloadModel) {
                VideoInfo videoInfo = orm.queryById(data.getVideoId(), VideoInfo.class);
                if (videoInfo != null) {
                    data.setSize(videoInfo.getSize());
                } else {
                    if (!data.isQuery()) {
                        getQueueTask().addTask(data);
                    } else {
                        videoInfo = new VideoInfo();
                        videoInfo.setVid(data.getVideoId());
                        videoInfo.setSize(data.getSize());
                        orm.save(videoInfo);
                    }
                }
            }
            itemVideoListView.setData(data);
        } else {
            // Locked rows are inflated fresh on every call instead of reusing the recycled view.
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_unplay_video, parent, false);
            RelativeLayout rl_lock_layout = (RelativeLayout) view.findViewById(R.id.id_lock_layout);
            View id_item_line = view.findViewById(R.id.id_item_line);
            TextView tv_shop_name = (TextView) view.findViewById(R.id.tv_shop_name);
            TextView tv_progress = (TextView) view.findViewById(R.id.tv_progress);
            TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_shop_name.setText(data.getVideoName());
            tv_time.setText(getContext().getResources().getString(R.string.time_count, TimeUtils.getMinutes(data.getDuration())) + "分钟");
            // Only position 2, the first locked row, shows the lock overlay and hides the divider
            // line.
            if (position == 2) {
                rl_lock_layout.setVisibility(View.VISIBLE);
                id_item_line.setVisibility(View.GONE);
            } else {
                rl_lock_layout.setVisibility(View.GONE);
                id_item_line.setVisibility(View.VISIBLE);
            }
            // Tapping any locked row triggers the share listener, if one is set.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sharedListener != null) {
                        sharedListener.shareListener();
                    }
                }
            });
        }
        return view;
    }

    /**
     * Download callback that redraws the row it is attached to while the download changes.
     */
    class DownloadCallback extends AbstractDownloadCallback {

        public DownloadCallback(Reference<ItemVideoListView> viewRef) {
            super(viewRef);
        }

        @Override
        public void onRefreshUI(DownloadInfo result) {
            // The user tag is expected to be a SoftReference to the row view, and a view that has
            // already been released is skipped.
            if (getUserTag() != null) {
                SoftReference<View> softReference = (SoftReference) getUserTag();
                if (softReference != null && softReference.get() != null) {
                    ItemVideoListView view = (ItemVideoListView) softReference.get();
                    if (view != null) {
                        view.refresh();
                    }
                }
            }
        }

        @Override
        public void onRemoved(DownloadInfo info) {
            MyLog.d("removed");
            // Redraws the whole list so the row no longer shows the removed download, then lets
            // the base class run its own handling.
            VideoListAdapter.this.notifyDataSetChanged();
            super.onRemoved(info);
        }
    }

    /**
     * Created on first use with whatever orm is set at that moment, with this adapter as listener,
     * so later setDB calls do not reach an existing task.
     */
    private VideoSizeQueueTask getQueueTask() {
        if (task == null) {
            task = new VideoSizeQueueTask(orm);
            task.setOnNotifyKnowPointListener(this);
        }
        return task;
    }

    public boolean isShared() {
        return shared;
    }

    /**
     * Does not redraw; the new row types apply on the next refresh.
     */
    public void setShared(boolean shared) {
        this.shared = shared;
    }


    public void setModel(boolean is){
        this.isVideo = is;
    }
    public boolean getModel(){

        return isVideo;
    }

    public void setDB(LiteOrm orm) {
        this.orm = orm;
    }

    @Override
    public void onNotify() {
        notifyDataSetChanged();
    }

    /**
     * Stops the size task only if it was ever created.
     */
    public void onDestroy() {
        if (task != null) {
            task.onDestroy();
        }
    }

    public interface OnDownloadListener {
        /**
         * Reports the position and new selection state after a row is toggled in download mode.
         */
        void onSelect(int position, boolean isSelect);
    }

    SharedListener sharedListener;

    public interface SharedListener {
        void shareListener();
    }

    public void setSharedListener(SharedListener sharedListener) {
        this.sharedListener = sharedListener;
    }
}
