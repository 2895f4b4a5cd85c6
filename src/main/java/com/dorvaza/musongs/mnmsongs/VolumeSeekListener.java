/*
 * Seek bar listener that sets the music stream volume straight from the bar's progress on every
 * change, whether or not the user made it; touch start and stop are ignored.
 */
package com.dorvaza.musongs.mnmsongs;

import android.media.AudioManager;
import android.widget.SeekBar;

class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final BaseActivity activity;
    final AudioManager audioManager;

    VolumeSeekListener(BaseActivity baseActivity, AudioManager audioManager) {
        this.activity = baseActivity;
        this.audioManager = audioManager;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // Progress is used as a raw volume index, so the bar's maximum has to match the stream's
        // maximum volume; flags of 0 show no system volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress,
                0);
    }
}
