/*
 * Shows one entry of a download list: its name, downloaded and total size, a progress bar, a
 * status text, the speed and a pause/start icon, plus a checkbox for edit mode. setData fills
 * everything from a DownloadInfo and keeps it. refresh repaints the state-dependent parts as the
 * download changes, and showEditModel switches between the checkbox layout and the controller
 * layout. setModel only stores the video/audio flag, so it must come before setData for the folder
 * icon to match.
 */
package com.draremex.sifaapplication.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.video.DownloadInfo;
import com.draremex.sifaapplication.utils.StringUtils;

public class ItemVideoDownloadNew extends AbsLinearLayout<DownloadInfo> {


    private DownloadInfo downloadInfo;
    private int position;
    /**
     * Defaults to video and is read only inside setData.
     */
    private boolean isVideo = true;
    @Bind(R.id.tv_check)
    public ImageView tvCheck;//勾选
    @Bind(R.id.tv_check_box)
    RelativeLayout tvCheckBox;
    @Bind(R.id.tv_name)
    TextView tvName;//标题
    @Bind(R.id.tv_size)
    TextView tvSize;//大小
    @Bind(R.id.tv_video_size)
    TextView tvVideoSize;//小标题
    @Bind(R.id.tv_status)
    TextView tvStatus;//状态 课程 部分下载
    @Bind(R.id.rl_download_status_box)
    LinearLayout rlDownloadStatusBox;
    @Bind(R.id.pb_progress)
    ProgressBar pbProgress;
    @Bind(R.id.tv_study_progress)
    TextView tvStudyProgress; //下载速度


    @Bind(R.id.iv_controller)
    ImageView ivController;
    @Bind(R.id.id_lineary)
    public LinearLayout linearLayoutline;

    @Bind(R.id.rl_controller_box)
    public RelativeLayout rlControllerBox;//下载部分的显示隐藏

    @Bind(R.id.iv_flag)
    ImageView ivFlag;//文件夹显示


    public ItemVideoDownloadNew(Context context) {
        super(context);
    }

    public ItemVideoDownloadNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemVideoDownloadNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ItemVideoDownloadNew(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_cache_management_caching;
    }


    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    @Override
    public void setData(DownloadInfo item) {
        // The item is kept in downloadInfo so that showEditModel and getDownloadInfo can use it
        // later.
        super.setData(item);
        this.downloadInfo = item;
        tvName.setText(item.getName());
        tvVideoSize.setVisibility(VISIBLE);
        // The maximum is set before refresh sets the progress, so the progress is measured against
        // this item's size instead of being clamped to a previous item's maximum.
        pbProgress.setMax((int) item.getSize());
        refresh(this.downloadInfo);

        if (isVideo) {
            ivFlag.setImageResource(R.drawable.video_unimg);
        } else {
            ivFlag.setImageResource(R.drawable.audio_unimg);
        }

        // The check image follows the item's selected flag on every bind, so a reused row never
        // keeps the previous item's check.
        if (item.isSelected()) {
            tvCheck.setImageResource(R.drawable.cache_selection);
        } else {
            tvCheck.setImageResource(R.drawable.cache_select_default);
        }
        setProgressSize(this.downloadInfo);

        tvSize.setText(StringUtils.formatFileSize(item.getSize()));
        pbProgress.setMax((int) item.getSize());
    }

    /**
     * Works on its own for progress updates, and a null item only logs. Each state sets the status
     * text. Every state except START and LOADING resets the speed to 0K/S, and DONE leaves the
     * controller icon as it was.
     */
    public void refresh(DownloadInfo item) {
        if (item != null) {
            pbProgress.setProgress((int) item.getProgress());
            switch (item.getStatus()) {
                case START:
                case LOADING:
                    tvStatus.setText(R.string.current_download);
                    setProgressSize(item);
                    tvStudyProgress.setVisibility(VISIBLE);
                    ivController.setImageResource(R.drawable.cache_pause);
                    // The speed (bytes per second) is shown in KB, e.g. 2048 becomes 2, followed
                    // by "K/S".
                    tvStudyProgress.setText(StringUtils.formatDecimal(item.getSpeed() / 1024f, 2) + "K/S");
                    break;
                case WAITING:
                    tvStatus.setText(R.string.wait_download);
                    ivController.setImageResource(R.drawable.cache_pause);
                    hiddenSpeed();
                    break;
                case PAUSE:
                    tvStatus.setText(R.string.paused);
                    ivController.setImageResource(R.drawable.cache_start);
                    hiddenSpeed();
                    break;
                case ERROR:
                    tvStatus.setText(R.string.download_fail);
                    ivController.setImageResource(R.drawable.cache_start);
                    hiddenSpeed();
                    break;
                case DONE:
                    tvStatus.setText(R.string.already_download);
                    hiddenSpeed();
                    break;
                default:
                    break;
            }
        } else {
            Log.v("showtxt:", "无数据");
        }
    }

    private void hiddenSpeed() {
        tvStudyProgress.setText("0K/S");
    }


    /**
     * tvVideoSize shows the formatted progress, a slash and the formatted size, and the bar is
     * synced to the same progress; a null item only logs.
     */
    private void setProgressSize(DownloadInfo item) {
        if (item != null) {
            tvVideoSize.setText(StringUtils.formatFileSize(item.getProgress()) + "/" + StringUtils.formatFileSize(item.getSize()));
            pbProgress.setProgress((int) item.getProgress());
        } else {
            Log.v("showtxt:", "无数据");
        }
    }

    /**
     * 显示编辑模式
     *
     * @param isModel 是否是管理模式
     */
    public void showEditModel(boolean isModel) {
        // Edit mode shows the checkbox, hides the folder icon, size and controller box, and reuses
        // tvVideoSize for the subject and parent names. Leaving edit mode calls setProgressSize to
        // restore the size text.
        if (isModel) {
            tvCheckBox.setVisibility(VISIBLE);
            ivFlag.setVisibility(GONE);
            if (downloadInfo != null) {
                // Skipped before setData, while downloadInfo is still null.
                tvVideoSize.setText(downloadInfo.getSubjectName() + "-" + downloadInfo.getParentName());
            }
            tvSize.setVisibility(GONE);
            tvStatus.setVisibility(VISIBLE);
            rlControllerBox.setVisibility(GONE);
        } else {
            tvCheckBox.setVisibility(GONE);
            ivFlag.setVisibility(VISIBLE);
            tvStatus.setVisibility(VISIBLE);
            tvSize.setVisibility(GONE);
            rlControllerBox.setVisibility(VISIBLE);
            setProgressSize(downloadInfo);
        }

    }

    /**
     * The value is stored for callers to read back through getPosition.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    /**
     * 为true显示视频文件夹，为fasle显示音频文件夹
     */
    public void setModel(boolean isVideo) {
        this.isVideo = isVideo;
    }
}
