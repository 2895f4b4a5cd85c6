/*
 * Shows songs for a category, album or artist fetched page by page, or a fixed list handed over in
 * the intent for the banner type. loadSongs picks the API method from the type and runs
 * LoadSongsTask, reporting back to SongByCatLoadListener. The fields page, isLoading, isLoadMore,
 * isAllLoaded and errorMessage are state shared with the scroll, load and refresh listeners that
 * receive this activity. setAdapter builds the adapter on a first load and only notifies it on
 * later pages, while setEmpty toggles between the list and the empty view.
 */
package com.dorvaza.musongs.mnmsongs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.widget.FrameLayout;

import java.util.ArrayList;

import app.adapter.SongsAdapter;
import app.model.SongItem;
import app.music.common.tasks.LoadSongsTask;
import app.music.core.interfaces.ItemClickCallback;
import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public class SongByCatActivity extends BaseActivity {

    RecyclerView recyclerView;
    FrameLayout frameEmpty;
    CircularProgressBar progressBar;
    SongsAdapter adapter;
    SearchView searchView;
    ItemClickCallback clickListener;

    ArrayList<SongItem> songList;
    String type, id, name, listId;
    /**
     * One-based page number, sent with every request.
     */
    int page = 1;
    String errorMessage;
    Boolean isPush, isLoading = false, isLoadMore = false, isAllLoaded = false;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_song_by_cat, findViewById(R.id.content_frame));

        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        isPush = getIntent().getBooleanExtra("isPush", false);
        // Plain concatenation with no separator: type "X" and id "7" give "X7".
        listId = type + id;
        setTitle(name);

        clickListener = new SongByCatPlayListener(this);
        songList = new ArrayList<>();

        frameEmpty = findViewById(R.id.fl_empty);
        progressBar = findViewById(R.id.pb_song_by_cat);
        recyclerView = findViewById(R.id.rv_song_by_cat);
        LinearLayoutManager layoutManager = apiClient.setupList(recyclerView);

        // Banner songs arrive serialized, so no request or scroll paging happens. The no-songs
        // message is set so that an empty list shows without a refresh button.
        if (type.equals(getString(R.string.banner))) {
            // The extra must be an ArrayList of SongItem; a missing extra makes addAll throw.
            songList.addAll((ArrayList<SongItem>) getIntent().getSerializableExtra("songs"));
            isAllLoaded = true;
            errorMessage = getString(R.string.err_no_songs_found);
            setAdapter();
        } else {
            // Paging through scrolling is wired only for types that load from the network.
            recyclerView.addOnScrollListener(new SongByCatScrollListener(this, layoutManager));
            loadSongs();
        }

        setupViews();
        setupListeners();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        searchView = apiClient.addSearchMenu(menu, getMenuInflater(), new SongByCatSearchListener(this));
        return true;
    }

    final void loadSongs() {
        if (apiClient.isNetworkAvailable()) {
            String method;
            // Any type other than categories or albums, including an unexpected one, is requested
            // as artist songs.
            if (type.equals(getString(R.string.categories))) {
                method = "category_songs";
            } else if (type.equals(getString(R.string.albums))) {
                method = "album_songs";
            } else {
                method = "artist_songs";
            }
            new LoadSongsTask(new SongByCatLoadListener(this), apiClient.buildRequest(method, page, "", id,
                    "", "", "", "", "", "", "", "", "", "", "", "", "", null)).execute();
        } else {
            // The offline message differs from the no-songs text, so setEmpty offers a refresh
            // button. isLoading is cleared here because no request was started.
            errorMessage = getString(R.string.err_internet_not_conn);
            setEmpty();
            isLoading = false;
        }
    }

    final void setAdapter() {
        // Only the first load builds the adapter and updates the empty view; load-more pages just
        // notify the existing adapter.
        if (!isLoadMore) {
            adapter = new SongsAdapter(this, songList, new SongByCatItemListener(this), "online");
            recyclerView.setAdapter(adapter);
            setEmpty();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    public void setEmpty() {
        // A refresh listener is attached unless the message is exactly the no-songs text, so a
        // null errorMessage (equals gives false) still gets one.
        apiClient.showList(songList.size() > 0, recyclerView, frameEmpty, errorMessage,
                getString(R.string.err_no_songs_found).equals(errorMessage) ? null : new SongByCatRefreshClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // When isPush is set, back opens MainActivity and closes this screen instead of returning
        // to whatever was below it.
        if (isPush) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
