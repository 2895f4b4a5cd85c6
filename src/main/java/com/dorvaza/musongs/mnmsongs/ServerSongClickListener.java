package com.dorvaza.musongs.mnmsongs;

import android.content.Intent;

import com.dorvaza.musongs.utils.PlayerState;

class ServerSongClickListener implements app.music.main.listeners.ItemClickCallback {


    final SongByServerPlaylistActivity activity;

    ServerSongClickListener(SongByServerPlaylistActivity songByServerPlaylistActivity) {
        this.activity = songByServerPlaylistActivity;
    }

    @Override
    public void onClick(int position, String title) {
        PlayerState.isOnline = true;
        if (!PlayerState.playingListName.equals(activity.listName)) {
            PlayerState.playingSongs.clear();
            PlayerState.playingSongs.addAll(activity.songList);
            PlayerState.playingListName = activity.listName;
            PlayerState.isNewList = true;
        }
        PlayerState.playPos = position;
        Intent intent = new Intent(activity, PlayerService.class);
        intent.setAction("action.ACTION_PLAY");
        activity.startService(intent);
    }
}
