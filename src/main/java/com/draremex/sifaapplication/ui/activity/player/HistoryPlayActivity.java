/*
 * Shows a list of past activities and opens the chosen one in CurrentPlayerActivity. initData
 * wires a vertical RecyclerView to HistoryPlayAdapter, installs the item click handler and
 * requests the list once; the request runs on an IO thread and its result is handled on the main
 * thread. An empty or missing list shows the placeholder image, while a non-empty one fills the
 * adapter and hides it. A tap proceeds only when the network is available and a user is stored,
 * passing the entry's detail content as the h5url extra.
 */
package com.draremex.sifaapplication.ui.activity.player;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.bean.HistoryTask;
import com.draremex.sifaapplication.ui.adapter.HistoryPlayAdapter;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.NetworkUtils;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.widget.TitleBar;
import com.umeng.analytics.MobclickAgent;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class HistoryPlayActivity extends BaseActivity {


    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @Bind(R.id.id_no_player)
    ImageView no_player_img;
    @Bind(R.id.id_history_play_listview)
    RecyclerView historyListview;

    /**
     * Created in initData and filled by onNext, so the list stays empty until the request returns.
     */
    HistoryPlayAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_player);
    }


    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        titleBar.setTitleString("历史活动");
        titleBar.setOnActionListener(new TitleBar.OnActionListener() {
            @Override
            public void onAction(int position) {
            }

            @Override
            public void onBack() {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        adapter = new HistoryPlayAdapter(this);

        historyListview.setLayoutManager(new LinearLayoutManager(this));
        //设置固定的大小调整
        historyListview.setHasFixedSize(false);
        //设置默认的item动画
        historyListview.setItemAnimator(new DefaultItemAnimator());
        //绑定适配器
        historyListview.setAdapter(adapter);
        adapter.setOnItemClickListener(new HistoryPlayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, HistoryTask.DataEntity entity) {

                // Checked on every tap before the login check, so an offline user sees the network
                // toast even when logged out.
                if (!NetworkUtils.isNetworkAvailable(HistoryPlayActivity.this)) {
                    Toast.makeText(HistoryPlayActivity.this, "网络不可用", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (SPUtils.getInstance(HistoryPlayActivity.this).getUser() != null) {
                    Intent intent = new Intent(HistoryPlayActivity.this, CurrentPlayerActivity.class);
                    // The detail content is used as the page URL; CurrentPlayerActivity loads it
                    // and compares the hosts of later links against it.
                    intent.putExtra("h5url", entity.getDetailContent());
                    startActivity(intent);
                } else {
                    Toast.makeText(HistoryPlayActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                }
            }
        });

        getTaskList();
    }

    private void getTaskList() {

        // Requested only once from initData, with no retry; returning to the screen does not
        // refresh the list.
        RequestService.createApiService()
                .getTaskList(5L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HistoryTask>() {
                    @Override
                    public void onCompleted() {
                        Log.v("Task", "completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; the adapter and the placeholder keep their
                        // current state.
                        e.printStackTrace();
                        Log.v("Task", e.toString());
                    }

                    @Override
                    public void onNext(HistoryTask historyTask) {

                        // A null response, a null list and zero entries are handled alike, with a
                        // toast and the placeholder, and any earlier adapter data is left in
                        // place.
                        if (historyTask == null || historyTask.getData() == null || historyTask.getData().size() <= 0) {
                            Toast.makeText(HistoryPlayActivity.this, "暂无活动", Toast.LENGTH_SHORT).show();
                            // The field may be null if the binder's unbind ran before the response
                            // arrived, so it is checked before use.
                            if (no_player_img != null) {
                                no_player_img.setVisibility(View.VISIBLE);
                            }
                            return;
                        }
                        adapter.setData(historyTask.getData());

                        if (no_player_img != null) {
                            no_player_img.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause must use the same page name to pair up.
        MobclickAgent.onPageStart("历史活动页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("历史活动页");
    }
}
