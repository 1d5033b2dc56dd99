// Stands in for the GenSee VOD site (com.gensee.vod.VodSite): no server is asked; getVodObject reports
// onStart and onSuccess on the main thread.
package com.gensee.vod;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.VodObject;
import com.gensee.taskret.OnTaskRet;

import java.util.List;

public class VodSite {
    public interface VodListener {
        void onSuccess(VodObject vodObject);

        void onStart();

        void onFailed(String error);
    }

    public abstract static class OnPlayListener {
        public void onPlayStart() {
        }

        public void onPlayReconnecting() {
        }

        public void onPlayPrepared() {
        }

        public void onPlayPaused() {
        }

        public void onPlayFail(int code) {
        }

        public void onPlayFinish() {
        }

        public void onPlayError(int code) {
        }

        public void onPlayStop() {
        }

        public void onPlaySeekTime(long time) {
        }

        public void onPlayCacheing(boolean start) {
        }

        public void onInit() {
        }

        public void onSyncComplete() {
        }

        public void onBufPercentUpdate(int percent) {
        }

        public void onChat(List<ChatMsg> chatMsgs) {
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private VodListener listener;

    public VodSite(Context context) {
    }

    /**
     * The callback runs at once on the calling thread with success, code 0 and a null message, and
     * nothing is initialised. onTaskRet is never given false here.
     */
    public static void init(Context context, OnTaskRet ret) {
        ret.onTaskRet(true, 0, null);
    }

    public void setVodListener(VodListener listener) {
        this.listener = listener;
    }

    /**
     * The param is not read. Any ids, even empty or wrong ones, end in onStart and then onSuccess
     * with a new empty VodObject, so onFailed is never called by this stub.
     */
    public void getVodObject(InitParam param) {
        handler.post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onStart();
                    listener.onSuccess(new VodObject());
                }
            }
        });
    }

    /**
     * Dropping the listener and every queued post means a getVodObject that is still pending never
     * reports after stop.
     */
    public void stop() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
