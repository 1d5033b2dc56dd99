/*
 * Shows live recordings that are still downloading. initData gets the shared DownloadManager,
 * registers this screen on LiveDownloadCallbackManager and creates a VodDownLoader for the current
 * uid that reports to that manager, so every downloader event ends in refresh. The adapter holds
 * the rows and the edit-mode flag. refresh rereads the rows from the database and keeps ticks that
 * were set before. onDestroy detaches the listener again.
 */
package com.draremex.sifaapplication.ui.activity.live;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.gensee.download.VodDownLoader;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.bean.video.DownloadInfo;
import com.draremex.sifaapplication.common.DownloadManager;
import com.draremex.sifaapplication.common.DownloadService;
import com.draremex.sifaapplication.common.LiveDownloadCallbackManager;
import com.draremex.sifaapplication.ui.adapter.LiveDownloadingAdapter;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.ToastAlone;
import com.draremex.sifaapplication.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Live recordings that are not downloaded yet; a row stops or restarts its download, and in edit
 * mode ticked rows are deleted. The list is read again on every downloader callback.
 */
public class LiveDownloadingActivity extends BaseActivity implements VodDownLoader.OnDownloadListener {
    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.rl_edit_menu)
    LinearLayout rlEditMenu;

    private DownloadManager downloadManager;
    private LiveDownloadCallbackManager callbackManager;
    private VodDownLoader vodDownLoader;
    private LiveDownloadingAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloading);
    }

    @Override
    protected void initData() {
        super.initData();
        titleBar.setTitleString("正在缓存");
        titleBar.setRightTxt(R.string.vd_edit);
        titleBar.setOnActionListener(new TitleBar.OnActionListener() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onAction(int action) {
                if (action == 3) {    //编辑、取消按钮
                    setEditModel(!adapter.isEditModel());
                }
            }
        });
        // Order matters here: the callback manager is built with the download manager, and the
        // listener is set before VodDownLoader is created, so the earliest downloader events
        // already reach refresh.
        downloadManager = DownloadService.getDownloadManager(this);
        callbackManager = LiveDownloadCallbackManager.getInstance(this, downloadManager);
        callbackManager.setOnDownloadListener(this);
        // The uid is passed to the downloader as a string, and callbackManager is its listener.
        vodDownLoader = VodDownLoader.instance(this, String.valueOf(SPUtils.getInstance(this).getUid()), callbackManager, null);
        adapter = new LiveDownloadingAdapter(this, downloadManager, vodDownLoader);
        lv.setAdapter(adapter);
        refresh();
    }

    private void refresh() {
        // Downloader callbacks can arrive on any thread, so the database read and adapter update
        // are posted to the UI thread; when already on it, the code runs at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The rows shown before bring their ticks.
                List<DownloadInfo> datas = downloadManager.getDb().queryAllLiveDownloadingInfo();
                if (datas != null) {
                    for (DownloadInfo data : datas) {
                        // Matching relies on DownloadInfo.equals. Example: shown rows A (ticked)
                        // and B, database returns B, A and C: A stays ticked, while B and C are
                        // unticked.
                        int shown = adapter.getDatas().indexOf(data);
                        data.setSelected(shown >= 0 && adapter.getData(shown).isSelected());
                    }
                }
                adapter.setDatas(datas);
            }
        });
    }

    /**
     * Leaving edit mode drops every tick.
     */
    private void setEditModel(boolean edit) {
        if (!edit) {
            for (DownloadInfo data : adapter.getDatas()) {
                data.setSelected(false);
            }
        }
        adapter.setEditModel(edit);
        rlEditMenu.setVisibility(edit ? View.VISIBLE : View.GONE);
        titleBar.setRightTxt(edit ? R.string.vd_cancle : R.string.vd_edit);
    }

    //全选
    public void tv_all_select(View view) {
        // If every row is already ticked, this unticks them all; otherwise it ticks every row.
        boolean selectAll = !adapter.getIsSelectAll();
        for (DownloadInfo data : adapter.getDatas()) {
            data.setSelected(selectAll);
        }
        // setSelected changes only the objects, so the list has to be redrawn by hand.
        adapter.notifyDataSetChanged();
    }

    /**
     * Stops the ticked recordings and removes them from the downloader, which drops their partial
     * files, and deletes their rows. Edit mode ends even when nothing was deleted.
     */
    public void tv_delete(View view) {
        ArrayList<DownloadInfo> delinfos = new ArrayList<>();
        for (DownloadInfo data : adapter.getDatas()) {
            if (data.isSelected()) {
                delinfos.add(data);
            }
        }
        // With nothing ticked, only a toast is shown and the downloader and database are left
        // untouched.
        if (delinfos.size() == 0) {
            ToastAlone.shortToast(this, "请选择要删除的视频");
        } else {
            for (DownloadInfo info : delinfos) {
                // The downloader uses the liveId, while the database row is removed by its own id
                // with the LIVE type.
                vodDownLoader.stop(info.getLiveId());
                vodDownLoader.delete(info.getLiveId());
                downloadManager.getDb().deleteDownloadInfo(info.getId(), DownloadInfo.DownloadType.LIVE);
            }
            // Called from a click on the UI thread, this refresh runs at once, before setEditModel
            // clears the ticks.
            refresh();
        }
        setEditModel(false);
    }

    @Override
    public void onDLPrepare(String vodId) {
        refresh();
    }

    @Override
    public void onDLStart(String vodId) {
        refresh();
    }

    @Override
    public void onDLPosition(String vodId, int percent) {
        refresh();
    }

    @Override
    public void onDLFinish(String vodId, String path) {
        refresh();
    }

    @Override
    public void onDLError(String vodId, int errorCode) {
        refresh();
    }

    @Override
    public void onDLStop(String vodId) {
        refresh();
    }

    @Override
    protected void onDestroy() {
        // The listener is cleared before super.onDestroy, so later downloader events no longer
        // call refresh on this finished screen.
        callbackManager.setOnDownloadListener(null);
        super.onDestroy();
    }
}
