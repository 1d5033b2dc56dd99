/*
 * Lists DownloadInfo entries as ItemVideoDownloadNew rows, each with a check mark used in edit
 * mode and a control box that pauses or resumes that download through the shared DownloadManager.
 * getView binds each row and attaches a DownloadingCallback to its DownloadInfo, so progress
 * reported for that entry refreshes the row and then redraws the list. Selection flags live on the
 * DownloadInfo objects themselves. Toggling edit mode or a selection calls notifyDataSetChanged,
 * and getIsSelectAll reads those flags back.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.draremex.sifaapplication.bean.video.DownloadInfo;
import com.draremex.sifaapplication.common.AbstractDownloadCallback;
import com.draremex.sifaapplication.common.DownloadManager;
import com.draremex.sifaapplication.common.OnRemoveListener;
import com.draremex.sifaapplication.utils.NetworkUtils;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.widget.ItemVideoDownloadNew;

public class DownloadingVideoAdapter extends CustomBaseAdapter<DownloadInfo> {

    /**
     * Passed to each row through setModel on every getView, so a change shows on the next redraw.
     */
    private boolean isVideo = true;
    /**
     * Read by the row click handler when the tap happens, not when the row is bound, so toggling
     * it affects rows that are already on screen.
     */
    boolean isEditModel;
    private OnRemoveListener onRemoveListener;
    final DownloadManager downloadManager;
    private final SPUtils spUtils;

    public DownloadingVideoAdapter(Context context, DownloadManager downloadManager) {
        super(context);
        this.downloadManager = downloadManager;
        spUtils = SPUtils.getInstance(context);

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemVideoDownloadNew ivdn;
        // The cast assumes every recycled view this adapter receives is an ItemVideoDownloadNew,
        // which holds because getView only ever returns that type.
        if (convertView == null) {
            ivdn = new ItemVideoDownloadNew(getContext());
        } else {
            ivdn = (ItemVideoDownloadNew) convertView;

        }
        final DownloadInfo data = getData(position);
        ivdn.setModel(isVideo);
        // Rows are numbered from 1, so position 0 shows as 1.
        ivdn.setPosition(position + 1);
        ivdn.setData(data);
        ivdn.showEditModel(isEditModel);
        // Listeners are set again on every bind, so a recycled row drops the handler of the entry
        // it showed before. The toggle flips the flag on the DownloadInfo, not on the view.
        ivdn.tvCheck.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        data.setSelected(!data.isSelected());
                        notifyDataSetChanged();
                    }
                });
        ivdn.linearLayoutline.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Outside edit mode a tap on the row body does nothing here.
                        if (isEditModel) {
                            data.setSelected(!data.isSelected());
                            notifyDataSetChanged();
                        }
                    }
                });

        ivdn.rlControllerBox.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The entry is re-read at click time, with a bounds check, because the
                        // list may have shrunk since the row was bound. For example, with 3
                        // entries left, a stale position 3 is ignored.
                        if (position < getDatas().size()) {
                            DownloadInfo data = getData(position);
                            // LOADING, START and WAITING pause the download, PAUSE and ERROR
                            // resume it, and any other status is ignored.
                            switch (data.getStatus()) {
                                case LOADING:
                                case START:
                                case WAITING:
                                    downloadManager.pause(data);
                                    break;
                                case PAUSE:
                                case ERROR:
                                    // Resuming is allowed on Wi-Fi, or off Wi-Fi only when the
                                    // stored is234g preference permits it. Otherwise a toast is
                                    // shown and the download stays paused.
                                    if (!NetworkUtils.isInWifi(context) && !SPUtils.getInstance(context).is234g()) {
                                        Toast.makeText(getContext(), "已设置为2G/3G/4G下不允许下载视频", Toast.LENGTH_SHORT).show();
                                    } else
                                        downloadManager.resume(data);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                });


        // Each bind installs a new callback holding this row view, so updates go to the view that
        // currently shows the entry.
        data.setCallback(
                new DownloadingCallback(ivdn));
        return ivdn;
    }


    public void setModel(boolean isVideo) {
        this.isVideo = isVideo;
    }

    public void setEditModel(boolean editModel) {
        isEditModel = editModel;
        notifyDataSetChanged();
    }

    public boolean isEditModel() {
        return isEditModel;
    }

    /**
     * 当需要移除数据时设置的监听
     **/
    public void setOnRemoveListener(OnRemoveListener onRemoveListener) {
        this.onRemoveListener = onRemoveListener;
    }

    /**
     * 判断是否已经全部选中
     */
    public boolean getIsSelectAll() {
        // Starts at true, so a null or empty list counts as all selected. The loop stops at the
        // first unselected entry; for flags true, false, true it returns false after the second.
        boolean result = true;
        if (getDatas() != null && getDatas().size() > 0) {
            for (int i = 0; i < getDatas().size(); i++) {
                result = result & getDatas().get(i).isSelected();
                if (!result) return result;
            }
        }
        return result;
    }


    /**
     * The row view passed to the constructor becomes the callback's user tag, which onRefreshUI
     * reads back.
     */
    class DownloadingCallback extends AbstractDownloadCallback {

        public DownloadingCallback(ItemVideoDownloadNew ivdn) {
            super(ivdn);
        }

        @Override
        public void onRefreshUI(DownloadInfo info) {
            // With no view attached there is nothing to refresh.
            if (getUserTag() == null) {
                return;
            }
            ItemVideoDownloadNew ivdn = (ItemVideoDownloadNew) getUserTag();
            if (ivdn != null) {
                ivdn.refresh(info);
                // After updating this row directly, the whole list is redrawn, which rebinds every
                // visible row and installs fresh callbacks.
                notifyDataSetChanged();
                if (ivdn.getDownloadInfo() != null) {
                }
            }
        }

        /**
         * DownloadManager removed the entry; the listener set with setOnRemoveListener is told.
         */
        @Override
        public void onRemoved(DownloadInfo info) {
            if (onRemoveListener != null) {
                onRemoveListener.onRemove();
            }
        }
    }
}
