// Stands in for the GenSee live player (com.gensee.player.Player): no room is reached; join reports onInit,
// onJoin (0 = joined) and onVideoBegin on the main thread, leave reports onLeave. The public chat of each webcast
// id is kept for its replay (VODPlayer).
package com.gensee.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSImplChatView;
import com.gensee.view.GSVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Player {
    public interface OnChatListener {
        void onPublicChat(ChatMsg msg);

        void onPrivateChat(ChatMsg msg);

        void onReward(int amount);
    }

    public interface OnPlayerListener {
        void onInit();

        void onLiveText(String text);

        void onLiving(boolean living);

        void onCallBegin(boolean begin);

        void onVideoBegin();

        void onVideoEnd();

        void onAudioBegin();

        void onAudioEnd();

        void onErr(int code);

        void onStart();

        void onBufPercentUpdate(int percent);

        void onJoin(int result);

        void onLeave(int reason);

        void onCacheing(boolean caching);
    }

    private static final Map<String, List<ChatMsg>> CHAT_HISTORY = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String webcastId;
    private OnPlayerListener listener;
    private OnChatListener chatListener;

    public void setGSVideoView(GSVideoView view) {
    }

    public void setGSDocViewGx(GSDocViewGx view) {
    }

    public void setGSChatView(GSImplChatView view) {
    }

    public void setOnChatListener(OnChatListener listener) {
        chatListener = listener;
    }

    public void join(Context context, InitParam param, final OnPlayerListener listener) {
        this.listener = listener;
        webcastId = param.getLiveId();
        handler.post(new Runnable() {
            public void run() {
                if (Player.this.listener == listener) {
                    listener.onInit();
                    listener.onJoin(0);
                    listener.onVideoBegin();
                }
            }
        });
    }

    /** Delivers a public chat message from the room to the chat listener. */
    public void receiveChat(ChatMsg msg) {
        CHAT_HISTORY.computeIfAbsent(webcastId, id -> new ArrayList<>()).add(msg);
        if (chatListener != null) {
            chatListener.onPublicChat(msg);
        }
    }

    /** The public chat the webcast has had, oldest first. */
    public static List<ChatMsg> getChatHistory(String webcastId) {
        return new ArrayList<>(CHAT_HISTORY.getOrDefault(webcastId, new ArrayList<>()));
    }

    public void leave() {
        OnPlayerListener left = listener;
        listener = null;
        if (left != null) {
            left.onLeave(0);
        }
    }

    public void release(Context context) {
        listener = null;
        chatListener = null;
    }

    /** The listener is the app's IDCGroupChangeListener; no line list exists here, so nothing is reported. */
    public void setIdcId(String idcId, Object listener) {
    }
}
