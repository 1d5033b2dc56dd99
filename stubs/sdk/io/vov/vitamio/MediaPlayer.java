// Stands in for Vitamio's MediaPlayer (io.vov.vitamio.MediaPlayer): the prepared callback type; the length of
// a stream is not known without decoding, so getDuration() is 0; the speed is ignored.
package io.vov.vitamio;

public class MediaPlayer {
    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }

    public long getDuration() {
        return 0;
    }

    public void setPlaybackSpeed(float speed) {
    }
}
