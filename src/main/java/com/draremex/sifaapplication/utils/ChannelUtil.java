/*
 * Reads one string from the app's manifest meta-data. A missing meta-data block, a missing key or
 * a failed package lookup all give an empty string, so callers never get null.
 */
package com.draremex.sifaapplication.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The distribution channel from the manifest meta-data "UMENG_CHANNEL", or "" when there is none.
 */
public class ChannelUtil {

    public static String getChannel(Context context) {
        try {
            // GET_META_DATA is needed here; without it the returned metaData is null.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String channel = info.metaData == null ? null : info.metaData.getString("UMENG_CHANNEL");
            return channel == null ? "" : channel;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
