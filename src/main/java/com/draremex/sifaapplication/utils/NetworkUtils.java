/*
 * Answers connectivity questions from the active network. A private helper fetches that network,
 * the two checks require it to be connected, and the toast method combines them to warn when a
 * connection exists that is not Wi-Fi.
 */
package com.draremex.sifaapplication.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity checks through ConnectivityManager.
 */
public class NetworkUtils {

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service yields null, which both checks read as no connection.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isInWifi(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Tells the user when the connection in use is mobile data.
     */
    public static void showIn234NetworkTypeToast(Context context) {
        // The active network is fetched twice. Any connected type other than Wi-Fi, not only
        // cellular, triggers the toast.
        if (isNetworkAvailable(context) && !isInWifi(context)) {
            ToastAlone.shortToast(context, "正在使用2G/3G/4G网络");
        }
    }
}
