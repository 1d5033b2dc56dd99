/*
 * Static lookups of app and device facts: the version from the package manager, the manufacturer
 * and model, the kernel and OS release strings, the key and secret pair of Common.AppSecurityMap,
 * and a device id that stays stable across calls. Only getDeviceId writes state, and it does so
 * through SPUtils.
 */
package com.draremex.sifaapplication.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.draremex.sifaapplication.common.Common;

import java.io.File;
import java.util.UUID;

/**
 * App, device and signing-key information sent with every request.
 */
public class SystemInfo {

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    /** The app key of Common.AppSecurityMap. */
    public static String getAppSecurityKey() {
        // Takes whichever key the map's iterator yields first, so with more than one entry the
        // result depends on iteration order; an empty map makes next throw NoSuchElementException.
        return Common.AppSecurityMap.keySet().iterator().next();
    }

    /** The secret paired with appKey in Common.AppSecurityMap. */
    public static String getAppSecurityValue(String appKey) {
        return Common.AppSecurityMap.get(appKey);
    }

    public static String getMarkboard() {
        return Build.MANUFACTURER + "_" + Build.MODEL;
    }

    public static String getKernel() {
        return System.getProperty("os.version");
    }

    public static String getRom() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Settings.Secure.ANDROID_ID, or else a random id kept in the settings.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null or empty ANDROID_ID falls back to the value stored under DEVICE_ID. The first
        // such call creates a random UUID and saves it, so later calls return the same id.
        if (TextUtils.isEmpty(id)) {
            SPUtils spUtils = SPUtils.getInstance(context);
            id = spUtils.getString("DEVICE_ID");
            if (id == null) {
                id = UUID.randomUUID().toString();
                spUtils.putString("DEVICE_ID", id);
            }
        }
        return id;
    }

    /** Creates the folder when missing and returns its path. */
    public static String getFilePath(String path) {
        File dir = new File(path);
        // The path is returned whether or not mkdirs created anything, and an existing folder is
        // left as it is.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
