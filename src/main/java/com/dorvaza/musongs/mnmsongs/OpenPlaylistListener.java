/*
 * Opens the song picker for a playlist row: a click at a list position launches the song selection
 * screen with the target playlist id, the playlist type label and the id of the tapped playlist.
 */
package com.dorvaza.musongs.mnmsongs;

import android.content.Intent;

import app.music.common.listeners.ItemActionCallback;

class OpenPlaylistListener implements ItemActionCallback {
    final Add2OfflinePlaylistActivity activity;

    OpenPlaylistListener(Add2OfflinePlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onClick(int position) {

        Intent intent = new Intent(activity, SelectSongActivity.class);
        intent.putExtra("pid", activity.playlistId);
        intent.putExtra("type", activity.getString(R.string.playlist));
        // The position indexes activity.playlists, so it must lie within that list's bounds.
        intent.putExtra("play_id", activity.playlists.get(position).getId());
        activity.startActivity(intent);
    }
}
