/*
 * Starts background syncing whenever the device gains a connection. getSyncManager makes sure the
 * service is running and hands out one SyncManager shared across the process, created on first
 * request. While the service lives, a receiver listens for connectivity broadcasts, reads the
 * Wi-Fi and mobile states and calls startSyncTask on the shared manager when either is connected.
 * onDestroy lets the manager shut down and then unregisters the receiver.
 */
package com.draremex.sifaapplication.common;

import android.app.ActivityManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;

import com.draremex.sifaapplication.utils.MyLog;

import java.util.List;

public class SyncService extends Service {
    /**
     * One instance per process, created lazily by getSyncManager from the Context of whichever
     * caller asks first.
     */
    public static SyncManager SYNC_MANAGER;
    private static final String TAG = "SyncManager";
    private NetworkReceiver recevier;

    /**
     * Starts the service if it is missing from the running list, then returns the shared manager.
     * Because startService is asynchronous, the manager can exist before the service's onCreate
     * has run.
     */
    public static SyncManager getSyncManager(Context context) {
        if (!isServiceRunning(context)) {
            context.startService(new Intent(context, SyncService.class));
        }
        if (SYNC_MANAGER == null) {
            SYNC_MANAGER = new SyncManager(context);
        }
        return SYNC_MANAGER;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Lists every running service (MAX_VALUE sets no limit) and matches on the fully qualified
     * class name; a null or empty list gives false.
     */
    public static boolean isServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> infos = manager.getRunningServices(Integer.MAX_VALUE);
        if (infos != null && 0 != infos.size()) {
            for (int i = 0; i < infos.size(); ++i) {
                if (infos.get(i).service.getClassName().equals(SyncService.class.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        if (SYNC_MANAGER != null) {
            SYNC_MANAGER.onDestory();
        }

        // Unregistering a receiver that is not registered throws, so the failure is only printed
        // and super.onDestroy still runs.
        try {
            if (recevier != null) {
                unregisterReceiver(recevier);
                recevier = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        MyLog.d("sync service onCreate");
        recevier = new NetworkReceiver();
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(recevier, filter);
    }

    /**
     * Called from the receiver with the broadcast's Context, so getSyncManager can create the
     * manager if none exists yet.
     */
    private void startSync(Context context) {
        getSyncManager(context).startSyncTask();
    }

    public class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            ConnectivityManager conn = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Without a connectivity service or Wi-Fi info nothing is decided, and no sync starts.
            if(conn == null || conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI) == null){
                return;
            }
            NetworkInfo.State wifi = conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
            if(conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI)==null)
                return;
            NetworkInfo info = conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // A device without mobile data (Wi-Fi only) has no such info; the Wi-Fi check below still applies.
            NetworkInfo.State gprs = info == null ? null : info.getState();


            // Worked cases: with Wi-Fi DISCONNECTED and mobile CONNECTED, this branch syncs; with
            // both states known and neither CONNECTED, the next branch stops; with Wi-Fi
            // CONNECTED, the last branch syncs whatever mobile reports. On a device with Wi-Fi
            // down and no mobile info, gprs is null and every test fails, so nothing happens.
            if(gprs != null && NetworkInfo.State.CONNECTED!= wifi && NetworkInfo.State.CONNECTED == gprs ){
                MyLog.d("NetworkReceiver 3g");
                startSync(context);
                return ;
            }

            if(wifi !=null && gprs != null && NetworkInfo.State.CONNECTED!= wifi && NetworkInfo.State.CONNECTED!= gprs){
                MyLog.d("not network");
                return;
            }

            if(wifi != null && NetworkInfo.State.CONNECTED == wifi){
                MyLog.d("wifi network");
                startSync(context);
                return;
            }
        }
    }
}
