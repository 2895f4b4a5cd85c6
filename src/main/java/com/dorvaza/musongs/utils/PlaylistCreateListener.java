/*
 * Handles the create-playlist click, saving the typed name only when it is not blank. It rebuilds
 * the caller's playlist list from the database, refreshes the adapter and shows the list. Finally
 * it confirms with a toast and clears the name box.
 */
package com.dorvaza.musongs.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.adapter.PlaylistAdapter;

import com.dorvaza.musongs.mnmsongs.R;

import java.util.ArrayList;

class PlaylistCreateListener implements View.OnClickListener {
    final ApiClient helper;
    final EditText playlistName;
    final ArrayList playlists;
    final Boolean online;
    final PlaylistAdapter adapter;
    final TextView emptyText;
    final RecyclerView recyclerView;


    PlaylistCreateListener(ApiClient helper, EditText playlistName, ArrayList playlists, Boolean online, PlaylistAdapter adapter, TextView emptyText, RecyclerView recyclerView) {
        this.helper = helper;
        this.playlistName = playlistName;
        this.playlists = playlists;
        this.online = online;
        this.adapter = adapter;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onClick(View view) {
        // Whitespace-only names are rejected here, but the untrimmed text is what gets saved.
        if (!this.playlistName.getText().toString().trim().isEmpty()){
            // Store the new playlist and show the updated list
            this.playlists.clear();
            this.playlists.addAll(this.helper.dbHelper.addPlaylist(this.playlistName.getText().toString(), this.online));
            this.adapter.refreshList();
            emptyText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            Toast.makeText(helper.context, helper.context.getString(R.string.playlist_added), Toast.LENGTH_SHORT).show();
            // After clearing, a second click without new text gets the enter-name prompt instead
            // of adding the name again.
            this.playlistName.setText("");
        }else {
            Toast.makeText(helper.context, helper.context.getString(R.string.enter_playlist_name), Toast.LENGTH_SHORT).show();
        }

    }
}
