/*
 * Shows seven built-in case-study modules in a list and lets a logged-in user unlock one by
 * spending tomatoes. initData builds the modules from parallel arrays and marks those whose module
 * id is in the bought list passed in the intent. It then asks the server for the user's earlier
 * purchases to mark more. Tapping an unlocked module opens PlayerVideoActivity. Tapping a locked
 * one shows a dialog that either points to the tomato rules or deducts the cost locally and hands
 * a Tomato record to SyncManager. With no stored user, a login prompt appears, and closing it ends
 * the screen.
 */
package com.draremex.sifaapplication.ui.activity.video;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.bean.ShareOrBuyTomato;
import com.draremex.sifaapplication.bean.Tomato;
import com.draremex.sifaapplication.bean.user.UserInfo;
import com.draremex.sifaapplication.bean.video.Judicial;
import com.draremex.sifaapplication.common.SyncManager;
import com.draremex.sifaapplication.common.SyncService;
import com.draremex.sifaapplication.ui.activity.loginAndRegister.LoginActivity;
import com.draremex.sifaapplication.ui.adapter.CaseExplainAdapter;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.NetworkUtils;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.TimeUtils;
import com.draremex.sifaapplication.utils.ToastAlone;
import com.draremex.sifaapplication.widget.CancleAndSureDialog;
import com.draremex.sifaapplication.widget.KnowDialog;
import com.draremex.sifaapplication.widget.TitleBar;
import com.draremex.sifaapplication.widget.TomatoRuleDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 案例专项
 *
 */

public class CaseExplainActivity extends BaseActivity{

    /**
     * Filled from the layout by the matching view binder; each of these three ids must exist in
     * activity_case_explain.
     */
    @Bind(R.id.titlebar)
    TitleBar titleBar;

    /**
     * 视频列表recyclerview
     */
    @Bind(R.id.id_case_explain_list)
    RecyclerView caseListView;

    @Bind(R.id.iv_xiaoneng_video)
    ImageView mXiaonengVideo;

    /**
     * Holds one Judicial per built-in module, in array order. The adapter is built from it, and
     * purchase marks are set on these same objects before the adapter is notified.
     */
    private ArrayList<Judicial> judicialArrayList;
    /**
     * 购买视频列表
     */
    ArrayList<String> buyvideos = new ArrayList<>();

    private ArrayList<String> sharevideos = new ArrayList<>();
    Context mContext;

    /**
     * Holds the latest tomato dialog; each tap on a locked module creates a new one.
     */
    KnowDialog dialog;

    /**
     * The stored login, read once in initData. Null switches the screen to the login prompt, and
     * taps with a network then open LoginActivity.
     */
    UserInfo.DataEntity userinfo;

    /**
     * Receives the Tomato record for each exchange made on this screen.
     */
    SyncManager syncManager;

    /**
     * Only sets the layout and keeps the activity as context. The list, dialogs and listeners are
     * set up in initView, initData and initListener.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_case_explain);
        mContext = this;

    }

    /**
     * Back on the title bar closes the screen; the other title action does nothing.
     */
    @Override
    protected void initView() {
        titleBar.setTitle(R.string.vd_case_explain);

        titleBar.setOnActionListener(new TitleBar.OnActionListener() {
            @Override
            public void onAction(int type) {

            }

            @Override
            public void onBack() {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        setTitle("案例专项");

        userinfo = SPUtils.getInstance(getApplicationContext()).getUser();

        syncManager = SyncService.getSyncManager(SiFaApplication.getContext());

        // Module ids already bought, as passed by the caller. The marking loop below reads it, and
        // getShareOrBuy later clears and refills this same list.
        buyvideos = getIntent().getStringArrayListExtra("buyVideos");

        sharevideos = getIntent().getStringArrayListExtra("shareVideos");

        // Parallel arrays: index i of each array describes the same module. All of them must keep
        // seven entries in matching order, because the loop runs a fixed seven times.
        String[] names = {"民法","刑法","民诉","刑诉","行政法","商经法","理论法"};

        String[] cpts = {"卷四民法案例专项提升","卷四刑法案例专项提升","卷四民诉案例专项提升",
                "卷四刑诉案例专项提升","卷四行政法案例专项提升","卷四商经法案例专项提升","卷四理论法案例专项提升"};

        String[] cons = {"给小三买的别墅算不算夫妻共同财产?","女友和妈妈掉水里先救谁?","空巢老人向谁索要赡养费?",
                "微信的聊天内容可以作为证据吗?","城管暴力执法由谁来赔?","公司破产还用不用给员工发工资?",
                "在汉朝应该如何结婚?"};

        String[] classes = {"15","18","12","11","13","9","6"};

        String[] results = {"1000","2000","29180","1992","9273","1836","1000"};

        // Module ids are compared as strings with the bought ids and parsed with Long.parseLong
        // when an exchange is recorded, so they must stay numeric.
        String[] moduelds = {"6221","6223","6227","6229","6225","6231","6233"};

        String[] names2 = {"张三","李四","王五","赵六","钱七","孙八","周九"};

        // Tomato cost of each module as text; the tap handler parses it with Integer.parseInt, so
        // each entry must be a whole number.
        String[] size = {"10","10","10","10","10","10","10"};


        judicialArrayList = new ArrayList<>();
        for (int i = 0; i < 7; i++){
            Judicial judicial = new Judicial();
            judicial.setModuleid(moduelds[i]);
            judicial.setName(names[i]);
            judicial.setTeacher(names2[i]);
            judicial.setContent(cons[i]);
            judicial.setClassHour(classes[i]);
            judicial.setTitle(cpts[i]);
            judicial.setTomatoSize(size[i]);
            // A module starts locked and is unlocked when its id equals any bought id; break stops
            // at the first match. For example, with buyVideos ["6225"], only index 4 (行政法) is
            // marked bought.
            judicial.setBuy(false);
            for (int j = 0; j < buyvideos.size(); j++) {
                if(judicial.getModuleid().equals(buyvideos.get(j))){
                    judicial.setBuy(true);
                    break;
                }
            }
            judicialArrayList.add(judicial);
        }
        caseListView.setLayoutManager(new LinearLayoutManager(mContext));
        caseListView.setHasFixedSize(false);
        caseListView.setItemAnimator(new DefaultItemAnimator());
        final CaseExplainAdapter adapter = new CaseExplainAdapter(this,judicialArrayList);
        caseListView.setAdapter(adapter);
        if (userinfo != null) {
            // The cases bought with tomatoes before, as the server keeps them.
            getShareOrBuy(1, 2);
        }

        // No network shows a toast. Otherwise, no user opens login, a bought module plays, and any
        // other module opens the tomato dialog.
        adapter.setOnItemClicklistener(new CaseExplainAdapter.CaseExplainOnItemClickListener() {
            @Override
            public void onItemClickListener(View view, final Judicial judicial ) {

                if (!NetworkUtils.isNetworkAvailable(mContext)){
                    ToastAlone.shortToast(CaseExplainActivity.this,"请链接网络");
                }else if(userinfo!=null) {

                    if (judicial.isBuy()) {
                        // A bought module opens the player with the Judicial and shared set to
                        // true.
                        Intent intent = new Intent(mContext, PlayerVideoActivity.class);
                        intent.putExtra("judicial",judicial);
                        intent.putExtra("shared",true);
                        startActivity(intent);
                    } else {
                        dialog = new KnowDialog(mContext);
                        // The current balance comes from local storage. The dialog shows the cost
                        // and the balance as xN.
                        final int tomatoSize = SPUtils.getInstance(getApplicationContext()).getTomatoSize();
                        dialog.setFirstText("x"+judicial.getTomatoSize());
                        dialog.setNextText("x"+tomatoSize);

                        // A balance of 8 against a cost of "10" gives 8 < 10, so the dialog offers
                        // only the rules link and no exchange. A balance of 10 against 10 goes to
                        // the exchange branch.
                        if (tomatoSize < Integer.parseInt(judicial.getTomatoSize())){
                            dialog.setRuleListener(new KnowDialog.RuleListener() {
                                @Override
                                public void onRule() {
                                    new TomatoRuleDialog(mContext).show();
                                }
                            });

                            dialog.setCancleText("番茄获取规则");
                            dialog.noExchange();
                            dialog.show();
                        }else {
                            dialog.setCancleText("取消");
                            dialog.canExchange();
                            dialog.setExchangeListener(new KnowDialog.ExchageTomatoListener() {
                                @Override
                                public void onExchage() {
                                    // Spends the cost locally first: a balance of 25 and a cost of
                                    // 10 stores 15. The balance read when the dialog opened is
                                    // used, not a fresh read.
                                    SPUtils.getInstance(getApplicationContext()).setTomatoSize(tomatoSize - Integer.parseInt(judicial.getTomatoSize()));
                                    // Marks the module bought and redraws the list at once,
                                    // without waiting on the sync below.
                                    judicial.setBuy(true);
                                    adapter.notifyDataSetChanged();
                                    Tomato tomato = new Tomato();
                                    // The record id is the user id, an underscore and the current
                                    // time in milliseconds, such as 42_123456789.
                                    tomato.setTid(SPUtils.getInstance(getApplicationContext()).getUser().getUid()+"_"+System.currentTimeMillis());
                                    tomato.setCustomerId(SPUtils.getInstance(getApplicationContext()).getUser().getUid());
                                    // Type 1 with subtype 2 is the same pair that getShareOrBuy(1,
                                    // 2) asks the server for.
                                    tomato.setType(1);
                                    tomato.setSubType(2);
                                    tomato.setContent(judicial.getTomatoSize());
                                    tomato.setInvolvedId(Long.parseLong(judicial.getModuleid()));
                                    tomato.setTomatoType(1);
                                    tomato.setCreateTime(System.currentTimeMillis());
                                    tomato.setTmonth(TimeUtils.getFormatDateForMonth());
                                    tomato.setTday(TimeUtils.getFormatDateForDay());
                                    // Hands the record to the sync manager. The local balance and
                                    // the buy flag are already changed, whatever the sync does.
                                    syncManager.syncTomatoSize(tomato);
                                    MobclickAgent.onEvent(mContext,"兑换");
                                }
                            });
                            dialog.show();
                        }
                    }
                }else {
                    startActivity(new Intent(mContext,LoginActivity.class));
                }
            }
        });

        // With no stored user, a login prompt is shown over the list.
        if(userinfo == null){
            final CancleAndSureDialog dialog = new CancleAndSureDialog(this);
            dialog.setRightButtonName(getResources().getString(R.string.lg_sure));
            dialog.setTitleAndContent(getResources().getString(R.string.lg_loging),getResources().getString(R.string.lg_login_watch));
            dialog.setDialogSureListener(new CancleAndSureDialog.DialogSureListener() {
                @Override
                public void setSure() {
                    // Opens login and then dismisses the prompt, which also triggers the dismiss
                    // listener below.
                    startActivity(new Intent(mContext,LoginActivity.class));
                    dialog.dismiss();
                }
            });
            dialog.setDialogCancleListener(new CancleAndSureDialog.DialogCancleListener() {
                @Override
                public void setCancle() {
                    // Declining to log in closes this screen.
                    finish();
                }
            });

            dialog.show();

            // Set after show. Any dismissal, including the one after choosing to log in, finishes
            // this screen, so it does not stay behind the login screen.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are reported as a pair under the same name, so renaming one needs the
        // other.
        MobclickAgent.onPageStart("案例专项"); //统计页面
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("案例专项");
    }

    @Override
    protected void initListener() {
        // Only the icon view is routed to onClick here.
        mXiaonengVideo.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the analytics agent before handling it.
        VdsAgent.onClick(this, view);
        switch (view.getId()){
            case R.id.iv_xiaoneng_video:
                // Opens a fixed chat page address with ACTION_VIEW and leaves the choice of app to
                // the system.
                Uri uri = Uri.parse("http://downt.ntalker.com/t2d/chat.php?siteid=YOUR_SITE_ID&settingid=YOUR_SETTING_ID&baseuri=http%3A%2F%2Fdl.ntalker.com%2Fjs%2Fxn6%2F&mobile=1&lan=&ref=wx");
                startActivity(new Intent(Intent.ACTION_VIEW,uri));
                break;
        }
    }

    /**
     * Fetches the user's tomato records of the given type and subtype on an IO thread and handles
     * the answer on the main thread. Without a network it does nothing. Errors are only printed.
     * Only subtype 2 changes state: the bought ids are replaced by the returned involved ids, and
     * matching modules are marked bought.
     */
    public void getShareOrBuy(int type, final int subtype) {
        if (NetworkUtils.isNetworkAvailable(this)){
            RequestService.createApiService().getShareOrBuyTomato(type,subtype)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ShareOrBuyTomato>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(ShareOrBuyTomato tomato) {
                            // An s value of 1 marks a usable answer; any other value is ignored.
                            if (tomato.getS() == 1){
                                ArrayList<ShareOrBuyTomato.DataEntity> data = tomato.getData();
                                if (data!=null && data.size()>0){
                                    if (subtype == 2){
                                        // Drops the ids passed in the intent so the list mirrors
                                        // the server's answer.
                                        if (buyvideos.size() > 0){
                                            buyvideos.clear();
                                        }
                                        for (int i = 0; i < data.size(); i++) {
                                            buyvideos.add(String.valueOf(data.get(i).getInvolvedId()));
                                        }
                                        // Only ever sets flags to true, so a module already marked
                                        // stays bought even if the server list lacks it.
                                        for (Judicial judicial : judicialArrayList) {
                                            if (buyvideos.contains(judicial.getModuleid())) {
                                                judicial.setBuy(true);
                                            }
                                        }
                                        // The answer can come after the screen was closed and its views unbound.
                                        if (caseListView != null) {
                                            caseListView.getAdapter().notifyDataSetChanged();
                                        }
                                    }
                                }else {
                                    // A null or empty data list only logs and leaves the list as
                                    // it is.
                                    Log.v("share::","无番茄记录");
                                }
                            }
                        }
                    });
        }
    }
}
