/*
 * Sends a seek command to the player service when the user lets go of the seek bar, turning the
 * bar's progress into a position within the current track.
 */
package com.dorvaza.musongs.mnmsongs;

import android.content.Intent;
import android.widget.SeekBar;

import com.dorvaza.musongs.utils.PlayerState;

class BaseSeekStopListener implements SeekBar.OnSeekBarChangeListener {
    final BaseActivity activity;

    BaseSeekStopListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        // Only the final position on release is acted on, because progress changes during the drag
        // are ignored below.
        int prog = seekBar.getProgress();
        try {
            Intent playIntent = new Intent(activity, PlayerService.class);
            playIntent.setAction("action.ACTION_SEEKTO");
            // The track length comes from the shared queue at currentPosition, converted to
            // milliseconds. An index outside the queue throws and is caught below, so no seek is
            // sent.
            playIntent.putExtra("seekto", activity.apiClient.getSeekPosition(prog,
                    activity.apiClient.convertToMillis(PlayerState.queue.get(PlayerState.currentPosition).getDuration())));
            activity.startService(playIntent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
    }
}
