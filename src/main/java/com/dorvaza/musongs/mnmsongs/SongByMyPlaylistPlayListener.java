/*
 * Play handler for a personal playlist: it marks playback as online, copies the playlist into the
 * shared queue if a different list is playing, then sets the clicked position and sends
 * ACTION_PLAY to PlayerService.
 */
package com.dorvaza.musongs.mnmsongs;

import android.content.Intent;

import com.dorvaza.musongs.utils.PlayerState;

import app.music.core.interfaces.ItemClickCallback;

class SongByMyPlaylistPlayListener implements ItemClickCallback {
    final SongByMyPlaylistActivity activity;

    SongByMyPlaylistPlayListener(SongByMyPlaylistActivity songByMyPlaylistActivity) {
        this.activity = songByMyPlaylistActivity;
    }

    @Override
    public void onClick(int position, String value) {
        PlayerState.isOnline = true;

        // playingListId must be non-null; when it equals listId the queue is kept and queueChanged
        // stays as it was.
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
