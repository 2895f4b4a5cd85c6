/*
 * Shows the songs of one album taken from the songs already held in PlayerState.songList, with no
 * network load. onCreate reads the id, name and type extras and keeps each song whose album equals
 * id. It binds those songs to an offline-mode SongsAdapter, and the options menu adds a search
 * view driven by OfflineSearchListener.
 */
package com.dorvaza.musongs.mnmsongs;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.View;

import com.dorvaza.musongs.utils.PlayerState;

import java.util.ArrayList;

import app.adapter.SongsAdapter;
import app.model.SongItem;
import app.music.core.interfaces.ItemClickCallback;

public class SongByOfflineActivity extends BaseActivity {

    RecyclerView recyclerView;
    SongsAdapter adapter;
    SearchView searchView;
    ItemClickCallback clickListener;

    ArrayList<SongItem> songList;
    String id, name, type, listName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_song_by_cat, findViewById(R.id.content_frame));

        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        type = getIntent().getStringExtra("type");
        // listName joins type and id, so type "albums" with id "7" gives "albums7".
        listName = type + id;
        setTitle(name);

        clickListener = new OfflineSongClickListener(this);
        songList = new ArrayList<>();
        for (SongItem song : PlayerState.songList) {
            if (song.getAlbum().equals(id)) {
                songList.add(song);
            }
        }

        // The list is filled synchronously above, so the progress bar is hidden at once.
        findViewById(R.id.pb_song_by_cat).setVisibility(View.GONE);
        recyclerView = findViewById(R.id.rv_song_by_cat);
        apiClient.setupList(recyclerView);
        adapter = new SongsAdapter(this, songList, new OfflineSongListener(this), "offline");
        recyclerView.setAdapter(adapter);

        setupViews();
        setupListeners();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        searchView = apiClient.addSearchMenu(menu, getMenuInflater(), new OfflineSearchListener(this));
        return true;
    }
}
