package com.draremex.sifaapplication.ui.activity.video;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.bean.video.DownloadInfo;
import com.draremex.sifaapplication.common.DownloadManager;
import com.draremex.sifaapplication.common.DownloadService;
import com.draremex.sifaapplication.common.OnRemoveListener;
import com.draremex.sifaapplication.ui.adapter.DownloadingVideoAdapter;
import com.draremex.sifaapplication.utils.ToastAlone;
import com.draremex.sifaapplication.widget.TitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Video and audio downloads that are not finished; a row pauses or resumes its download, and in
 * edit mode ticked rows are deleted. The list is read again on every progress event of
 * DownloadManager.
 */
public class DownloadingActivity extends BaseActivity implements OnRemoveListener {
    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.rl_edit_menu)
    LinearLayout rlEditMenu;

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
        downloadManager = DownloadService.getDownloadManager(this);
        adapter = new DownloadingVideoAdapter(this, downloadManager);
        adapter.setOnRemoveListener(this);
        lv.setAdapter(adapter);
        onUserEvent(null);
    }

    /**
     * The database keeps neither the speed nor the ticks: the posted entry brings its speed, and
     * the rows shown before bring their ticks and their last speed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(DownloadInfo downloadInfo) {
        List<DownloadInfo> datas = downloadManager.getDb().queryAllDownloadingInfo();
        if (datas != null) {
            for (DownloadInfo data : datas) {
                int shown = adapter.getDatas().indexOf(data);
                data.setSelected(shown >= 0 && adapter.getData(shown).isSelected());
                if (data.equals(downloadInfo)) {
                    data.setSpeed(downloadInfo.getSpeed());
                } else if (shown >= 0) {
                    data.setSpeed(adapter.getData(shown).getSpeed());
                }
            }
        }
        adapter.setDatas(datas);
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
        boolean selectAll = !adapter.getIsSelectAll();
        for (DownloadInfo data : adapter.getDatas()) {
            data.setSelected(selectAll);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Stops and deletes the ticked downloads with their files. Edit mode ends even when nothing was
     * deleted.
     */
    public void tv_delete(View view) {
        ArrayList<DownloadInfo> delinfos = new ArrayList<>();
        for (DownloadInfo data : adapter.getDatas()) {
            if (data.isSelected()) {
                delinfos.add(data);
            }
        }
        if (delinfos.size() == 0) {
            ToastAlone.shortToast(this, "请选择要删除的视频");
        } else {
            downloadManager.removeAll(delinfos);
            adapter.getDatas().removeAll(delinfos);
        }
        setEditModel(false);
    }

    /**
     * DownloadManager has removed an entry: the rows are read again.
     */
    @Override
    public void onRemove() {
        onUserEvent(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
