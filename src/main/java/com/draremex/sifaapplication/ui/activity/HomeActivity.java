/*
 * Hosts the main screen: a bottom bar of three tabs, each showing a fragment, whose icons and
 * label colours follow the selected tab. On creation it binds views, subscribes to EventBus,
 * applies any stored base-URL choice and builds the tabs. When online, it also asks the server for
 * a newer APK and offers a download dialog if one exists. A SWITCH_DIRECTION event recreates the
 * screen. Leaving with the back key takes two presses within two seconds.
 */
package com.draremex.sifaapplication.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import android.support.v4.app.FragmentTabHost;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.UpdateVersion;
import com.draremex.sifaapplication.ui.fragment.DiscoverFragment;
import com.draremex.sifaapplication.ui.fragment.ExamFragment;
import com.draremex.sifaapplication.ui.fragment.MeFragment;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.NetworkUtils;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.SystemInfo;
import com.draremex.sifaapplication.utils.UpdateHelper;
import com.draremex.sifaapplication.widget.ProgressDialog;
import com.draremex.sifaapplication.widget.UpdateDialog;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class HomeActivity extends AppCompatActivity implements TabHost.OnTabChangeListener {
    /**
     * True for the two seconds after a first back press; a second press in that window falls
     * through to super.
     */
    boolean isBackPressed;
    @Bind(R.id.frame_content)
    public FrameLayout frame_content;
    /**
     * These four arrays are parallel: index i gives tab i its fragment, its label (also used as
     * the tab tag), its unselected icon and its selected icon. They must keep the same length and
     * order.
     */
    private Class fragmentArray[] = {ExamFragment.class, DiscoverFragment.class, MeFragment.class};
    private String mTabStrArray[] = {"题库", "学习", "我"};
    private int mTabImgArray[] = {R.drawable.exam_unselected, R.drawable.video_unselected, R.drawable.me_unselected};
    private int mTabImgArrayed[] = {R.drawable.exam_selected, R.drawable.video_selected, R.drawable.me_selected};
    public FragmentTabHost tabHost;
    UpdateDialog dialogs;



        @Override
        protected void onCreate (@Nullable Bundle savedInstanceState){
            super.onCreate(savedInstanceState);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//透明状态栏
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);//透明导航栏
            }
            setContentView(R.layout.activity_home);

            ButterKnife.bind(this);
            // Registered here and unregistered in onDestroy, so receiveEvent gets String events
            // for the whole life of the activity.
            EventBus.getDefault().register(this);
            // -1 means no choice was stored. Any other count is handed to RequestService before
            // updateVersion makes its request.
            int urlCount = SPUtils.getInstance(this).getInt("ENVIRONMENT_URL_COUNT");
            if(urlCount != -1){
                RequestService.setBaseUrlAcrodintCount(urlCount);
            }
            initView();
            initData();
        }

    private void initView() {
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        initTabs();

    }

        private void initData () {

            // The listener is attached only after initTabs has added the tabs, so building them
            // does not call onTabChanged.
            tabHost.setOnTabChangedListener(this);
            updateVersion();
        }

        private void initTabs () {
            tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
            // Each tab's fragment is placed into frame_content.
            tabHost.setup(this, getSupportFragmentManager(), R.id.frame_content);
            tabHost.getTabWidget().setDividerDrawable(null);
            tabHost.setBackgroundColor(getResources().getColor(R.color.white));
            int size = fragmentArray.length;
            for (int i = 0; i < size; i++) {
                TabHost.TabSpec tabSpec = tabHost.newTabSpec(mTabStrArray[i]).setIndicator(getTabItemView(i));
                tabHost.addTab(tabSpec, fragmentArray[i], null);
            }
        }

        private View getTabItemView ( int index){
            View view = View.inflate(this, R.layout.tab_item_view, null);
            ImageView ivTab = (ImageView) view.findViewById(R.id.iv);
            ivTab.setImageResource(mTabImgArray[index]);

            TextView tvTab = (TextView) view.findViewById(R.id.tv_tab);
            tvTab.setText(mTabStrArray[index]);
            // Tab 0 is the initial selection, and no change listener exists yet while tabs are
            // added, so its highlighted colour and selected icon are set here.
            if (index == 0) {
                tvTab.setTextColor(getResources().getColor(R.color.bg_video_title));
                ivTab.setImageResource(mTabImgArrayed[0]);
            }
            return view;
        }

        @Override
        public void onTabChanged (String s){
            TabWidget tw = tabHost.getTabWidget();
            // Restyles every indicator. The current tab gets the highlight colour and selected
            // icon, and the others get the grey colour and unselected icon. Indicator i is assumed
            // to match array index i.
            for (int i = 0, len = tw.getChildCount(); i < len; i++) {
                View view = tw.getChildAt(i);
                ImageView imageView = (ImageView) view.findViewById(R.id.iv);
                TextView textView = (TextView) view.findViewById(R.id.tv_tab);
                if (i == tabHost.getCurrentTab()) {
                    textView.setTextColor(getResources().getColor(R.color.bg_video_title));
                    imageView.setImageResource(mTabImgArrayed[i]);
                } else {
                    imageView.setImageResource(mTabImgArray[i]);
                    textView.setTextColor(getResources().getColor(R.color.c666666));
                }
            }
        }


        @Override
        protected void onResume () {
            super.onResume();
            //友盟
            MobclickAgent.onResume(this);
        }

        @Override
        protected void onPause () {
            super.onPause();
            //友盟
            MobclickAgent.onPause(this);
        }

    private void updateVersion(){
        if(NetworkUtils.isNetworkAvailable(this)){
            // The request runs on the IO scheduler and the result arrives on the main thread,
            // where the dialog can be shown; errors are only printed.
            RequestService.createApiService().getNewAPK("sifa").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<UpdateVersion>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable throwable) {
                    throwable.printStackTrace();
                }

                @Override
                public void onNext(UpdateVersion updateVersion) {
                    // s == 1 means success. data must then be present, and its version must differ
                    // from the installed version name.
                    if(1 == updateVersion.getS()){
                        final UpdateVersion.DataEntity data = updateVersion.getData();
                        if(null != data){
                            if(!SystemInfo.getVersionName(HomeActivity.this).equals(data.getVersion())){
                                String v1 = SystemInfo.getVersionName(HomeActivity.this);
                                String v2 = data.getVersion();
                                String[] vals1 = v1.split("\\.");
                                String[] vals2 = v2.split("\\.");
                                // Versions are compared as major*10000 + minor*100 + patch.
                                // Example: installed 1.2.3 gives 10203 and server 1.10.0 gives
                                // 11000, so the dialog is offered. A server 1.2.0 gives 10200,
                                // which is lower, so nothing is shown. Each name needs at least
                                // three dot-separated numeric parts, or the parsing throws.
                                int v1Version = Integer.valueOf(vals1[0])*10000+Integer.valueOf(vals1[1])*100+Integer.valueOf(vals1[2])*1;
                                int v2Version = Integer.valueOf(vals2[0])*10000+Integer.valueOf(vals2[1])*100+Integer.valueOf(vals2[2])*1;
                                if(v1Version<v2Version){
                                    showUpadteDialog(data.getVersion(), data.getRemark(), data.getUrl());
                                }

                            }else{
                                Log.e("UPDATE:","一样");
                            }
                        }else{
                            Log.e("UPDATE:","null");
                        }
                    }else{
                        Log.e("UPDATE:","0");
                    }
                }
            });
        }
    }

    /**
     * The dialog is kept in a field so the click listener can dismiss it after starting the
     * download.
     */
    final void showUpadteDialog(String version, String remark, final String url){
        dialogs = new UpdateDialog(this, version, remark, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateAPK(url);
                dialogs.dismiss();
            }
        });
        dialogs.show();
    }
    /**
     * The helper's callbacks drive the progress dialog: each progress value goes to its bar, and
     * completion or error dismisses it.
     */
    final void updateAPK(final String url){
        final ProgressDialog dialog = new ProgressDialog(this);

        UpdateHelper helper = new UpdateHelper(this, new UpdateHelper.DownloadProgress() {
            @Override
            public void progress(int p) {
                dialog.getProgressBar().setProgress(p);
            }

            @Override
            public void complete() {
                dialog.dismiss();
            }

            @Override
            public void error() {
                dialog.dismiss();
            }
        });
        helper.downloadInBackground(url);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press is consumed by returning true and opens a 2000 ms window. The
        // posted Runnable clears the flag on the main thread when that window ends.
        if (keyCode == KeyEvent.KEYCODE_BACK && !isBackPressed) {
            isBackPressed = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isBackPressed = false;
                }
            }, 2000);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(String msg){
        // Only the literal SWITCH_DIRECTION has an effect: recreate runs onCreate again, so the
        // tabs and settings are rebuilt. Any other String is ignored.
        if(msg.equals("SWITCH_DIRECTION")){
            recreate();
        }
    }

}
