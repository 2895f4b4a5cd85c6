/*
 * Callback for loading a queue: onStart sets the load status to "0", and onEnd, given a "1" result
 * with at least one song, replaces the player queue and starts playback from its first entry
 * through PlayerService.
 */
package com.dorvaza.musongs.mnmsongs;

import android.content.Intent;

import com.dorvaza.musongs.utils.PlayerState;

import java.util.ArrayList;

import app.music.core.interfaces.SongListener;
import app.model.SongItem;

class BaseQueueLoadListener implements SongListener {
    final BaseActivity activity;

    BaseQueueLoadListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onEnd(String result, ArrayList<SongItem> itemList) {
        // Any other result, or an empty list, leaves the current queue and playback untouched.
        if (result.equals("1") && itemList.size() > 0) {
            PlayerState.isOnline = true;
            PlayerState.queue.clear();
            PlayerState.queue.addAll(itemList);
            PlayerState.currentPosition = 0;
            Intent playIntent = new Intent(activity, PlayerService.class);
            playIntent.setAction("action.ACTION_PLAY");
            activity.startService(playIntent);
        }
    }

    @Override
    public void onStart() {
        PlayerState.queueLoadStatus = "0";
    }
}
