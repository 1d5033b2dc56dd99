/*
 * Shows the downloaded live replays that belong to one goods id, read from the download database
 * with type LIVE, in a RecyclerView with an empty-state layout. Title bar action 3 switches edit
 * mode on and off, and the edit menu's select-all and delete buttons work on that mode. Selection
 * is stored as a flag on each DownloadInfo in downdata, and the adapter is told to redraw after
 * each change. Deleting removes the database row, the files in the folder of the stored replay
 * path and that stored path, then removes the entries from the list. Tapping an item while not
 * editing opens LiveActivity for replay.
 */
package com.draremex.sifaapplication.ui.activity.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.bean.video.DownloadInfo;
import com.draremex.sifaapplication.common.DownloadManager;
import com.draremex.sifaapplication.common.DownloadService;
import com.draremex.sifaapplication.common.SyncManager;
import com.draremex.sifaapplication.common.SyncService;
import com.draremex.sifaapplication.ui.adapter.LiveDownloadedAdapter;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.ToastAlone;
import com.draremex.sifaapplication.widget.TitleBar;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Live downloaded video list
 */
public class LiveDownloadedActivity extends BaseActivity implements LiveDownloadedAdapter.OnItemClickListener {

    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @Bind(R.id.id_video_list_down)
    RecyclerView listView;//本地视频列表
    LiveDownloadedAdapter downAdapter;
    /**
     * The list given to the adapter in initData; select-all, deselect and delete change its
     * entries in place and then notify the adapter.
     */
    private List<DownloadInfo> downdata = new ArrayList<DownloadInfo>();
    @Bind(R.id.id_none_linearlayout)
    LinearLayout noneLinearlayout;
    private Context mContext;
    List<DownloadInfo> videoselected = new ArrayList<>();
    /**
     * Decides what an item tap does: when false, setOnDownloadListener opens playback; when true,
     * the tap does not start playback.
     */
    boolean isEdit = false;
    @Bind(R.id.rl_edit_menu)
    LinearLayout rlEditMenu;
    private DownloadManager downloadManager;
    private SyncManager syncManager;
    private DownloadInfo downloadInfo;
    /**
     * Copied from the adapter on each select-all tap, so the adapter's answer decides whether the
     * tap selects all entries or clears them.
     */
    private boolean isSelectAll=false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_downloaded);
        mContext = this;
    }

    protected void initView() {
        super.initView();

    }

    protected void initTitlebar() {
        super.initTitlebar();
        titleBar.setRightTxt(R.string.vd_edit);
        titleBar.setOnActionListener(new TitleBar.OnActionListener() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onAction(int action) {
                // Only action code 3 toggles edit mode; any other action code is ignored.
                if (action == 3) {
                    // Leaving edit mode clears every selection flag through cancelSelectAll, which
                    // also redraws the list, so no entry stays marked for a later delete.
                    if (isEdit) { //如果是true,说明点击完成
                        isEdit = false;
                        videoselected.clear();
                        downAdapter.setEditModel(false);
                        rlEditMenu.setVisibility(View.GONE);
                        titleBar.setRightTxt(R.string.vd_edit);
                        cancelSelectAll();
                    } else {//编辑
                        isEdit = true;
                        downAdapter.setEditModel(true);
                        rlEditMenu.setVisibility(View.VISIBLE);
                        titleBar.setRightTxt(R.string.vd_cancle);
                        downAdapter.notifyDataSetChanged();
                    }

                }
            }
        });
    }

    protected void initData() {
        super.initData();
        titleBar.setTitleString("直播回放");
        // The starting Intent must carry a Serializable "downloadInfo" extra, because its goods id
        // is read on the next lines.
        downloadInfo = (DownloadInfo) getIntent().getSerializableExtra("downloadInfo");
        downloadManager = DownloadService.getDownloadManager(SiFaApplication.getContext());
        syncManager = SyncService.getSyncManager(SiFaApplication.getContext());
        // The goods id is turned into text by joining it to an empty string, so goods id 42 is
        // queried as "42".
        downdata = downloadManager.getDb().queryAllLiveDownloadInfo("" + downloadInfo.getGoodsId(), DownloadInfo.DownloadType.LIVE);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setHasFixedSize(false);
        listView.setItemAnimator(new DefaultItemAnimator());
        downAdapter = new LiveDownloadedAdapter(this, downdata);
        listView.setAdapter(downAdapter);
        downAdapter.setOnDownloadListener(this);
        isShowNullBg();

    }

    @OnClick(R.id.tv_all_select)
    public void tv_all_select(View view) {
        // Works as a toggle: when the adapter reports that all entries are selected, every flag is
        // cleared; otherwise every flag is set.
        isSelectAll = downAdapter.getIsSelectAll();
        if (isSelectAll) {
            cancelSelectAll();
            videoselected.clear();
        } else {
            selectAll();
        }
    }

    @OnClick(R.id.tv_delete)
    public void tv_delete(View view) {
        // Edit mode ends after every tap on delete, even when nothing was selected and delete only
        // showed its toast.
        delete();
        isEdit = false;
        downAdapter.setEditModel(false);
        titleBar.setRightTxt(R.string.vd_edit);
        rlEditMenu.setVisibility(View.GONE);

    }

    @Override
    public void setOnDownloadListener(DownloadInfo info) {
        if (isEdit == false) {
            Intent intent = new Intent(this, LiveActivity.class);
            intent.putExtra("isLive", false);
            intent.putExtra("liveName", info.getName());
            intent.putExtra("liveId", info.getLiveId());
            intent.putExtra("liveIdOnPC", info.getParentId());
            // This path is read for the first list entry, not the tapped one, and it is used only
            // in the log line below.
            String downloadLivePath = SPUtils.getInstance(this).getDownloadLivePath(downdata.get(0).getLiveId());
            Log.v("LiveDownload:", downdata.get(0).getLiveId() + "===" + downdata.get(0).getPath() + "=::::::" + downloadLivePath);
            startActivity(intent);
        }
    }

    /**
     * Reloads the list from the download database by subject id and type. For NORMAL it marks each
     * reloaded entry whose vid matches an entry in videoselected, then gives the new list to the
     * adapter and updates the empty view.
     */
    private void selectFromDbByType(DownloadInfo.DownloadType type) {
        for (DownloadInfo info : downdata) {
            switch (type) {
                case NORMAL:
                    if (info.isSelected()) {
                    }
                    break;
            }

        }

        downdata = downloadManager.getDb().queryAllDownloadInfo(downloadInfo.getSubjectId(), type);
        switch (type) {
            case NORMAL:
                for (int i = 0; i < videoselected.size(); i++) {
                    for (int j = 0; j < downdata.size(); j++) {
                        if (videoselected.get(i).getVid() == downdata.get(j).getVid()) {
                            downdata.get(j).setSelected(true);
                        }
                    }
                }
                break;
        }
        downAdapter.setData(downdata);
        isShowNullBg();
    }

    private void selectAll() {
        changeSelectStatus(true);
    }

    final void cancelSelectAll() {
        changeSelectStatus(false);
    }

    /**
     * Sets the same flag on every entry and then redraws once, so an empty list only triggers the
     * redraw.
     */
    private void changeSelectStatus(boolean isSelected) {
        for (int i = 0; i < downdata.size(); i++) {
            downdata.get(i).setSelected(isSelected);
        }
        downAdapter.notifyDataSetChanged();
    }

    /**
     * Gathers the selected entries first, so downdata is not changed while it is being iterated.
     */
    private void delete() {
        ArrayList<DownloadInfo> deleteList = new ArrayList<>();
        for (DownloadInfo info : downdata) {
            if (info.isSelected()) {
                deleteList.add(info);
            }
        }
        if (deleteList.size() == 0) {
            ToastAlone.shortToast(this, "请选择要删除的视频");
        } else {
            for (DownloadInfo videoInfo : deleteList) {
                //删除数据库里面的
                downloadManager.getDb().deleteDownloadInfo(videoInfo.getId(), DownloadInfo.DownloadType.LIVE);
                //SP也需要删除，根据视频id来删除
                String downloadLivePath = SPUtils.getInstance(this).getDownloadLivePath(videoInfo.getLiveId());
                // The stored path must contain a '/'. The folder is the part before the last
                // slash, so "a/b/c.ts" gives folder "a/b", and only the files directly inside that
                // folder are deleted.
                File file = new File(downloadLivePath.substring(0, downloadLivePath.lastIndexOf("/")));
                if (file.exists() && file.isDirectory()) {
                    File[] tempList = file.listFiles();
                    for (int i = 0; i < tempList.length; i++) {
                        tempList[i].delete();
                    }
                }
                // The stored path for this live id is set to an empty string after its files are
                // removed.
                SPUtils.getInstance(mContext).setDownloadLivePath(videoInfo.getLiveId(), "");
            }

            //删除页面的
            downdata.removeAll(deleteList);
            //通知更新
            downAdapter.notifyDataSetChanged();
            isShowNullBg();
        }
    }

    /**
     * Shows the empty-state layout when the list is null or has no entries, and hides it
     * otherwise.
     */
    private void isShowNullBg() {
        if (downdata == null || downdata.size() == 0) {
            noneLinearlayout.setVisibility(View.VISIBLE);
        } else {
            noneLinearlayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opens an analytics page record under the same name that onPause closes, so each visible
        // period is counted once.
        MobclickAgent.onPageStart("已下载视频");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("已下载视频");
    }
}
