/*
 * Shows the songs of a locally stored playlist passed as the serialized "item" extra. The list is
 * read from the database once in onCreate, so later changes appear only when the screen is
 * recreated. Both cover views load the first song's image, and the app-bar offset, cover click,
 * item click and search are handled by listener classes that receive this activity. setEmpty
 * switches between the list and a fixed no-songs message.
 */
package com.dorvaza.musongs.mnmsongs;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.adapter.SongsAdapter;
import app.model.Playlist;
import app.model.SongItem;
import app.music.core.interfaces.ItemClickCallback;

public class SongByMyPlaylistActivity extends BaseActivity {

    Playlist playlist;
    AppBarLayout appBarLayout;
    TextView textTitle;
    ImageView imageCover, imageCoverBg;
    RecyclerView recyclerView;
    FrameLayout frameEmpty;
    SongsAdapter adapter;
    SearchView searchView;
    ItemClickCallback clickListener;

    ArrayList<SongItem> songList;
    String listId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_song_by_my_playlist, findViewById(R.id.content_frame));

        playlist = (Playlist) getIntent().getSerializableExtra("item");
        // For id "5" this gives "myplaylist5", a prefix distinct from the offline playlist
        // screen's "offplaylist".
        listId = "myplaylist" + playlist.getId();
        setTitle(playlist.getName());

        clickListener = new SongByMyPlaylistPlayListener(this);
        // dbHelper is inherited from BaseActivity rather than declared here.
        songList = dbHelper.getPlaylistSongs(playlist.getId(), true);

        appBarLayout = findViewById(R.id.appbar_myplaylist);
        textTitle = findViewById(R.id.tv_myplaylist_title);
        imageCover = findViewById(R.id.iv_myplaylist_cover);
        imageCoverBg = findViewById(R.id.iv_myplaylist_bg);
        textTitle.setText(playlist.getName());
        // With an empty playlist no image is requested, and both cover views keep their layout
        // defaults.
        if (songList.size() > 0) {
            Picasso.get().load(songList.get(0).getImageUrl()).placeholder(R.drawable.placeholder_song).into(imageCover);
            Picasso.get().load(songList.get(0).getImageUrl()).placeholder(R.drawable.placeholder_song).into(imageCoverBg);
        }
        appBarLayout.addOnOffsetChangedListener(new MyPlaylistAppBarListener(this));
        imageCover.setOnClickListener(new MyPlaylistCollapseClickListener(this));

        frameEmpty = findViewById(R.id.fl_empty);
        recyclerView = findViewById(R.id.rv_myplaylist_songs);
        apiClient.setupList(recyclerView);
        // Passes the "online" mode string, whereas the offline playlist screen passes "offline".
        adapter = new SongsAdapter(this, songList, new MyPlaylistItemListener(this), "online");
        recyclerView.setAdapter(adapter);
        setEmpty();

        setupViews();
        setupListeners();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        searchView = apiClient.addSearchMenu(menu, getMenuInflater(), new MyPlaylistSearchListener(this));
        return true;
    }

    public void setEmpty() {
        // No refresh listener is passed, because the list comes only from the local database
        // loaded in onCreate.
        apiClient.showList(songList.size() > 0, recyclerView, frameEmpty, getString(R.string.err_no_songs_found), null);
    }
}
