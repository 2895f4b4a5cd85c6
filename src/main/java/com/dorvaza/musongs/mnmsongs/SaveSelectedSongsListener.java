package com.dorvaza.musongs.mnmsongs;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import app.model.SongItem;

class SaveSelectedSongsListener implements View.OnClickListener {

    final SelectSongActivity activity;

    SaveSelectedSongsListener(SelectSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ArrayList<SongItem> songItemArrayList = activity.adapter.getSelectedSongs();
        if (songItemArrayList.size() > 0) {

            for (int count = 0; count < songItemArrayList.size(); count++) {

                if (activity.type.equals(activity.getString(R.string.edit))) {
                    activity.dbHelper.updateSong(songItemArrayList.get(count).getId(), false);
                } else {
                    activity.dbHelper.addToPlaylist(songItemArrayList.get(count), activity.playlistId, false);
                }

            }

            activity.finish();
        } else {
            Toast.makeText(activity, activity.getString(R.string.select_song), Toast.LENGTH_SHORT).show();
        }
    }
}
