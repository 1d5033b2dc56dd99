/*
 * Screen for cached videos that, on each resume, totals the stored download sizes, shows free
 * space under the download root, and fills the list from a database query. When any download is
 * running, it also puts one summary row first. Rows go to CacheListAdapter, and a separate
 * first-download record on the adapter is refreshed by queryData and by DownloadInfo events from
 * EventBus. Tapping the summary row opens DownloadingActivity; any other row opens
 * DownloadedActivity with that entry.
 */
package com.draremex.sifaapplication.ui.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnItemClick;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.bean.video.DownloadInfo;
import com.draremex.sifaapplication.bean.video.DownloadStatus;
import com.draremex.sifaapplication.common.DownloadManager;
import com.draremex.sifaapplication.common.DownloadService;
import com.draremex.sifaapplication.ui.adapter.CacheListAdapter;
import com.draremex.sifaapplication.utils.FileUtils;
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

public class CacheListActivity extends BaseActivity {

    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @Bind(R.id.id_none_linearlayout)
    LinearLayout noneLinearlayout;

    /**
     * 已缓存视频大小显示
     */
    @Bind(R.id.id_cached_size)
    TextView cachedSizeTextView;

    /**
     * 剩余可用空间显示
     */
    @Bind(R.id.id_surplus_size)
    TextView surplusTextView;

    private DownloadManager downloadManager;
    private CacheListAdapter cacheListAdapter;
    /**
     * Sum of getSize over every stored download info, recomputed from zero on each resume.
     */
    private long sumsize;
    /**
     * Free bytes under the download root; kept across resumes and updated only when that path
     * exists.
     */
    private long availableSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cache_list);
        // Registered here and unregistered in onDestroy, so onUserEvent can arrive at any time in
        // between, including while the activity is paused.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setTitle(R.string.me_cache_manager);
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
        // onResume, queryData and onUserEvent all dereference the manager and adapter created
        // here.
        downloadManager = DownloadService.getDownloadManager(SiFaApplication.getContext());
        cacheListAdapter = new CacheListAdapter(this, downloadManager);
        lv.setAdapter(cacheListAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("缓存管理");
        // queryData only sets the adapter's first-download record; the row list itself is rebuilt
        // below.
        queryData();
        List<DownloadInfo> sumList = downloadManager.getDb().queryAllDownloadInfo();
        // Reset before summing so repeated resumes do not accumulate; for example, entries of 10
        // MB and 5 MB show 15 MB.
        sumsize = 0;
        if (sumList != null && sumList.size() > 0) {
            for (DownloadInfo info : sumList) {
                sumsize += info.getSize();
            }
        }
        cachedSizeTextView.setText("已缓存" + StringUtils.formatFileSizeM(sumsize));
        String string = SPUtils.getInstance(getApplicationContext()).getUserDownloadRootPath();
        // If the root path is missing, availableSize keeps its last value, which is 0 on the first
        // resume. The free figure is the available size itself, since cached files already
        // occupy space on disk.
        if (new File(string).exists()) {
            availableSize = FileUtils.getAvailableSize(string);
        }
        surplusTextView.setText(", 剩余" + StringUtils.formatFileSizeM(availableSize) + "可用");
        List<DownloadInfo> arr = new ArrayList<>();
        List<DownloadInfo> sumdownloadTest = downloadManager.getDb().queryAllDownloadInfoTest(1);
        if (sumdownloadTest != null && sumdownloadTest.size() > 0) {
            for (DownloadInfo info : sumdownloadTest) {
                arr.add(info);
            }
        }
        // The summary row is a fresh DownloadInfo holding only the running-download count and
        // otherStatus 1, the marker onDownloadClick checks. With three running downloads and two
        // query results, the list has three rows with the count-3 row at index 0.
        DownloadInfo downloadInfo = new DownloadInfo();
        List<DownloadInfo> sumdownloading = downloadManager.getDb().queryAllDownloadingInfo();
        if (sumdownloading != null && sumdownloading.size() > 0) {
            downloadInfo.setDownloadVideoCount(sumdownloading.size());
            downloadInfo.setOtherStatus(1);
            arr.add(0, downloadInfo);
        }
        if (arr != null && arr.size() > 0) {
            lv.setVisibility(View.VISIBLE);
            // When the list is empty setDatas is skipped, so the adapter keeps its earlier rows
            // while the list is hidden.
            cacheListAdapter.setDatas(arr);
        } else {
            lv.setVisibility(View.GONE);
        }
        // The placeholder layout is visible exactly when the list is hidden.
        if (arr.size() == 0) {
            noneLinearlayout.setVisibility(View.VISIBLE);
        } else {
            noneLinearlayout.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(DownloadInfo firstDownloadInfo) {
        cacheListAdapter.setFirstDownInfo(firstDownloadInfo);
        if (firstDownloadInfo.getStatus() == DownloadStatus.DONE) {
            queryData();
        }
        cacheListAdapter.notifyDataSetChanged();
    }

    private void queryData() {
        List<DownloadInfo> list = downloadManager.getDb().queryAllDownloadingInfoFirst(1);
        if (list != null && list.size() > 0) {
            DownloadInfo info = list.get(0);
            cacheListAdapter.setFirstDownInfo(info);
            cacheListAdapter.notifyDataSetChanged();
        } else {
            cacheListAdapter.setFirstDownInfo(null);
            cacheListAdapter.notifyDataSetChanged();
        }
    }


    @OnItemClick(R.id.lv)
    public void onDownloadClick(int i) {
        // i is the row position and indexes the adapter's data directly; otherStatus 1 marks the
        // summary row built in onResume.
        if (cacheListAdapter.getData(i).getOtherStatus() == 1) {
            startActivity(new Intent(this, DownloadingActivity.class));
        } else {
            Intent intent = new Intent(this, DownloadedActivity.class);
            // The tapped entry is passed to DownloadedActivity as a Serializable extra under the
            // key videotype.
            intent.putExtra("videotype", (Serializable) cacheListAdapter.getDatas().get(i));
            startActivity(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the analytics page opened in onResume, using the same page name.
        MobclickAgent.onPageEnd("缓存管理");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
