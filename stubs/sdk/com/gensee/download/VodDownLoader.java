// Stands in for the GenSee recording downloader (com.gensee.download.VodDownLoader), one per application: fetches
// nothing; a started download reports prepare and start on the main thread, and position 100 and finish (with a
// path under files/gensee) three seconds later unless it was stopped or deleted meanwhile.
package com.gensee.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class VodDownLoader {
    public interface OnDownloadListener {
        void onDLPrepare(String vodId);

        void onDLStart(String vodId);

        void onDLPosition(String vodId, int percent);

        void onDLFinish(String vodId, String path);

        void onDLError(String vodId, int code);

        void onDLStop(String vodId);
    }

    private static VodDownLoader instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final Set<String> queued = new LinkedHashSet<>();
    private final Set<String> running = new LinkedHashSet<>();
    private OnDownloadListener listener;

    private VodDownLoader(Context context) {
        this.context = context;
    }

    public static VodDownLoader instance(Context context, String userId, OnDownloadListener listener, String folder) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new VodDownLoader(context.getApplicationContext());
        }
        instance.listener = listener;
        return instance;
    }

    public void setAutoDownloadNext(boolean autoDownloadNext) {
    }

    /** Resumes every queued download that is not running. */
    public void download() {
        for (String vodId : new ArrayList<>(queued)) {
            if (!running.contains(vodId)) {
                start(vodId);
            }
        }
    }

    /** 0 started, 1 already downloading, 5 no id. */
    public int download(String vodId) {
        if (TextUtils.isEmpty(vodId)) {
            return 5;
        }
        if (running.contains(vodId)) {
            return 1;
        }
        queued.add(vodId);
        start(vodId);
        return 0;
    }

    private void start(final String vodId) {
        running.add(vodId);
        handler.post(new Runnable() {
            public void run() {
                if (running.contains(vodId) && listener != null) {
                    listener.onDLPrepare(vodId);
                    listener.onDLStart(vodId);
                }
            }
        });
        handler.postDelayed(new Runnable() {
            public void run() {
                if (!running.remove(vodId) || listener == null) {
                    return;
                }
                queued.remove(vodId);
                listener.onDLPosition(vodId, 100);
                listener.onDLFinish(vodId, new File(context.getFilesDir(), "gensee/" + vodId + "/" + vodId).getPath());
            }
        }, 3000);
    }

    public void stop(String vodId) {
        if (running.remove(vodId) && listener != null) {
            listener.onDLStop(vodId);
        }
    }

    public void delete(String vodId) {
        queued.remove(vodId);
        running.remove(vodId);
    }

    public void release() {
        running.clear();
        listener = null;
    }
}
