/*
 * Shows one download as a list row: its name, a status label, a progress bar with a percent label,
 * a pause/start control and a video or audio flag. setData stores the DownloadInfo, then calls
 * refresh to map the download status to text and icons, then picks the flag and checkbox images
 * and writes the size text. refresh can be called alone with fresh data to update the row while
 * the download runs. showEditModel switches between a checkbox layout for selection and the normal
 * layout with the controller. setModel must come before setData, because the flag is chosen there.
 */
package com.draremex.sifaapplication.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.video.DownloadInfo;
import com.draremex.sifaapplication.utils.StringUtils;

public class ItemLiveDownloadNew extends AbsLinearLayout<DownloadInfo> {

    /**
     * Last value passed to setData, used by showEditModel and getDownloadInfo; null until setData
     * runs.
     */
    private DownloadInfo downloadInfo;
    @Bind(R.id.tv_check)
    public ImageView tvCheck;
    @Bind(R.id.tv_check_box)
    RelativeLayout tvCheckBox;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_size)
    TextView tvSize;
    @Bind(R.id.tv_video_size)
    TextView tvVideoSize;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.rl_download_status_box)
    LinearLayout rlDownloadStatusBox;
    @Bind(R.id.pb_progress)
    ProgressBar pbProgress;
    @Bind(R.id.tv_study_progress)
    TextView tvStudyProgress;
    @Bind(R.id.iv_controller)
    ImageView ivController;
    @Bind(R.id.id_lineary)
    public LinearLayout linearLayoutline;
    @Bind(R.id.rl_controller_box)
    public RelativeLayout rlControllerBox;
    @Bind(R.id.iv_flag)
    ImageView ivFlag;

    /**
     * Read only in setData, so a later setModel call does not change the flag until the next
     * setData; it defaults to the video icon.
     */
    private boolean isVideo = true;
    private int position;

    public ItemLiveDownloadNew(Context context) {
        super(context);
    }

    public ItemLiveDownloadNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemLiveDownloadNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ItemLiveDownloadNew(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_live_downloading;
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    @Override
    public void setData(DownloadInfo data) {
        super.setData(data);
        this.downloadInfo = data;
        // data must be non-null; it is dereferenced here, before refresh's null check can help.
        tvName.setText(data.getName());
        // Both size labels start hidden. setProgressSize and the next lines still write their
        // text, and showEditModel does not make tvVideoSize visible again.
        tvVideoSize.setVisibility(View.GONE);
        tvSize.setVisibility(View.GONE);
        refresh(downloadInfo);
        if (isVideo) {
            ivFlag.setImageResource(R.drawable.video_unimg);
        } else {
            ivFlag.setImageResource(R.drawable.audio_unimg);
        }
        // The check image follows the selected flag stored on the DownloadInfo, so selection
        // survives when the row is rebound to the same data.
        if (data.isSelected()) {
            tvCheck.setImageResource(R.drawable.cache_selection);
        } else {
            tvCheck.setImageResource(R.drawable.cache_select_default);
        }
        setProgressSize(downloadInfo);
        tvSize.setText(StringUtils.formatFileSize(data.getSize()));
        pbProgress.setMax(100);
    }

    public void refresh(DownloadInfo data) {
        if (data != null) {
            // The bar always shows the percent. For START and LOADING, setProgressSize sets the
            // same value again.
            pbProgress.setProgress(data.getPrecent());
            // Each status sets the label and the controller icon: pause while running or waiting,
            // start when paused or failed. Every state except running hides the percent label.
            // DONE leaves the controller icon as it was, and any other status changes nothing
            // after the progress bar.
            switch (data.getStatus()) {
                case START:
                case LOADING:
                    tvStatus.setText(R.string.current_download);
                    setProgressSize(data);
                    tvStudyProgress.setVisibility(View.VISIBLE);
                    ivController.setImageResource(R.drawable.cache_pause);
                    // The percent is shown as a whole number, e.g. getPrecent 42 gives "42%".
                    tvStudyProgress.setText(data.getPrecent() + "%");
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

    /**
     * Resets the percent text to "0%" and hides the view.
     */
    private void hiddenSpeed() {
        tvStudyProgress.setText("0%");
        tvStudyProgress.setVisibility(View.GONE);
    }

    private void setProgressSize(DownloadInfo data) {
        // Shows downloaded versus total size, each formatted by StringUtils.formatFileSize and
        // joined by "/". Called with the stored downloadInfo, so a null (before setData) only
        // logs.
        if (data != null) {
            tvVideoSize.setText(
                    StringUtils.formatFileSize(data.getProgress()) + "/" + StringUtils.formatFileSize(data.getSize()));
            pbProgress.setProgress(data.getPrecent());
        } else {
            Log.v("showtxt:", "无数据");
        }
    }

    /**
     * Edit mode shows the checkbox, hides the flag and the controller, and reuses tvVideoSize for
     * subject and parent names. Leaving edit mode restores the controller and flag and rewrites
     * tvVideoSize with the size text. tvStatus is visible in both modes.
     */
    public void showEditModel(boolean isEdit) {
        if (isEdit) {
            tvCheckBox.setVisibility(View.VISIBLE);
            ivFlag.setVisibility(View.GONE);
            if (downloadInfo != null) {
                // Skipped before setData. The label then keeps whatever text it already had.
                tvVideoSize.setText(downloadInfo.getSubjectName() + "-" + downloadInfo.getParentName());
            }
            tvSize.setVisibility(View.GONE);
            tvStatus.setVisibility(View.VISIBLE);
            rlControllerBox.setVisibility(View.GONE);
        } else {
            tvCheckBox.setVisibility(View.GONE);
            ivFlag.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.VISIBLE);
            tvSize.setVisibility(View.GONE);
            rlControllerBox.setVisibility(View.VISIBLE);
            setProgressSize(downloadInfo);
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setModel(boolean isVideo) {
        this.isVideo = isVideo;
    }
}
