/*
 * Starts offline playback of a tapped song through the shared PlayerState and PlayerService. The
 * queue is replaced only when a different list is tapped.
 */
package com.dorvaza.musongs.mnmsongs;

import android.content.Intent;

import com.dorvaza.musongs.utils.PlayerState;

class OfflineSongClickListener implements app.music.core.interfaces.ItemClickCallback {


    final SongByOfflineActivity activity;

    OfflineSongClickListener(SongByOfflineActivity songByOfflineActivity) {
        this.activity = songByOfflineActivity;
    }

    @Override
    public void onClick(int position, String title) {
        PlayerState.isOnline = false;
        // For a new list, the queue is replaced with this activity's songs and flagged as changed.
        // For the same list, the queue is kept and only the position moves.
        if (!PlayerState.playingListId.equals(activity.listName)) {
            PlayerState.queue.clear();
            PlayerState.queue.addAll(activity.songList);
            PlayerState.playingListId = activity.listName;
            PlayerState.queueChanged = true;
        }
        // This is set after the queue swap, so the position indexes the current list.
        PlayerState.currentPosition = position;
        Intent intent = new Intent(activity, PlayerService.class);
        intent.setAction("action.ACTION_PLAY");
        activity.startService(intent);
    }
}
