/*
 * Lets the user tick songs from a source chosen by the "type" extra: the full song list, recent
 * songs, or another playlist's songs. The songs are copied into a local list and shown through
 * SelectSongAdapter. The select-all checkbox, the save button and the selection-count callback
 * each get this activity to act on.
 */
package com.dorvaza.musongs.mnmsongs;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.dorvaza.musongs.utils.PlayerState;
import com.dorvaza.musongs.utils.PlaylistDb;

import java.util.ArrayList;

import app.adapter.SelectSongAdapter;
import app.model.SongItem;

public class SelectSongActivity extends AppCompatActivity {

    PlaylistDb dbHelper;
    String playlistId, type;
    ArrayList<SongItem> songList;
    SelectSongAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_song);

        dbHelper = new PlaylistDb(this);
        // pid is stored on the activity, while play_id is read only in the fallback branch below,
        // as the source playlist.
        playlistId = getIntent().getStringExtra("pid");
        type = getIntent().getStringExtra("type");

        songList = new ArrayList<>();
        // type must be present, or equals() throws, and it is matched against localized strings,
        // so the caller must pass the same resource text. Any other value falls through to the
        // playlist branch.
        if (type.equals(getString(R.string.songs))) {
            songList.addAll(PlayerState.songList);
        } else if (type.equals(getString(R.string.recent))) {
            songList.addAll(dbHelper.getRecent(false, PlayerState.recentLimit));
        } else {
            songList.addAll(dbHelper.getPlaylistSongs(getIntent().getStringExtra("play_id"), false));
        }

        RecyclerView recyclerView = findViewById(R.id.rv_select_songs);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // songList holds copies of the source references, so the adapter never works on
        // PlayerState.songList itself.
        adapter = new SelectSongAdapter(this, songList, new SelectionCountCallback(this));
        recyclerView.setAdapter(adapter);

        ((CheckBox) findViewById(R.id.cb_select_all)).setOnCheckedChangeListener(new SelectAllListener(this));
        findViewById(R.id.btn_select_save).setOnClickListener(new SaveSelectedSongsListener(this));

        // The title starts from the adapter's own selected count rather than assuming zero.
        getSupportActionBar().setTitle(adapter.getSelectedCount() + " " + getString(R.string.selected));
    }
}
