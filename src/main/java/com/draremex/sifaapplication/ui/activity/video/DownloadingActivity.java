package com.draremex.sifaapplication.ui.activity.video;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.bean.video.DownloadInfo;
import com.draremex.sifaapplication.common.DownloadManager;
import com.draremex.sifaapplication.common.DownloadService;
import com.draremex.sifaapplication.ui.adapter.DownloadingVideoAdapter;
import com.draremex.sifaapplication.widget.TitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Video and audio downloads that are not finished; a row pauses or resumes its download. The list
 * is read again on every progress event of DownloadManager.
 */
public class DownloadingActivity extends BaseActivity {
    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @Bind(R.id.lv)
    ListView lv;

    private DownloadManager downloadManager;
    private DownloadingVideoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloading);
        EventBus.getDefault().register(this);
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
        adapter = new DownloadingVideoAdapter(this, downloadManager);
        lv.setAdapter(adapter);
        onUserEvent(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(DownloadInfo downloadInfo) {
        adapter.setDatas(downloadManager.getDb().queryAllDownloadingInfo());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
