/*
 * Started service that owns the single MiniPlayer, exposes it through a static field, and turns
 * intent actions into play, toggle, seek and stop calls. Audio focus is requested on play and
 * abandoned when the service is destroyed.
 */
package com.dorvaza.musongs.mnmsongs;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.IBinder;

import com.dorvaza.musongs.utils.PlayerState;

public class PlayerService extends Service {

    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever the service is not alive.
     */
    public static MiniPlayer player;

    AudioManager audioManager;
    AudioFocusHandler focusHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        player = new MiniPlayer(this);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        focusHandler = new AudioFocusHandler(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent.getAction();
        if ("action.ACTION_PLAY".equals(action)) {
            // Focus is requested before playback starts; the request's result is not checked, so
            // playback begins either way.
            audioManager.requestAudioFocus(focusHandler, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            // Plays whatever index PlayerState.currentPosition holds, so callers set the queue and
            // position before sending this action.
            player.playAt(PlayerState.currentPosition);
        } else if ("action.ACTION_TOGGLE".equals(action)) {
            togglePlay();
        } else if ("action.ACTION_SEEKTO".equals(action)) {
            // Missing "seekto" extra seeks to 0; MiniPlayer ignores the seek until the track is
            // prepared.
            player.seekTo(intent.getIntExtra("seekto", 0));
        } else if ("action.ACTION_STOP".equals(action)) {
            player.pause();
            // stopSelf leads to onDestroy, which releases the player.
            stopSelf();
        }
        // Unrecognised actions are ignored.
        return START_NOT_STICKY;
    }

    public void togglePlay() {
        if (player.isPlaying()) {
            player.pause();
        } else {
            // resume only starts a prepared track, so toggling before preparation finishes does
            // nothing.
            player.resume();
        }
    }

    @Override
    public void onDestroy() {
        audioManager.abandonAudioFocus(focusHandler);
        player.release();
        // Cleared after release so other code cannot reach the freed player through the static
        // field.
        player = null;
        super.onDestroy();
    }
}
