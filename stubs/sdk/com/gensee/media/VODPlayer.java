// Stands in for the GenSee VOD player (com.gensee.media.VODPlayer): decodes nothing but keeps a play clock
// (milliseconds; length unknown, so 0) and reports init/prepared/start, pause, seek and stop to the listener;
// a replay played by its webcast id then reports that webcast's chat (Player) as its chat history.
package com.gensee.media;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.gensee.entity.ChatMsg;
import com.gensee.player.Player;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.gensee.vod.VodSite;

import java.util.List;

public class VODPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private VodSite.OnPlayListener listener;
    private boolean playing;
    private long position;
    private long startedAt;

    public void setGSVideoView(GSVideoView view) {
    }

    public void setGSDocViewGx(GSDocViewGx view) {
    }

    public void play(String path, final VodSite.OnPlayListener listener, String recordId, boolean isLive) {
        this.listener = listener;
        position = 0;
        playing = false;
        resume();
        handler.post(new Runnable() {
            public void run() {
                if (VODPlayer.this.listener == listener) {
                    listener.onInit();
                    listener.onPlayPrepared();
                    listener.onPlayStart();
                    List<ChatMsg> history = Player.getChatHistory(path);
                    if (!history.isEmpty()) {
                        listener.onChat(history);
                    }
                }
            }
        });
    }

    /** Returns false when nothing is loaded (never played, or stopped/released). */
    public boolean pause() {
        if (listener == null) {
            return false;
        }
        position = getCurrentPosition();
        playing = false;
        listener.onPlayPaused();
        return true;
    }

    public void resume() {
        if (!playing) {
            startedAt = SystemClock.elapsedRealtime();
            playing = listener != null;
        }
    }

    public void stop() {
        VodSite.OnPlayListener stopped = listener;
        release();
        if (stopped != null) {
            stopped.onPlayStop();
        }
    }

    public void release() {
        listener = null;
        playing = false;
        position = 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getDuration() {
        return 0;
    }

    public long getCurrentPosition() {
        return position + (playing ? SystemClock.elapsedRealtime() - startedAt : 0);
    }

    public void seekTo(int millis, OnTaskRet ret) {
        position = millis;
        startedAt = SystemClock.elapsedRealtime();
        if (listener != null) {
            listener.onPlaySeekTime(millis);
        }
        if (ret != null) {
            ret.onTaskRet(true, 0, null);
        }
    }

    /**
     * The speed is ignored, and success is reported through ret. The play clock keeps counting
     * real elapsed time, whereas the GenSee player changes how fast playback runs.
     */
    public void setSpeed(PlaySpeed speed, OnTaskRet ret) {
        if (ret != null) {
            ret.onTaskRet(true, 0, null);
        }
    }
}
