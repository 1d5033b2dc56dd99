/*
 * Builds the rows of a list of live-course downloads, where each item is either the entry for
 * downloads in progress or one finished course. getView reuses a row and its ViewHolder through
 * the view tag, then picks a layout by getOtherStatus: 1 means the in-progress entry, and any
 * other value means a finished course. The in-progress entry shows the item's video count and, if
 * setFirstDownInfo has supplied a current download, that download's name and percent. A finished
 * course asks the DownloadManager's database for its downloaded video count and total size.
 * setFirstDownInfo only stores its value and does not redraw.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.video.DownloadInfo;
import com.draremex.sifaapplication.common.DownloadManager;
import com.draremex.sifaapplication.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播课程下载界面-正在下载和直播课程下载完成课程的列表的适配器
 */
public class LiveCacheListAdapter extends CustomBaseAdapter<DownloadInfo> {
    /**
     * Supplies the database that getView queries for each finished course.
     */
    private final DownloadManager downloadManager;
    /**
     * The current download shown in the in-progress row. While it is null, the progress views are
     * hidden. In getView a local variable of the same name shadows it, so this field is always
     * read as this.downloadInfo.
     */
    private DownloadInfo downloadInfo;

    public LiveCacheListAdapter(Context context, DownloadManager downloadManager) {
        super(context);
        this.downloadManager = downloadManager;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A recycled row already carries its ViewHolder as its tag, so its views are not looked up
        // again; a new row is inflated and tagged once.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_cache_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        DownloadInfo downloadInfo = getData(position);
        // 如果是正在下载
        if (downloadInfo.getOtherStatus() == 1) {
            Log.v("LiveDownload:", "适配器---正在下载");
            viewHolder.tvName.setText(R.string.current_download);
            viewHolder.ivIcon.setImageResource(R.drawable.caching_file);
            // Both branches set every view's visibility, because a recycled row may last have
            // shown the other kind of entry.
            viewHolder.ivIconNext.setVisibility(View.GONE);
            viewHolder.tvProgress.setVisibility(View.VISIBLE);
            viewHolder.pbProgress.setVisibility(View.VISIBLE);
            viewHolder.tvDownloadCountInfo.setVisibility(View.VISIBLE);
            viewHolder.tvDownloadSize.setVisibility(View.GONE);
            viewHolder.tvCount.setVisibility(View.VISIBLE);
            viewHolder.sumSize.setVisibility(View.GONE);
            viewHolder.currentSize.setVisibility(View.GONE);
            // Shows the count in parentheses; for example, 3 becomes "(3)".
            viewHolder.tvCount.setText("(" + downloadInfo.getDownloadVideoCount() + ")");
            if (this.downloadInfo != null) {
                Log.v("LiveDownload:", "适配器---正在下载---" + this.downloadInfo.getPrecent());
                // With a maximum of 100, getPrecent acts as a percentage; for example, 45 fills
                // the bar to 45 and shows "45%".
                viewHolder.pbProgress.setMax(100);
                viewHolder.tvDownloadCountInfo.setText(this.downloadInfo.getName());
                viewHolder.sumSize.setText("/" + StringUtils.formatFileSize(this.downloadInfo.getSize()));
                viewHolder.currentSize.setText(StringUtils.formatFileSize(this.downloadInfo.getPrecent()));
                viewHolder.tvProgress.setText(this.downloadInfo.getPrecent() + "%");
                viewHolder.pbProgress.setProgress(this.downloadInfo.getPrecent());
            } else {
                // With no current download, only the title, icon and count stay visible.
                Log.v("LiveDownload:", "适配器---正在下载---无");
                viewHolder.sumSize.setVisibility(View.GONE);
                viewHolder.currentSize.setVisibility(View.GONE);
                viewHolder.tvDownloadCountInfo.setVisibility(View.GONE);
                viewHolder.tvProgress.setVisibility(View.GONE);
                viewHolder.pbProgress.setVisibility(View.GONE);
            }
        } else {
            Log.v("LiveDownload:", "适配器---已下载");
            List<Integer> subjectIDs = new ArrayList<>();
            int[] zxSubjectID = {5031, 5033, 5039, 5037, 5035, 5041, 5043, 5045};
            for (int i = 0; i < zxSubjectID.length; i++) {
                subjectIDs.add(zxSubjectID[i]);
            }

            List<Integer> audioSubjectID = new ArrayList<>();
            int[] caseSubjectID = {6221, 6223, 6227, 6229, 6225, 6231, 6233};
            for (int i = 0; i < caseSubjectID.length; i++) {
                audioSubjectID.add(caseSubjectID[i]);
            }
            // Finished courses are titled by their goods name, while the in-progress entry uses a
            // fixed string.
            viewHolder.tvName.setText(downloadInfo.getGoodsName());
            viewHolder.ivIcon.setImageResource(R.drawable.down_file);
            viewHolder.sumSize.setVisibility(View.GONE);
            viewHolder.currentSize.setVisibility(View.GONE);
            viewHolder.ivIconNext.setVisibility(View.GONE);
            viewHolder.tvProgress.setVisibility(View.GONE);
            viewHolder.tvCount.setVisibility(View.GONE);
            viewHolder.pbProgress.setVisibility(View.GONE);
            viewHolder.tvDownloadCountInfo.setVisibility(View.VISIBLE);
            viewHolder.tvDownloadSize.setVisibility(View.GONE);
            /**
             * 更新已下载视频
             */
            long videoCount = downloadManager.getDb().countDownloadedVideoSize(downloadInfo.getSubjectId(), DownloadInfo.DownloadType.LIVE);
            // Both values are queried again on every getView for this row, keyed by the course's
            // subject id. The count is limited to LIVE downloads, while the size query takes only
            // the subject id.
            long videoSize = downloadManager.getDb().countDownloadedVideoRealSize(downloadInfo.getSubjectId());
            // For example, a count of 4 is shown as 4 followed by the Chinese label.
            viewHolder.tvDownloadCountInfo.setText(videoCount + "个点播");
            viewHolder.tvDownloadSize.setText(StringUtils.formatFileSize(videoSize));
        }
        return convertView;
    }

    /**
     * Only stores the value; the list shows it the next time getView runs for the in-progress row.
     */
    public void setFirstDownInfo(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    /**
     * Kept as the row's tag; its constructor binds the fields through ButterKnife.
     */
    static class ViewHolder {
        @Bind(R.id.iv_icon)
        ImageView ivIcon;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_count)
        TextView tvCount;
        @Bind(R.id.pb_progress)
        ProgressBar pbProgress;
        @Bind(R.id.tv_download_count_info)
        TextView tvDownloadCountInfo;
        @Bind(R.id.tv_download_size)
        TextView tvDownloadSize;
        @Bind(R.id.tv_progress)
        TextView tvProgress;
        @Bind(R.id.iv_icon_next)
        ImageView ivIconNext;
        @Bind(R.id.tv_current_size)
        TextView currentSize;
        @Bind(R.id.tv_size)
        TextView sumSize;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
