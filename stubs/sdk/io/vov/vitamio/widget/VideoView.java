// Stands in for Vitamio's VideoView (io.vov.vitamio.widget.VideoView): shows nothing but keeps the Uri,
// play state and a play clock (ms); setVideoURI reports onPrepared on the main thread.
package io.vov.vitamio.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import io.vov.vitamio.MediaPlayer;

/**
 * No video is decoded: the position is the saved offset plus wall-clock time since start(), so it
 * runs past any real length, onPrepared fires for every Uri, and setVideoQuality is ignored,
 * unlike Vitamio's view.
 */
public class VideoView extends View {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer.OnPreparedListener listener;
    private Uri uri;
    private boolean playing;
    private long position;
    private long startedAt;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        this.listener = listener;
    }

    public void setVideoURI(Uri uri) {
        this.uri = uri;
        position = 0;
        playing = false;
        handler.post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onPrepared(new MediaPlayer());
                }
            }
        });
    }

    public void start() {
        if (uri != null && !playing) {
            startedAt = SystemClock.elapsedRealtime();
            playing = true;
        }
    }

    public void pause() {
        position = getCurrentPosition();
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getCurrentPosition() {
        return position + (playing ? SystemClock.elapsedRealtime() - startedAt : 0);
    }

    public void seekTo(long millis) {
        position = millis;
        startedAt = SystemClock.elapsedRealtime();
    }

    public void setVideoQuality(int quality) {
    }
}
