package com.dorvaza.musongs.mnmsongs;

import android.media.AudioManager;

class AudioFocusHandler implements AudioManager.OnAudioFocusChangeListener {

    final PlayerService service;

    AudioFocusHandler(PlayerService service) {
        this.service = service;
    }

    @Override
    public void onAudioFocusChange(int i) {
        try {
            if (i == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
                    || i == AudioManager.AUDIOFOCUS_LOSS) {

                // Pause playback
                if (PlayerService.player.isPlaying()) {
                    service.togglePlay();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
