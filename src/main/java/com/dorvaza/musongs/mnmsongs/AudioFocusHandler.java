/*
 * Pauses playback on transient or permanent audio focus loss by toggling the service; other focus
 * changes, regaining focus included, do nothing.
 */
package com.dorvaza.musongs.mnmsongs;

import android.media.AudioManager;

class AudioFocusHandler implements AudioManager.OnAudioFocusChangeListener {

    final PlayerService service;

    AudioFocusHandler(PlayerService service) {
        this.service = service;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        try {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
                    || focusChange == AudioManager.AUDIOFOCUS_LOSS) {

                // Pause playback
                if (PlayerService.player.isPlaying()) {
                    // Guarded by isPlaying, since toggling an already paused player would start it
                    // again.
                    service.togglePlay();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
