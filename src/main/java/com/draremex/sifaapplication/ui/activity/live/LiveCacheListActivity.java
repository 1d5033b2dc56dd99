/*
 * Shows the live-recording cache screen: finished live downloads, with one summary row on top
 * while downloads are still in progress, or an empty-state panel when there are neither. initData
 * makes this activity the listener on the shared live download callback manager, builds the
 * downloader and may start it. onResume rebuilds the list from the download database. Progress
 * arrives both as downloader callbacks and as EventBus DownloadInfo events, and both update the
 * adapter's in-progress item on the main thread. A tap opens the in-progress screen for the
 * summary row, or the finished-item screen for any other row.
 */
package com.draremex.sifaapplication.ui.activity.live;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnItemClick;

import com.gensee.download.VodDownLoader;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.bean.video.DownloadInfo;
import com.draremex.sifaapplication.bean.video.DownloadStatus;
import com.draremex.sifaapplication.common.DownloadManager;
import com.draremex.sifaapplication.common.DownloadService;
import com.draremex.sifaapplication.common.LiveDownloadCallbackManager;
import com.draremex.sifaapplication.ui.adapter.LiveCacheListAdapter;
import com.draremex.sifaapplication.utils.FileUtils;
import com.draremex.sifaapplication.utils.NetworkUtils;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.StringUtils;
import com.draremex.sifaapplication.widget.TitleBar;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播缓存页面
 */

public class LiveCacheListActivity extends BaseActivity implements VodDownLoader.OnDownloadListener {
    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @Bind(R.id.id_none_linearlayout)
    LinearLayout noneLinearlayout;
    @Bind(R.id.id_cached_size)
    TextView cachedSizeTextView;
    @Bind(R.id.id_surplus_size)
    TextView surplusTextView;

    /**
     * Created in initData; it reports through the callback manager, which forwards to this
     * activity's onDL methods.
     */
    private VodDownLoader mVodDownLoader;
    private LiveCacheListAdapter liveCacheListAdapter;
    /**
     * Total bytes of all live download records, summed in onResume for the cached-size text.
     */
    private long sumsize;
    private DownloadManager downloadManager;
    /**
     * Free space under the user's download root, read in onResume only when that directory exists.
     */
    private long availableSize;

    /**
     * Created with the activity on the main thread, so runnables posted by queryData run there;
     * handleMessage is empty because only posted runnables are used.
     */
    private Handler downloadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cache_list);
        // Registration is needed for onUserEvent to receive DownloadInfo events; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setTitle(R.string.me_cache_manager);
        // Back closes the screen; every other title action is ignored.
        titleBar.setOnActionListener(new TitleBar.OnActionListener() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onAction(int action) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        downloadManager = DownloadService.getDownloadManager(SiFaApplication.getContext());
        // The listener is set on the shared manager before the downloader is built with that
        // manager, so callbacks reach this activity; onDestroy resets it to null.
        LiveDownloadCallbackManager instance = LiveDownloadCallbackManager.getInstance(getApplicationContext(),downloadManager);
        instance.setOnDownloadListener(this);
        mVodDownLoader = VodDownLoader.instance(getApplicationContext(), String.valueOf(SPUtils.getInstance(this).getUid()),instance, null);
        liveCacheListAdapter = new LiveCacheListAdapter(this, downloadManager);
        lv.setAdapter(liveCacheListAdapter);
        // Downloading starts only on Wi-Fi or when the stored is234g preference allows it;
        // otherwise the list still shows but nothing is started here.
        if (NetworkUtils.isInWifi(this) || SPUtils.getInstance(getApplicationContext()).is234g()) {
            mVodDownLoader.download();
        }


    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("直播缓存管理");
        // The refresh is posted, so it runs after the rest of onResume has rebuilt the adapter
        // data below.
        queryData();

        /**
         * 计算总的已下载完和正在下载的视频大小
         */
        List<DownloadInfo> downloadInfos = downloadManager.getDb().queryAllLiveDownloadInfo();
        // Every live record counts, finished or not; records of 100 MB and 50 MB give 150 MB.
        if (downloadInfos != null && downloadInfos.size() > 0) {
            sumsize = 0;
            for (DownloadInfo downloadInfo1 : downloadInfos) {
                long size = downloadInfo1.getSize();
                sumsize += size;
            }

            Log.v("LiveDownload:", "全部有");
        } else {
            Log.v("LiveDownload:", "全部无");
        }
        cachedSizeTextView.setText("已缓存" + StringUtils.formatFileSizeM(sumsize));
        // The text is still built but hidden, as is the free-space text below.
        cachedSizeTextView.setVisibility(View.GONE);
        /**
         * 获取可用空间大小
         */
        String userDonwloadDir = SPUtils.getInstance(getApplicationContext()).getUserDownloadRootPath();
        if (new File(userDonwloadDir).exists()) {
            availableSize = FileUtils.getAvailableSize(userDonwloadDir);
        }
        // The free figure is the available size itself, since cached files already occupy space
        // on disk.
        surplusTextView.setText(", 剩余" + StringUtils.formatFileSizeM(availableSize) + "可用");
        surplusTextView.setVisibility(View.GONE);

        /**
         * 准备数据...
         */
        List<DownloadInfo> datas = new ArrayList<>();
        List<DownloadInfo> downloadedInfoList = downloadManager.getDb().queryAllLiveDownloadInfoTest(1);
        if (downloadedInfoList != null && downloadedInfoList.size() > 0) {

            for (DownloadInfo downloadInfo : downloadedInfoList) {
                datas.add(downloadInfo);

            }
            Log.v("LiveDownload:", "已下载有");
        } else {
            Log.v("LiveDownload:", "已下载无");
        }

        // Placeholder row holding only the number of in-progress downloads and otherStatus 1,
        // which onDownloadClick checks to recognise it.
        DownloadInfo downloadInfo0 = new DownloadInfo();
        List<DownloadInfo> downloadingInfoList = downloadManager.getDb().queryAllLiveDownloadingInfo();
        if (downloadingInfoList != null && downloadingInfoList.size() > 0) {
            downloadInfo0.setDownloadVideoCount(downloadingInfoList.size());
            downloadInfo0.setOtherStatus(1);
            // Index 0 puts it at the top: with 3 finished and 2 in progress the list has 4 rows,
            // row 0 with a count of 2 and rows 1 to 3 the finished items.
            datas.add(0, downloadInfo0);


            Log.v("LiveDownload:", "正在有");
        } else {
            Log.v("LiveDownload:", "正在无");
        }
        if (datas != null && datas.size() > 0) {
            lv.setVisibility(View.VISIBLE);
            liveCacheListAdapter.setDatas(datas);

        } else {
            lv.setVisibility(View.GONE);
        }
        // The panel shows only when there are neither finished nor in-progress items, the reverse
        // of the list's visibility above.
        if (datas.size() == 0) {
            noneLinearlayout.setVisibility(View.VISIBLE);
        } else {
            noneLinearlayout.setVisibility(View.GONE);
        }


    }

    /**
     * Delivery on the main thread lets the adapter be changed directly here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(DownloadInfo downloadInfo) {
        // Video and audio downloads belong to CacheListActivity.
        if (downloadInfo.getType() != DownloadInfo.DownloadType.LIVE) {
            return;
        }
        // The event's record becomes the adapter's in-progress item at once; when it is DONE,
        // queryData then replaces it with the next in-progress record from the database, or null.
        liveCacheListAdapter.setFirstDownInfo(downloadInfo);
        if (downloadInfo.getStatus() == DownloadStatus.DONE) {
            queryData();
        }
        liveCacheListAdapter.notifyDataSetChanged();
    }

    /**
     * onResume and each downloader callback come through here; posting to downloadHandler moves
     * the refresh onto the main thread whichever thread calls it.
     */
    private void queryData() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                refreshDownloadingUI();
            }
        };

        downloadHandler.post(runnable);
    }

    final void refreshDownloadingUI() {
        // Only element 0 of the result is used as the adapter's in-progress item.
        List<DownloadInfo> downloadingInfoList = downloadManager.getDb().queryAllLiveDownloadingInfoFirst(1);
        if (downloadingInfoList != null && downloadingInfoList.size() > 0) {
            DownloadInfo downloadInfo = downloadingInfoList.get(0);
            Log.v("LiveDownload:", "刷新界面" + downloadInfo.getPrecent());
            liveCacheListAdapter.setFirstDownInfo(downloadInfo);
            liveCacheListAdapter.notifyDataSetChanged();
        } else {
            Log.v("LiveDownload:", "刷新界面无");
            // With nothing in progress the adapter's in-progress item is cleared to null.
            liveCacheListAdapter.setFirstDownInfo(null);
            liveCacheListAdapter.notifyDataSetChanged();
        }
    }

    @OnItemClick(R.id.lv)
    public void onDownloadClick(int position) {
        // Position indexes the adapter's data, which starts with the summary row whenever
        // downloads are in progress.
        int otherStatus = liveCacheListAdapter.getData(position).getOtherStatus();
        if (otherStatus == 1) {
            Intent intent = new Intent(this, LiveDownloadingActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, LiveDownloadedActivity.class);

            List<DownloadInfo> downloadedDatas = liveCacheListAdapter.getDatas();
            // The row's record is passed whole as a Serializable extra under key "downloadInfo",
            // so DownloadInfo must implement Serializable.
            intent.putExtra("downloadInfo", (Serializable) downloadedDatas.get(position));
            startActivity(intent);
        }
    }

    /**
     * Each downloader callback ignores its arguments and only re-reads the database through
     * queryData.
     */
    @Override
    public void onDLFinish(String vodId, String filePath) {
        queryData();
    }

    @Override
    public void onDLPrepare(String vodId) {
        queryData();
    }

    @Override
    public void onDLPosition(String vodId, int postion) {
        Log.v("LiveDownload:", "百分" + postion);
        queryData();

    }

    @Override
    public void onDLStart(String vodId) {
        queryData();

    }

    @Override
    public void onDLStop(String vodId) {
        queryData();

    }

    @Override
    public void onDLError(String vodId, int errcode) {
        queryData();

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("直播缓存管理");

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate; the listener is also cleared on the shared
        // callback manager so it stops calling into this activity, skipped when initData never set
        // downloadManager.
        EventBus.getDefault().unregister(this);
        if (downloadManager != null) {
            LiveDownloadCallbackManager.getInstance(getApplicationContext(), downloadManager).setOnDownloadListener(null);
        }
    }
}
