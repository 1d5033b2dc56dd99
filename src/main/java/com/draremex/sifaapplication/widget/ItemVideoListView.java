/*
 * A list row that shows one VideoListInfo.DataEntity: its name, its progress as text and on a
 * MySinkingView, and its duration in minutes. It also shows a cache-status line that refresh
 * derives from an optional DownloadInfo. The @Bind fields are filled from the layout that
 * getLayoutId names. setData, showPlayStyle and refresh read flags and state held in fields.
 * Callers should therefore set the mode with setEditModel, the media kind with setModel, and the
 * download record with setDownloadData before the calls that read them.
 */
package com.draremex.sifaapplication.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.video.DownloadInfo;
import com.draremex.sifaapplication.bean.video.VideoListInfo;
import com.draremex.sifaapplication.utils.TimeUtils;

public class ItemVideoListView extends AbsLinearLayout<VideoListInfo.DataEntity> {
    public ItemVideoListView(Context context) {
        super(context);
    }

    public ItemVideoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemVideoListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ItemVideoListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    @Bind(R.id.iv_play_flag)
    ImageView ivPlayFlag;
    @Bind(R.id.iv_flag)
    ImageView ivFlag;
    @Bind(R.id.tv_shop_name)
    TextView tvShopName;
    @Bind(R.id.tv_size)
    TextView tvSize;
    @Bind(R.id.tv_progress)
    TextView tvProgress;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.iv_check)
    ImageView ivCheck;
    /**
     * When null, this row has no download record, and refresh shows not_download. The DELETE
     * status also resets it to null.
     */
    private DownloadInfo downloadInfo;
    @Bind(R.id.tv_cache_status)
    TextView tvCacheStatus;
    @Bind(R.id.ll_root_box)
    View ll_root_box;

    @Override
    protected int getLayoutId() {
        // This layout must contain every id bound below, because each binding is required.
        return R.layout.item_video_info;
    }

    @Override
    public void setData(VideoListInfo.DataEntity data) {
        super.setData(data);
        tvShopName.setText(data.getVideoName());
        // A progress of 45 gives the text "45%".
        tvProgress.setText(String.valueOf(data.getProgress()).concat("%"));
        // The bar takes a fraction from 0 to 1. Progress 100 is set to exactly 1. Any other value
        // is divided by 100f so the division is done in floating point, for example 45 → 0.45f.
        // Integer division would give 0 there.
        if (data.getProgress() == 100) {
            singKingView.setPercent(1);
        } else {
            singKingView.setPercent(data.getProgress() / 100f);
        }
        // The minutes from TimeUtils.getMinutes are formatted into the time_count string, and the
        // literal "分钟" is appended after it.
        tvTime.setText(getResources().getString(R.string.time_count, TimeUtils.getMinutes(data.getDuration())) + "分钟");
        // These visibilities change only outside download mode. When isDownloadModel is true,
        // setData leaves the status, progress, time and check views as they already were.
        if (!isDownloadModel) {
            tvCacheStatus.setVisibility(VISIBLE);
            tvProgress.setVisibility(VISIBLE);
            tvTime.setVisibility(VISIBLE);
            tvSize.setText(R.string.studyed1);
            ivCheck.setVisibility(GONE);
        }
    }

    /**
     * Clears only the text. downloadInfo is kept, so the next refresh writes the status again.
     */
    public void initDownloadStatus() {
        tvCacheStatus.setText("");
    }

    public void setDownloadData(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
        // Stores the record and updates the status text right away. Passing null shows
        // not_download.
        refresh();
    }

    /**
     * Maps the stored record's status to text. A status not listed in the switch leaves the
     * current text unchanged.
     */
    public void refresh() {
        if (downloadInfo == null) {
            tvCacheStatus.setText(R.string.not_download);
        } else {
            switch (downloadInfo.getStatus()) {
                case DELETE:
                    tvCacheStatus.setText("");
                    // Dropping the record here means the following refresh shows not_download
                    // instead of blank text.
                    downloadInfo = null;
                    break;
                case START:
                case LOADING:
                    // START and LOADING show the same literal text.
                    tvCacheStatus.setText("正在缓存");
                    break;
                case WAITING:
                    tvCacheStatus.setText(R.string.wait_download1);
                    break;
                case PAUSE:
                    tvCacheStatus.setText(R.string.wait_pause);
                    break;
                case ERROR:
                    tvCacheStatus.setText(R.string.download_fail);
                    break;
                case DONE:
                    tvCacheStatus.setText(R.string.already_download);
                    break;
            }
        }

    }

    @Bind(R.id.sinking)
    MySinkingView singKingView;

    public void showHeaderViewStyle() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.d_1), RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.d_25), 0, 0);
    }

    public void showNormalViewStyle() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.d_1), RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.setMargins(0, 0, 0, 0);
    }

    /**
     * The icon choice reads isVideo, so setModel must be called before this. The play flag is set
     * to true.
     */
    public void showPlayStyle() {
        tvShopName.setTextColor(getResources().getColor(R.color.bg_video_title));
        ivPlayFlag.setVisibility(VISIBLE);
        ivFlag.setVisibility(GONE);
        if (isVideo) {
            ivPlayFlag.setImageResource(R.drawable.live_item_play);
        } else {
            ivPlayFlag.setImageResource(R.drawable.item_audio_play);
        }
        play = true;
    }


    /**
     * Undoes showPlayStyle: the title colour goes back, the play icon is hidden, the plain flag is
     * shown, and play becomes false.
     */
    public void showNormalStyle() {
        tvShopName.setTextColor(getResources().getColor(R.color.c57f7f7));
        ivPlayFlag.setVisibility(GONE);
        ivFlag.setVisibility(VISIBLE);
        play = false;
    }

    @Bind(R.id.rl_controller_box)
    public LinearLayout rl_controller_box;
    private int position;
    private boolean isDownloadModel;
    private boolean play;

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * The argument is stored in isDownloadModel, which setData checks.
     */
    public void setEditModel(boolean isEditModel) {
        this.isDownloadModel = isEditModel;
    }

    private boolean isVideo;

    /**
     * When true, showPlayStyle uses the live_item_play icon; when false, it uses item_audio_play.
     */
    public void setModel(boolean isVodOrLiving) {
        this.isVideo = isVodOrLiving;
    }

    /**
     * disable and enable change only the background colour of ll_root_box. They do not change
     * clickability.
     */
    public void disable() {
        ll_root_box.setBackgroundColor(getResources().getColor(R.color.f5f5f5));
    }

    public void enable() {
        ll_root_box.setBackgroundColor(getResources().getColor(R.color.white));
    }
}
