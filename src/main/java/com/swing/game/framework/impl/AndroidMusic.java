/*
 * Plays one asset track through a MediaPlayer, using isPrepared to follow the player's own states.
 * The constructor prepares the player; stop and the completion callback both leave it stopped and
 * clear the flag. play prepares again before starting when the flag is clear. The flag is changed
 * under this object's lock.
 */
package com.swing.game.framework.impl;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.util.Log;

import com.swing.game.framework.Music;

/**
 * Music track over a MediaPlayer. After stop or the end of the track, play prepares it again.
 */
public class AndroidMusic implements Music, OnCompletionListener {
    private static final String TAG = "AndroidMusic";
    MediaPlayer mediaPlayer;
    boolean isPrepared = false;

    /**
     * Any failure here, prepare included, becomes a RuntimeException, so a returned object is
     * always prepared.
     */
    public AndroidMusic(AssetFileDescriptor assetDescriptor) {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(assetDescriptor.getFileDescriptor(),
                    assetDescriptor.getStartOffset(),
                    assetDescriptor.getLength());
            mediaPlayer.prepare();
            isPrepared = true;
            mediaPlayer.setOnCompletionListener(this);
        } catch (Exception e) {
            throw new RuntimeException("Couldn't load music", e);
        }
    }

    @Override
    public void dispose() {
        // Stops only while playing; after release frees the player, no method may be called.
        if (mediaPlayer.isPlaying())
            mediaPlayer.stop();
        mediaPlayer.release();
    }

    @Override
    public boolean isLooping() {
        return mediaPlayer.isLooping();
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public boolean isStopped() {
        // True from stop or the end of the track until the next play.
        return !isPrepared;
    }

    @Override
    public void pause() {
        if (mediaPlayer.isPlaying())
            mediaPlayer.pause();
    }

    @Override
    public void play() {
        // A second play while playing is ignored.
        if (mediaPlayer.isPlaying())
            return;

        try {
            synchronized (this) {
                if (!isPrepared)
                    mediaPlayer.prepare();
                isPrepared = true;
                mediaPlayer.start();
            }
        } catch (Exception e) {
            // A failed prepare or start is only logged, so the track stays silent and the game
            // goes on.
            Log.v(TAG, "error message" + e.getMessage());
        }
    }

    @Override
    public void setLooping(boolean isLooping) {
        mediaPlayer.setLooping(isLooping);
    }

    @Override
    public void setVolume(float volume) {
        mediaPlayer.setVolume(volume, volume);
    }

    @Override
    public void stop() {
        mediaPlayer.stop();
        synchronized (this) {
            isPrepared = false;
        }
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        // Stopping at the end puts the player in the state that needs prepare, which play then
        // does.
        mediaPlayer.stop();
        synchronized (this) {
            isPrepared = false;
        }
    }
}
