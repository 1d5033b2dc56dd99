// Stands in for VLC-Android's audio PlaybackService (org.videolan.vlc): no decoding; one per application,
// reached through PlaybackServiceActivity.Helper. It keeps the loaded list, play state, rate and a play clock
// (ms), calls updateProgress each second while playing and end() when a known length is reached.
package org.videolan.vlc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike VLC-Android's PlaybackService, which is an Android Service, this is a plain object and
 * plays no audio. Time is the saved position plus elapsed clock time multiplied by the rate,
 * capped at a known length.
 */
public class PlaybackService {
    public interface Callback {
        void update();

        void updateProgress();

        void end();

        void onMediaEvent(Media.Event event);

        void onMediaPlayerEvent(MediaPlayer.Event event);
    }

    public static class Client {
        public interface Callback {
            void onConnected(PlaybackService service);

            void onDisconnected();
        }
    }

    private static PlaybackService instance;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Callback> callbacks = new ArrayList<>();
    private final List<MediaWrapper> mediaList = new ArrayList<>();
    private int index = -1;
    private boolean playing;
    private long position;
    private long startedAt;
    private float rate = 1f;
    private final Runnable tick = new Runnable() {
        public void run() {
            long length = getLength();
            boolean ended = playing && length > 0 && getTime() >= length;
            if (ended) {
                position = length;
                playing = false;
            }
            for (Callback callback : new ArrayList<>(callbacks)) {
                callback.updateProgress();
                if (ended) {
                    callback.update();
                    callback.end();
                }
            }
            if (playing) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    private PlaybackService(Context context) {
        this.context = context;
    }

    static PlaybackService get(Context context) {
        Context application = context.getApplicationContext();
        // A call with a different application context replaces the instance, which drops its
        // callbacks, list and play state.
        if (instance == null || instance.context != application) {
            instance = new PlaybackService(application);
        }
        return instance;
    }

    public void addCallback(Callback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    public void load(List<MediaWrapper> list, int position) {
        mediaList.clear();
        mediaList.addAll(list);
        index = list.isEmpty() ? -1 : position;
        this.position = 0;
        playing = false;
        play();
    }

    public void play() {
        if (index >= 0 && !playing) {
            startedAt = SystemClock.elapsedRealtime();
            playing = true;
            changed();
        }
    }

    public void pause() {
        if (playing) {
            position = getTime();
            playing = false;
            changed();
        }
    }

    public void stop() {
        mediaList.clear();
        index = -1;
        position = 0;
        playing = false;
        changed();
    }

    private void changed() {
        handler.removeCallbacks(tick);
        for (Callback callback : new ArrayList<>(callbacks)) {
            callback.update();
        }
        if (playing) {
            handler.postDelayed(tick, 1000);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getTime() {
        long time = position + (playing ? (long) ((SystemClock.elapsedRealtime() - startedAt) * rate) : 0);
        long length = getLength();
        return length > 0 ? Math.min(time, length) : time;
    }

    public void setTime(long time) {
        position = Math.max(0, time);
        startedAt = SystemClock.elapsedRealtime();
    }

    /** -1 when nothing is loaded, 0 when the length is unknown. */
    public long getLength() {
        return index < 0 ? -1 : mediaList.get(index).getLength();
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        setTime(getTime());
        this.rate = rate;
    }

    /**
     * The volume is ignored here, whereas VLC's service passes it to the player.
     */
    public void setVolume(int volume) {
    }
}
