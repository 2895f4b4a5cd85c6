/*
 * Play handler for the offline playlist: it marks playback as offline, loads the playlist into the
 * shared queue when another list is playing, sets the clicked position and sends ACTION_PLAY to
 * PlayerService.
 */
package com.dorvaza.musongs.mnmsongs;

import android.content.Intent;

import com.dorvaza.musongs.utils.PlayerState;

import app.music.core.interfaces.ItemClickCallback;

class OffPlaylistPlayListener implements ItemClickCallback {
    final SongByOFFPlaylistActivity activity;

    OffPlaylistPlayListener(SongByOFFPlaylistActivity songByOFFPlaylistActivity) {
        this.activity = songByOFFPlaylistActivity;
    }

    @Override
    public void onClick(int position, String value) {
        PlayerState.isOnline = false;

        // The queue is rebuilt only when playingListId differs, so playing another song of the
        // same list keeps the queue and leaves queueChanged as it was; playingListId must be
        // non-null.
        if (!PlayerState.playingListId.equals(activity.listId)) {
            PlayerState.queue.clear();
            PlayerState.queue.addAll(activity.songList);
            PlayerState.playingListId = activity.listId;
            PlayerState.queueChanged = true;
        }

        PlayerState.currentPosition = position;

        Intent playIntent = new Intent(activity, PlayerService.class);
        playIntent.setAction("action.ACTION_PLAY");
        activity.startService(playIntent);
    }
}
