/*
 * Receives VodDownLoader download callbacks for live items and records each one as a
 * DownloadStatus in the database from downloadManager.getDb(), keyed by the item id in arg0. After
 * the database write, each callback is forwarded to one optional listener set through
 * setOnDownloadListener. A finished download also has its path stored in SPUtils. getInstance
 * keeps one shared instance, so the Context and DownloadManager passed on the first call are the
 * ones used from then on.
 */
package com.draremex.sifaapplication.common;

import android.content.Context;
import android.util.Log;

import com.gensee.download.VodDownLoader;
import com.draremex.sifaapplication.bean.video.DownloadStatus;
import com.draremex.sifaapplication.utils.SPUtils;

public class LiveDownloadCallbackManager implements VodDownLoader.OnDownloadListener {
    /**
     * Created on the first getInstance call and never replaced, so later arguments have no effect.
     */
    private static LiveDownloadCallbackManager instance;
    /**
     * A single forward target; each setOnDownloadListener replaces it, and while it is null
     * callbacks only update the database.
     */
    private VodDownLoader.OnDownloadListener downloadListener;

    private final Context activity;
    private final DownloadManager downloadManager;

    public LiveDownloadCallbackManager(Context activity, DownloadManager downloadManager) {
        // Only the application context is kept, so the long-lived instance does not hold on to the
        // passed Activity.
        this.activity = activity.getApplicationContext();
        this.downloadManager = downloadManager;
    }

    public static LiveDownloadCallbackManager getInstance(Context activity, DownloadManager downloadManager) {
        if (instance == null) {
            instance = new LiveDownloadCallbackManager(activity, downloadManager);
        }
        return instance;
    }


    @Override
    public void onDLFinish(String arg0, String path) {
        // The path is written to preferences under the item id before the row is marked DONE.
        SPUtils.getInstance(activity).setDownloadLivePath(arg0, path);
        downloadManager.getDb().updateLiveStatus(arg0, DownloadStatus.DONE);
        if (downloadListener != null)
            downloadListener.onDLFinish(arg0, path);
        Log.v("LiveDownload:", "manage完成");
    }

    @Override
    public void onDLPrepare(String arg0) {
        downloadManager.getDb().updateLiveStatus(arg0, DownloadStatus.LOADING);
        if (downloadListener != null)
            downloadListener.onDLPrepare(arg0);
        Log.v("LiveDownload:", "manageprepare");
    }

    @Override
    public void onDLPosition(String arg0, int arg1) {
        // arg1 is stored with the LOADING status and also forwarded.
        downloadManager.getDb().updateLiveStatus(arg0, DownloadStatus.LOADING, arg1);
        if (downloadListener != null)
            downloadListener.onDLPosition(arg0, arg1);
        Log.v("LiveDownload:", "manage" + arg1);
    }

    @Override
    public void onDLStart(String arg0) {
        downloadManager.getDb().updateLiveStatus(arg0, DownloadStatus.LOADING);
        if (downloadListener != null)
            downloadListener.onDLStart(arg0);
    }

    @Override
    public void onDLStop(String arg0) {
        // A stop from the downloader is recorded as PAUSE, not as a deletion.
        downloadManager.getDb().updateLiveStatus(arg0, DownloadStatus.PAUSE);
        if (downloadListener != null)
            downloadListener.onDLStop(arg0);
    }

    @Override
    public void onDLError(String arg0, int arg1) {
        // Only the ERROR status is stored; the code in arg1 is just forwarded.
        downloadManager.getDb().updateLiveStatus(arg0, DownloadStatus.ERROR);
        if (downloadListener != null)
            downloadListener.onDLError(arg0, arg1);
        Log.v("LiveDownload:", "manage---error");
    }


    /**
     * Passing null turns off forwarding.
     */
    public void setOnDownloadListener(VodDownLoader.OnDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

}
