/*
 * Save handler for the song picker: each selected song is either updated or added to the playlist,
 * depending on whether the picker's type equals the edit string, and the screen then closes. With
 * nothing selected it only toasts and stays open.
 */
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
        ArrayList<SongItem> selectedSongs = activity.adapter.getSelectedSongs();
        if (selectedSongs.size() > 0) {

            for (int i = 0; i < selectedSongs.size(); i++) {

                if (activity.type.equals(activity.getString(R.string.edit))) {
                    // Edit mode works by song id alone; playlistId is not used on this path.
                    activity.dbHelper.updateSong(selectedSongs.get(i).getId(), false);
                } else {
                    activity.dbHelper.addToPlaylist(selectedSongs.get(i), activity.playlistId, false);
                }

            }

            activity.finish();
        } else {
            Toast.makeText(activity, activity.getString(R.string.select_song), Toast.LENGTH_SHORT).show();
        }
    }
}
