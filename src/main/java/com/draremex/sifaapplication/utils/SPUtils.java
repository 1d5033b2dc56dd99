/*
 * Wraps one private SharedPreferences file with typed getters and setters for settings, login
 * data, download paths and small id lists. Every write goes through apply, so later reads in this
 * process see the value at once while it reaches disk later. Defaults differ: getInt gives -1,
 * getString null and getBoolean false, while several named settings pick their own default.
 */
package com.draremex.sifaapplication.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.bean.user.UserInfo;
import com.draremex.sifaapplication.common.Constants;
import com.draremex.sifaapplication.common.DownloadManager;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's settings in the SharedPreferences file "configure", the file DownloadManager reads,
 * so the mobile-data switch is the KEY_USE_IN_3G it checks.
 */
public class SPUtils {
    private final Context context;
    private final SharedPreferences sp;

    private SPUtils(Context context) {
        this.context = context;
        // The platform hands back the same preferences object for one name within a process, so
        // separate wrappers see each other's writes.
        sp = context.getSharedPreferences("configure", Context.MODE_PRIVATE);
    }

    /**
     * A null context falls back to the application's.
     */
    public static SPUtils getInstance(Context context) {
        // Builds a fresh wrapper on every call; no state is cached, because all reads and writes
        // go through the shared preferences object.
        return new SPUtils(context == null ? SiFaApplication.getContext() : context);
    }

    public int getInt(String key) {
        // A missing key reads as -1, so a stored -1 cannot be told apart from an absent value;
        // getDirectionId inherits this default.
        return sp.getInt(key, -1);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        return sp.getString(key, null);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public UserInfo.DataEntity getUser() {
        String json = getString("USER");
        return json == null ? null : new Gson().fromJson(json, UserInfo.DataEntity.class);
    }

    public void setUser(UserInfo.DataEntity user) {
        // A null user reaches putString as null, which the editor treats as removing USER, so
        // getUser returns null afterwards.
        putString("USER", user == null ? null : new Gson().toJson(user));
    }

    public long getUid() {
        // Stored with putLong and read as 0 when unset; getUserDownloadRootPath puts this number
        // in its folder name.
        return sp.getLong("UID", 0);
    }

    public void setUid(long uid) {
        sp.edit().putLong("UID", uid).apply();
    }

    public String getSK() {
        return getString("SK");
    }

    public void setSK(String sk) {
        putString("SK", sk);
    }

    public int getLoginType() {
        return sp.getInt("LOGIN_TYPE", 0);
    }

    public void setLoginType(int loginType) {
        putInt("LOGIN_TYPE", loginType);
    }

    /**
     * True until setFirst is called for this version.
     */
    public boolean isFirst(String version) {
        // The version is part of the key, so every new version string starts out as first: after
        // setFirst("1.0"), isFirst("2.0") is still true.
        return sp.getBoolean("FIRST_" + version, true);
    }

    public void setFirst(String version) {
        putBoolean("FIRST_" + version, false);
    }

    public int getDirectionId() {
        return getInt(Constants.DIRECTION_ID);
    }

    public void setDirectionId(int directionId) {
        putInt(Constants.DIRECTION_ID, directionId);
    }

    public String getDirectionTreeJson() {
        return getString(Constants.DIRECTION_TREE_JSON);
    }

    public void setDirectionTreeJson(String json) {
        putString(Constants.DIRECTION_TREE_JSON, json);
    }

    public long getCategoryId() {
        return sp.getLong(Constants.CATEGORY_ID, 0);
    }

    public void setCategoryId(long categoryId) {
        sp.edit().putLong(Constants.CATEGORY_ID, categoryId).apply();
    }

    public long getCategoryChildId() {
        return sp.getLong(Constants.CATEGORY_YISHI_CHILD_ID, 0);
    }

    public void setCategoryChildId(long categoryChildId) {
        sp.edit().putLong(Constants.CATEGORY_YISHI_CHILD_ID, categoryChildId).apply();
    }

    public boolean is234g() {
        // Defaults to false, so mobile-data use stays off until it is enabled.
        return getBoolean(DownloadManager.KEY_USE_IN_3G);
    }

    public void set234g(boolean enable) {
        putBoolean(DownloadManager.KEY_USE_IN_3G, enable);
    }

    public int getTomatoSize() {
        return sp.getInt("TOMATO_SIZE", 0);
    }

    public void setTomatoSize(int size) {
        putInt("TOMATO_SIZE", size);
    }

    public String getEmail() {
        return getString("EMAIL");
    }

    public void setEmail(String email) {
        putString("EMAIL", email);
    }

    public boolean isCancleGift(long uid) {
        // The uid is appended to the key, so each account keeps its own flag: uid 42 reads
        // CANCLE_GIFT42.
        return getBoolean("CANCLE_GIFT" + uid);
    }

    public void setCancleGift(boolean cancle, long uid) {
        putBoolean("CANCLE_GIFT" + uid, cancle);
    }

    public boolean isShowSendLog() {
        return getBoolean("SHOW_SEND_LOG");
    }

    public void setShowLog(boolean show) {
        putBoolean("SHOW_SEND_LOG", show);
    }

    public boolean isAlertLive(String liveName) {
        return getBoolean("ALERT_LIVE" + liveName);
    }

    public void setAlertLive(boolean alert, String liveName) {
        putBoolean("ALERT_LIVE" + liveName, alert);
    }

    public void setAlarmTime(long time) {
        sp.edit().putLong("ALARM_TIME", time).apply();
    }

    public String getLivePCId() {
        return getString("LIVE_PC_ID");
    }

    public void setLivePCId(String id) {
        putString("LIVE_PC_ID", id);
    }

    public boolean isDefaultSkin() {
        // Unlike getBoolean, this defaults to true when never set.
        return sp.getBoolean("DEFAULT_SKIN", true);
    }

    public void setDefaultSkin(boolean defaultSkin) {
        putBoolean("DEFAULT_SKIN", defaultSkin);
    }

    public String getFontSize() {
        return getString("FONT_SIZE");
    }

    public void setFontSize(String size) {
        putString("FONT_SIZE", size);
    }

    public void setUpdateExam(int paperId) {
        putInt("UPDATE_EXAM", paperId);
    }

    public boolean getIsFirstInExam() {
        return sp.getBoolean("FIRST_IN_EXAM", true);
    }

    public void setIsFirstInExam(boolean first) {
        putBoolean("FIRST_IN_EXAM", first);
    }

    /**
     * The order numbers stored under key, or null when there are none.
     */
    public List<String> getIdsList(String key) {
        // The ids are kept as one comma-joined string under "IDS" + key, such as "3,7,12". The
        // split is copied into an ArrayList because the list from Arrays.asList cannot grow or
        // shrink, and applyIds and removeIds change it.
        String ids = getString("IDS" + key);
        return TextUtils.isEmpty(ids) ? null : new ArrayList<>(Arrays.asList(ids.split(",")));
    }

    public void applyIds(String key, int id) {
        List<String> ids = getIdsList(key);
        if (ids == null) ids = new ArrayList<>();
        // There is no duplicate check: calling applyIds(k, 7) twice stores "7,7".
        ids.add(String.valueOf(id));
        putString("IDS" + key, TextUtils.join(",", ids));
    }

    public void removeIds(String key, int id) {
        List<String> ids = getIdsList(key);
        if (ids == null) return;
        // Removes the String, not an index, and only its first occurrence. Removing the last id
        // stores an empty string, which getIdsList reads back as no ids.
        ids.remove(String.valueOf(id));
        putString("IDS" + key, TextUtils.join(",", ids));
    }

    public void applyUserForData(String key, String data) {
        putString("USER_DATA" + key, data);
    }

    public boolean isExternalCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The user's download folder, created when missing.
     */
    public String getUserDownloadRootPath() {
        // External app storage is used only when media is mounted and getExternalFilesDir returns
        // a folder; otherwise internal storage is used.
        File root = isExternalCard() && context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir();
        // Each user gets a folder: uid 42 gives <root>/download/42, and with no uid stored it is
        // download/0.
        File dir = new File(root, "download/" + getUid());
        // mkdirs is harmless when the folder already exists; its result is not checked, so the
        // path comes back either way.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public String getDownloadLivePath(String liveId) {
        return getString("LIVE_PATH" + liveId);
    }

    public void setDownloadLivePath(String liveId, String path) {
        putString("LIVE_PATH" + liveId, path);
    }

    public String getDBPath() {
        // Only builds the path of download.db in the app's database folder; it neither opens nor
        // creates the database.
        return context.getDatabasePath("download.db").getAbsolutePath();
    }
}
