/*
 * Plays one audio stream at a time for bound clients through a single MediaPlayer that exists from
 * onCreate to onDestroy. A client binds, gets the service from AudioPlayerBinder.getService and
 * registers an AudioPlayerListener, then loads a URL. setAudioDataFromNet prepares in the
 * background and starts playing in onPrepared, while setPlayData prepares on the calling thread
 * and starts at once. Prepared, completion and info events are passed straight to the listener, so
 * the listener has to be set before any data is loaded.
 */
package com.draremex.sifaapplication.common;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

public class AudioPlayService extends Service implements
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener{
    /**
     * Created in onCreate, then released and set to null in onDestroy.
     */
    private MediaPlayer audioPlayer;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new AudioPlayerBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        audioPlayer = new MediaPlayer();
        audioPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        audioPlayer.setOnPreparedListener(this);
        audioPlayer.setOnCompletionListener(this);
        audioPlayer.setOnInfoListener(this);
        audioPlayer.setOnBufferingUpdateListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }
    public void setAudioDataFromNet(String dataUrl){
        try{
            // reset puts the player back in the idle state, the only state where setDataSource is
            // allowed, so a new URL can replace one that is already loaded or playing; any failure
            // is only printed.
            audioPlayer.reset();
            audioPlayer.setDataSource(dataUrl);
            // prepareAsync returns at once; playback begins later in onPrepared.
            audioPlayer.prepareAsync();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    public void setPlayData(String dataUrl){
        try{
            audioPlayer.reset();
            audioPlayer.setDataSource(dataUrl);
            // prepare blocks the calling thread until the stream is ready, so for a network URL
            // this call waits on the network.
            audioPlayer.prepare();
            audioPlayer.start();
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
    public boolean isPlaying(){
        return audioPlayer.isPlaying();
    }
    public void startPlay(){
        if (!audioPlayer.isPlaying())
        audioPlayer.start();
    }
    public void pausePlay(){
        if (audioPlayer.isPlaying()) {
            audioPlayer.pause();
        }
    }
    public void  stopPlay(){
        // After stop, the player needs another setAudioDataFromNet or setPlayData before startPlay
        // can play again.
        audioPlayer.stop();
    }
    public void seekTo(int progress){
        // The position is in milliseconds, the same unit getCurrentPosition returns.
        audioPlayer.seekTo(progress);
    }
    public int getCurrentPosition(){
        return audioPlayer.getCurrentPosition();
    }

    @Override
    public void onDestroy() {
        if(audioPlayer != null){
            try {
                // stop throws IllegalStateException in states where stopping is not allowed, such
                // as idle; catching it lets release still run.
                audioPlayer.stop();
            } catch (IllegalStateException ex) {
                ex.printStackTrace();
            }
            audioPlayer.release();
            audioPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        Log.v("AUDIOPLAY:", "service---uuuuuu");
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        Log.v("AUDIOPLAY:", "service---info");
        listener.onInfo(mp,what,extra);
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        listener.onCompletion(mp);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.v("AUDIOPLAY:", "service---prepared");
        audioPlayer.setVolume(1.5f,1.5f);
        audioPlayer.start();
        listener.onPrepared(mp);
    }

    private AudioPlayerListener listener;
    public void setAudioPlayerListener(AudioPlayerListener listener){
        this.listener = listener;
    }
    public  interface AudioPlayerListener{
        public void onPrepared(MediaPlayer mp);
        public void onCompletion(MediaPlayer mp);
        public void onInfo(MediaPlayer mp, int what, int extra);
    }
    public class AudioPlayerBinder extends Binder {
        public AudioPlayService getService(){
            return AudioPlayService.this;
        }
    }
}
