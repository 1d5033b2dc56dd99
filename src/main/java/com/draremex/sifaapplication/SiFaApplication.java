/*
 * Acts as the Tinker-loaded application delegate. During onCreate it publishes the Application as
 * static handles, starts Bugly, prepares the audio cache and database, and initialises the Gensee
 * video site. It also listens for connectivity changes and starts Umeng and GrowingIO analytics.
 * onBaseContextAttached runs earlier than onCreate, installing MultiDex and then the Bugly/Tinker
 * hook. The static getters return null until onCreate has run, and getDb depends on that context
 * being set. A nested receiver releases the Gensee downloader when the device drops to mobile
 * data, unless the user's preference allows mobile use.
 */
package com.draremex.sifaapplication;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.gensee.download.VodDownLoader;
import com.gensee.taskret.OnTaskRet;
import com.gensee.vod.VodSite;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;
import com.draremex.sifaapplication.utils.ChannelUtil;
import com.draremex.sifaapplication.utils.SPUtils;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBaseConfig;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.tinker.loader.app.DefaultApplicationLike;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Calendar;

import org.videolan.vlc.util.AudioUtil;
import org.videolan.vlc.util.BitmapCache;

public class SiFaApplication extends DefaultApplicationLike {
    /**
     * These statics are filled only in onCreate, so getInstance, getContext, getAppContext and
     * getAppResources see null (or throw, for resources) if called earlier.
     */
    private static Application instance = null;
    private static Context context;
    private static LiteOrm orm;
    private static final float TARGET_HEAP_UTILIZATION = 0.75f;
    private NetworkReceiver recevier;
    public SiFaApplication(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = getApplication();
        // context must be assigned before getDb below, because both getDb and getDatabasePath read
        // it.
        context = getApplication();
        Bugly.init(getApplication(), "YOUR_BUGLY_APP_ID", false);
        AudioUtil.prepareCacheFolder(getApplication());
        // Opens the database eagerly at startup; later getDb calls from activities and fragments
        // reuse this same instance.
        getDb();
        initGenseePlay();
        recevier = new NetworkReceiver();
        IntentFilter mFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on the application context with no matching unregister here, so the receiver
        // lives for the whole process and fires on every connectivity change.
        context.registerReceiver(recevier, mFilter);
        String channel = ChannelUtil.getChannel(getApplication());
        // Analytics start only when a channel string is found; a null or empty channel skips both
        // Umeng and GrowingIO entirely.
        if (!TextUtils.isEmpty(channel)){
            MobclickAgent.UMAnalyticsConfig analyticsConfig = new MobclickAgent.UMAnalyticsConfig(getApplication(), "YOUR_UMENG_APP_KEY", channel, MobclickAgent.EScenarioType.E_UM_NORMAL);
            MobclickAgent.startWithConfigure(analyticsConfig);
            Configuration configuration = new Configuration().useID().trackAllFragments();
            GrowingIO.startWithConfiguration(getApplication(), configuration)
                    .setChannel(channel);
        }
    }

    public static Application getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }
    /**
     * Lazily builds one cascade LiteOrm instance and returns it on every later call.
     * getDatabasePath dereferences context, so the first call must come after onCreate has set it.
     */
    public static LiteOrm getDb() {
        if (orm == null) {
            DataBaseConfig config = new DataBaseConfig(context);
            config.dbName = getDatabasePath();
            config.dbVersion = 2;
            orm = LiteOrm.newCascadeInstance(config);
            orm.setDebugged(true);//debug 模式下，打印SQL语句
        }
        return orm;
    }
    protected static String getDatabasePath() {
        // With a files dir of /data/data/pkg/files, this yields /data/data/pkg/files/sifa/sifa.db.
        String pathdb = context.getFilesDir().getAbsolutePath() + "/sifa/sifa.db";
        File dir = new File(pathdb);
        // The check is on the database file itself; when the file is absent, only the parent
        // "sifa" folder is created, leaving LiteOrm to create the file.
        if (!dir.exists()) {
            dir.getParentFile().mkdirs();
        }
        return pathdb;
    }
    private void initGenseePlay() {
        // The init result callback is empty, so success or failure of the Gensee initialisation is
        // not acted on.
        VodSite.init(getApplication(), new OnTaskRet() {
            public void onTaskRet(boolean isSucceed, int what, String msg) {

            }
        });
    }
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Drops every cached bitmap to free heap when the system reports low memory.
        BitmapCache.getInstance().clear();
    }


    public static Context getAppContext(){
        return context;
    }

    public static Resources getAppResources() {
        return context.getResources();
    }
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // MultiDex must be installed on the base context before Beta.installTinker, so that
        // classes in secondary dex files can load during Tinker setup.
        MultiDex.install(base);
        Beta.installTinker(this);
    }


    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks callbacks) {
        // Forwards to the real Application object, since this delegate is not itself an
        // Application.
        getApplication().registerActivityLifecycleCallbacks(callbacks);
    }
    /** 自定义锁屏后时间到达播放停止事件*/
    public static final String SLEEP_INTENT = "org.videolan.vlc.SleepIntent";
    /** 来电话事件*/
    public static final String INCOMING_CALL_INTENT = "org.videolan.vlc.IncomingCallIntent";
    /** 来电话结束事件*/
    public static final String CALL_ENDED_INTENT = "org.videolan.vlc.CallEndedIntent";
    /**
     * 自定义播放睡眠计时器
     */
    public static Calendar sPlayerSleepTime = null;
    /**
     * Non-static inner class, so it can call SiFaApplication statics. It is also passed as the
     * download listener in pauseAll, though all its download callbacks are empty.
     */
    public class NetworkReceiver extends BroadcastReceiver implements VodDownLoader.OnDownloadListener {

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Bails out when the connectivity service or Wi-Fi network info is unavailable, so
            // devices lacking Wi-Fi info never reach the mobile-data check.
            if (connectivityManager == null || connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) == null){
                return;
            }
            State wifiState = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
            if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null) {
                NetworkInfo mNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (mNetworkInfo != null) {
                    State mobileState = mNetworkInfo.getState();
                    // Acts only when Wi-Fi is not connected and mobile data is; other state
                    // combinations fall through to branches that do nothing.
                    if (mobileState != null && State.CONNECTED != wifiState && State.CONNECTED == mobileState) {
                        // The user preference decides the outcome: if true, it shows a toast that
                        // mobile data is in use; if false, it releases the downloader.
                        boolean enableUseIn3G = SPUtils.getInstance(context).is234g();
                        Log.d("onReceive 移动网络:","enableUseIn3G");
                        if (enableUseIn3G) {
                            VdsAgent.showToast(Toast.makeText(context, "正在使用2G/3G/4G", Toast.LENGTH_SHORT));
                        }else{
                            pauseAll();
                        }
                    } else if(wifiState != null && mobileState != null
                            && State.CONNECTED != wifiState && State.CONNECTED != mobileState){
                    } else if(wifiState != null && State.CONNECTED == wifiState){
                        //连接wifi网络不进行操作
                    }
                }
            }
        }

        private void pauseAll() {
            // Obtains the downloader keyed by the current user id as a string, registering this
            // receiver as its listener, then releases it.
            VodDownLoader downLoader = VodDownLoader.instance(SiFaApplication.getContext(), String.valueOf(SPUtils.getInstance(SiFaApplication.getContext()).getUid()), this, null);
            downLoader.release();
        }

        @Override
        public void onDLPrepare(String s) {

        }

        @Override
        public void onDLStart(String s) {

        }

        @Override
        public void onDLPosition(String s, int i) {

        }

        @Override
        public void onDLFinish(String s, String s2) {

        }

        @Override
        public void onDLError(String s, int i) {

        }

        @Override
        public void onDLStop(String s) {

        }
    }
}
