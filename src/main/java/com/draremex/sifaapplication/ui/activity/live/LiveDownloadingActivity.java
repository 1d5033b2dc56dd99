package com.draremex.sifaapplication.ui.activity.live;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;

import com.gensee.download.VodDownLoader;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.common.DownloadManager;
import com.draremex.sifaapplication.common.DownloadService;
import com.draremex.sifaapplication.common.LiveDownloadCallbackManager;
import com.draremex.sifaapplication.ui.adapter.LiveDownloadingAdapter;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.widget.TitleBar;

/**
 * Live recordings that are not downloaded yet; a row stops or restarts its download. The list is
 * read again on every downloader callback.
 */
public class LiveDownloadingActivity extends BaseActivity implements VodDownLoader.OnDownloadListener {
    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @Bind(R.id.lv)
    ListView lv;

    private DownloadManager downloadManager;
    private LiveDownloadCallbackManager callbackManager;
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
        titleBar.setOnActionListener(new TitleBar.OnActionListener() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onAction(int action) {
            }
        });
        downloadManager = DownloadService.getDownloadManager(this);
        callbackManager = LiveDownloadCallbackManager.getInstance(this, downloadManager);
        callbackManager.setOnDownloadListener(this);
        VodDownLoader vodDownLoader = VodDownLoader.instance(this, String.valueOf(SPUtils.getInstance(this).getUid()), callbackManager, null);
        adapter = new LiveDownloadingAdapter(this, downloadManager, vodDownLoader);
        lv.setAdapter(adapter);
        refresh();
    }

    private void refresh() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.setDatas(downloadManager.getDb().queryAllLiveDownloadingInfo());
            }
        });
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
        callbackManager.setOnDownloadListener(null);
        super.onDestroy();
    }
}
