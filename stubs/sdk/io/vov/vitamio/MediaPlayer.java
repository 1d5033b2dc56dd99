// Stands in for Vitamio's MediaPlayer (io.vov.vitamio.MediaPlayer): the prepared callback type; the length of
// a stream is not known without decoding, so getDuration() is 0, and the speed is only kept.
package io.vov.vitamio;

public class MediaPlayer {
    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }

    private float speed = 1f;

    public long getDuration() {
        return 0;
    }

    public void setPlaybackSpeed(float speed) {
        this.speed = speed;
    }
}
