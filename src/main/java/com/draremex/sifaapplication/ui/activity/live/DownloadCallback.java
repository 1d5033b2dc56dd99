/*
 * Download listener base that gives an empty body to each of the six OnDownloadListener callbacks,
 * so a subclass overrides only the ones it cares about. It adds two abstract hooks, onGetVodObject
 * and onStart, that every subclass must implement.
 */
package com.draremex.sifaapplication.ui.activity.live;

import com.gensee.download.VodDownLoader;
import com.gensee.entity.VodObject;

/**
 * Download listener LiveActivity hands to LiveDownloadCallbackManager; it only adds the two hooks
 * LiveActivity overrides.
 */
public abstract class DownloadCallback implements VodDownLoader.OnDownloadListener {

    public abstract void onGetVodObject(VodObject vodObject);

    public abstract void onStart();

    @Override
    public void onDLPrepare(String vodId) {
    }

    @Override
    public void onDLStart(String vodId) {
    }

    @Override
    public void onDLPosition(String vodId, int percent) {
    }

    @Override
    public void onDLFinish(String vodId, String path) {
    }

    @Override
    public void onDLError(String vodId, int errorCode) {
    }

    @Override
    public void onDLStop(String vodId) {
    }
}
