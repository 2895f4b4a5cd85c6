package com.dorvaza.musongs.mnmsongs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.adapter.SongsAdapter;
import app.model.SongItem;
import app.music.common.tasks.LoadSongsTask;
import app.music.core.interfaces.ItemClickCallback;
import fr.castorflex.android.circularprogressbar.CircularProgressBar;

// The songs of a category, an album, an artist (paged from the server) or a banner (its songs extra)
public class SongByCatActivity extends BaseActivity {

    RecyclerView recyclerView;
    FrameLayout frameEmpty;
    CircularProgressBar progressBar;
    SongsAdapter adapter;
    SearchView searchView;
    ItemClickCallback clickListener;

    ArrayList<SongItem> songList;
    String type, id, name, listId;
    int page = 1;
    String errorMessage;
    Boolean isPush, isLoading = false, isLoadMore = false, isAllLoaded = false;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_song_by_cat, (FrameLayout) findViewById(R.id.content_frame));

        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        isPush = getIntent().getBooleanExtra("isPush", false);
        listId = type + id;
        setTitle(name);

        clickListener = new SongByCatPlayListener(this);
        songList = new ArrayList<>();

        frameEmpty = (FrameLayout) findViewById(R.id.fl_empty);
        progressBar = (CircularProgressBar) findViewById(R.id.pb_song_by_cat);
        recyclerView = (RecyclerView) findViewById(R.id.rv_song_by_cat);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);

        if (type.equals(getString(R.string.banner))) {
            // the banner's songs came with it
            songList.addAll((ArrayList<SongItem>) getIntent().getSerializableExtra("songs"));
            isAllLoaded = true;
            errorMessage = getString(R.string.err_no_songs_found);
            setAdapter();
        } else {
            recyclerView.a(new SongByCatScrollListener(this, layoutManager));
            loadSongs();
        }

        setupViews();
        setupListeners();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        MenuItemCompat.setShowAsAction(menu.findItem(R.id.menu_search), 9);
        searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setOnQueryTextListener(new SongByCatSearchListener(this));
        return true;
    }

    // the API method of the list's type
    final void loadSongs() {
        if (methods.isNetworkAvailable()) {
            String method;
            if (type.equals(getString(R.string.categories))) {
                method = "category_songs";
            } else if (type.equals(getString(R.string.albums))) {
                method = "album_songs";
            } else {
                method = "artist_songs";
            }
            new LoadSongsTask(new SongByCatLoadListener(this), methods.buildRequest(method, page, "", id,
                    "", "", "", "", "", "", "", "", "", "", "", "", "", null)).execute();
        } else {
            errorMessage = getString(R.string.err_internet_not_conn);
            setEmpty();
            isLoading = false;
        }
    }

    final void setAdapter() {
        if (!isLoadMore) {
            adapter = new SongsAdapter(this, songList, new SongByCatItemListener(this), "online");
            recyclerView.setAdapter(adapter);
            setEmpty();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    public void setEmpty() {
        if (songList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            frameEmpty.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            frameEmpty.setVisibility(View.VISIBLE);
            frameEmpty.removeAllViews();

            View emptyView;
            LayoutInflater inflater = getLayoutInflater();
            if (errorMessage.equals(getString(R.string.err_internet_not_conn))) {
                emptyView = inflater.inflate(R.layout.layout_err_internet, null);
            } else if (errorMessage.equals(getString(R.string.err_server))) {
                emptyView = inflater.inflate(R.layout.layout_err_server, null);
            } else {
                emptyView = inflater.inflate(R.layout.layout_err_nodata, null);
            }
            ((TextView) emptyView.findViewById(R.id.tv_empty_msg)).setText(errorMessage);
            if (errorMessage.equals(getString(R.string.err_no_songs_found))) {
                // the server has no songs for it: nothing to try again
                emptyView.findViewById(R.id.btn_empty_try).setVisibility(View.GONE);
            } else {
                emptyView.findViewById(R.id.btn_empty_try).setOnClickListener(new SongByCatRefreshClickListener(this));
            }
            frameEmpty.addView(emptyView);
        }
    }

    // a list opened from a push has no screen under it: back opens the main screen
    @Override
    public void onBackPressed() {
        if (isPush) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
