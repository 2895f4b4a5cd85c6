/*
 * Offers three ways to add songs to the playlist whose id arrives as the "pid" extra: from all
 * songs, from recent songs, or from another saved playlist. The listener classes receive this
 * activity and can read playlistId and playlists from it.
 */
package com.dorvaza.musongs.mnmsongs;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorvaza.musongs.utils.PlaylistDb;

import java.util.ArrayList;

import app.adapter.PlaylistAdapter;
import app.model.Playlist;

public class Add2OfflinePlaylistActivity extends AppCompatActivity {

    String playlistId;
    ArrayList<Playlist> playlists;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add2_offline_playlist);
        setTitle(getString(R.string.add_songs));

        // Null when the starting intent carries no pid extra.
        playlistId = getIntent().getStringExtra("pid");
        playlists = new PlaylistDb(this).getPlaylists(false);

        findViewById(R.id.btn_add2_songs).setOnClickListener(new OpenSongsListener(this));
        findViewById(R.id.btn_add2_recent).setOnClickListener(new OpenRecentListener(this));

        RecyclerView recyclerView = findViewById(R.id.rv_add2_playlists);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The playlists are shown in a vertical list, and a tap is passed to OpenPlaylistListener.
        recyclerView.setAdapter(new PlaylistAdapter(this, playlists, new OpenPlaylistListener(this), false));
    }
}
