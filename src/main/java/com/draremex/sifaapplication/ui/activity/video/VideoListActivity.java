/*
 * Screen that lists free video modules and opens a player for a tapped one. initData builds the
 * title bar and an empty list adapter. onResume, when a user is stored, fetches goods for the
 * stored category, then fetches the modules of the first goods and flattens them into the adapter.
 * The title bar action opens the case-explain screen with the two video lists, and the image opens
 * a chat page through a view intent.
 */
package com.draremex.sifaapplication.ui.activity.video;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.bean.goods.GoodsDetail;
import com.draremex.sifaapplication.bean.goods.GoodsModules;
import com.draremex.sifaapplication.bean.goods.SailGoods;
import com.draremex.sifaapplication.bean.video.Judicial;
import com.draremex.sifaapplication.ui.adapter.VideoJudicialAdapter;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.NetworkUtils;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.widget.MyLinearLayoutManager;
import com.draremex.sifaapplication.widget.TitleBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class VideoListActivity extends BaseActivity {

    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @Bind(R.id.id_judicial_list)
    RecyclerView judicialRecyclerView;
    @Bind(R.id.iv_xiaoneng_video)
    ImageView mXiaonengVideo;

    /**
     * String lists passed as extras: both go to the case-explain screen, and sharevideo also goes
     * to the player.
     */
    private ArrayList<String> buyvideo = new ArrayList<>();
    ArrayList<String> sharevideo = new ArrayList<>();

    /**
     * Static, so it is created once when the class loads and shared by every instance of this
     * screen.
     */
    public static Calendar calendar = Calendar.getInstance();

    /**
     * Created in initData; getGoodsModules hands it new rows, so initData must have run before a
     * network result arrives.
     */
    VideoJudicialAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
    }

    @Override
    protected void initView() {
        super.initView();

    }

    @Override
    protected void initData() {
        super.initData();
        titleBar.setTitleString("免费视频");
        titleBar.setRightTxt(R.string.vd_case_explain);
        // Starts empty; rows appear only after getGoodsModules calls setData.
        ArrayList<GoodsModules> list = new ArrayList<>();
        judicialRecyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        judicialRecyclerView.setHasFixedSize(false);
        judicialRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new VideoJudicialAdapter(this, list);
        judicialRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new VideoJudicialAdapter.RecyclerViewOnItemClickListener() {
            @Override
            public void setOnItemClickListener(View view, GoodsModules data) {
                    // The module id is turned into a string by concatenation, so id 12 becomes
                    // "12"; content is the subject name that getGoodsModules stamped onto the
                    // module.
                    Judicial judicial1 = new Judicial();
                    judicial1.setModuleid(data.getModuleId() + "");
                    judicial1.setName(data.getModuleName());
                    judicial1.setContent(data.getSubjectName());
                Intent intent = new Intent(VideoListActivity.this,
                        PlayerVideoActivity.class);
                intent.putExtra("judicial", judicial1);
                intent.putStringArrayListExtra("shareVideos", sharevideo);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("视频列表");
        // The list is fetched again on every resume, but only when a user is stored; with no user
        // the list keeps whatever it showed before, empty at first.
        if (SPUtils.getInstance(getApplicationContext()).getUser() != null) {
            getGoodsList();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("视频列表");

    }

    @Override
    protected void initListener() {
        titleBar.setOnActionListener(new TitleBar.OnActionListener() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onAction(int actionId) {
                // The right text (action 3) opens the case videos with the lists this screen holds.
                if (actionId == 3) {
                    Intent intent = new Intent(VideoListActivity.this, CaseExplainActivity.class);
                    intent.putStringArrayListExtra("buyVideos", buyvideo);
                    intent.putStringArrayListExtra("shareVideos", sharevideo);
                    startActivity(intent);
                }
            }
        });
        // The activity itself is the listener, so taps on the image arrive in onClick below.
        mXiaonengVideo.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before the view id is handled.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_xiaoneng_video:
  Uri uri= Uri.parse("http://downt.ntalker.com/t2d/chat.php?siteid=YOUR_SITE_ID&settingid=YOUR_SETTING_ID&baseuri=http%3A%2F%2Fdl.ntalker.com%2Fjs%2Fxn6%2F&mobile=1&lan=&ref=wx");
// ACTION_VIEW lets whichever app handles the link show the page; startActivity throws
// ActivityNotFoundException when no app can.
Intent  intent = new Intent(Intent.ACTION_VIEW,uri);
startActivity(intent);
    break;
        }
    }

    /**
     * Offline, no request is made and nothing changes. The call runs on an io thread and its
     * result arrives on the main thread; errors are only printed.
     */
    private void getGoodsList() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            RequestService.createNewApiService().getExpeGoods(
                    spUtils.getCategoryId(), spUtils.getCategoryChildId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<SailGoods>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(SailGoods sailGoods) {
                            // Only the first goods entry is used, and only when it has at least
                            // one subject; otherwise no module request follows.
                            if (sailGoods.getData() != null && sailGoods.getData().size() > 0) {
                                if (sailGoods.getData().get(0).getSubjects() != null && sailGoods.getData().get(0).getSubjects().size() > 0) {
                                    getGoodsModules(sailGoods.getData().get(0).getGoodsId());
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Called from onNext, which already runs on the main thread, so runOnUiThread runs the body at
     * once rather than posting it.
     */
    public void getGoodsModules(final long id) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (NetworkUtils.isNetworkAvailable(VideoListActivity.this)) {
                    RequestService.createNewApiService().getGoodsModules(id)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<GoodsDetail>() {

                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    e.printStackTrace();
                                }

                                @Override
                                public void onNext(GoodsDetail detail) {
                                    // With no data or no subjects the adapter keeps its previous
                                    // rows.
                                    if (detail.getData() != null) {
                                        if (detail.getData().getSubjects() != null && detail.getData().getSubjects().size() > 0) {
                                            ArrayList<GoodsModules> list = new ArrayList<>();
                                            // Flattens subjects in order: subject A with two
                                            // modules and subject B with one give three rows, A's
                                            // two then B's one. Subjects with null or empty module
                                            // lists add nothing.
                                            for (int i = 0; i < detail.getData().getSubjects().size(); i++) {
                                                if (detail.getData().getSubjects().get(i).getModules() != null && detail.getData().getSubjects().get(i).getModules().size() > 0) {
                                                    for (int j = 0; j < detail.getData().getSubjects().get(i).getModules().size(); j++) {
                                                        GoodsModules modules = detail.getData().getSubjects().get(i).getModules().get(j);
                                                        // Mutates the module object itself; the click
                                                        // handler later reads this name as the player's
                                                        // content.
                                                        modules.setSubjectName(detail.getData().getSubjects().get(i).getSubjectName());
                                                        list.add(modules);
                                                    }
                                                }
                                            }
                                            adapter.setData(list);
                                        }
                                    }
                                }
                            });
                }
            }
        });

    }
}
