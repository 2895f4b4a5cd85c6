/*
 * Shows the songs of one server playlist, passed as a serialized Album in the "item" extra, and
 * loads them page by page. onCreate builds the header from the album, wires the list and its
 * PlaylistScrollListener, then calls loadSongs for the first page. loadSongs posts a
 * playlist_songs request through LoadSongsTask. On each result it appends the songs and advances
 * page, or it sets isOver and errorMessage, and setEmpty then chooses between the list and an
 * error view. The fields page, isLoading, isLoadMore and isOver are shared by loadSongs and
 * setEmpty's retry, and the scroll listener receives this activity together with the layout
 * manager.
 */
package com.dorvaza.musongs.mnmsongs;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.adapter.SongsAdapter;
import app.model.Album;
import app.model.SongItem;
import app.music.common.tasks.LoadSongsTask;
import app.music.core.interfaces.ItemActionCallback;
import app.music.core.interfaces.ItemClickCallback;
import app.music.core.interfaces.SongListener;
import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public class SongByServerPlaylistActivity extends BaseActivity {

    Album playlist;
    TextView headerTitle, headerDetails;
    ImageView headerImage;
    RecyclerView recyclerView;
    FrameLayout frameEmpty;
    CircularProgressBar progressBar;
    SongsAdapter adapter;
    ItemClickCallback clickListener;

    ArrayList<SongItem> songList;
    String listName, errorMessage;
    /**
     * page is the next page to request; it starts at 1 and only grows after a successful page that
     * held songs.
     */
    int page = 1;
    Boolean isLoading = false, isLoadMore = false, isOver = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_song_by_server_playlist, findViewById(R.id.content_frame));

        playlist = (Album) getIntent().getSerializableExtra("item");
        listName = "playlist" + playlist.getId();
        setTitle(playlist.getName());

        clickListener = new ServerSongClickListener(this);
        songList = new ArrayList<>();

        headerTitle = findViewById(R.id.tv_playlist_title);
        headerImage = findViewById(R.id.iv_playlist_header);
        headerDetails = findViewById(R.id.tv_playlist_details);
        headerTitle.setText(playlist.getName());
        Picasso.get().load(playlist.getImage()).placeholder(R.drawable.placeholder_song).into(headerImage);
        ((AppBarLayout) findViewById(R.id.appbar_playlist)).addOnOffsetChangedListener(new AppBarOffsetListener(this));

        frameEmpty = findViewById(R.id.fl_empty);
        progressBar = findViewById(R.id.pb_playlist_songs);
        recyclerView = findViewById(R.id.rv_playlist_songs);
        LinearLayoutManager layoutManager = apiClient.setupList(recyclerView);
        adapter = new SongsAdapter(this, songList, new ItemActionCallback() {
            @Override
            public void onItemClick(int position) {
                clickListener.onClick(position, "");
            }

            @Override
            public void onListChanged() {
            }
        }, "online");
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new PlaylistScrollListener(this, layoutManager));

        loadSongs();

        setupViews();
        setupListeners();
    }

    final void loadSongs() {
        if (apiClient.isNetworkAvailable()) {
            new LoadSongsTask(new SongListener() {
                @Override
                public void onStart() {
                    // Only the first load shows the full-screen progress bar and hides the empty
                    // view; later pages keep the current rows visible.
                    if (songList.size() == 0) {
                        frameEmpty.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onEnd(String success, ArrayList<SongItem> songs) {
                    // When more pages are being loaded, the list's last entry is dropped before
                    // the new page is added, and the adapter is told which position went.
                    if (isLoadMore) {
                        songList.remove(songList.size() - 1);
                        adapter.notifyItemRemoved(songList.size());
                    }
                    // "1" marks a successful response, and an empty page there means the playlist
                    // has no more songs, so isOver stops further pages; any other value is treated
                    // as a server error.
                    if (success.equals("1")) {
                        if (songs.size() > 0) {
                            songList.addAll(songs);
                            page += 1;
                        } else {
                            isOver = true;
                            errorMessage = getString(R.string.err_no_songs_found);
                        }
                    } else {
                        isOver = true;
                        errorMessage = getString(R.string.err_server);
                    }
                    adapter.notifyDataSetChanged();
                    // The header count covers every page loaded so far: two pages of 10 give 20,
                    // followed by the R.string.songs text.
                    headerDetails.setText(songList.size() + " " + getString(R.string.songs));
                    setEmpty();
                    progressBar.setVisibility(View.GONE);
                    isLoading = false;
                }
            }, apiClient.buildRequest("playlist_songs", page, "", playlist.getId(),
                    "", "", "", "", "", "", "", "", "", "", "", "", "", null)).execute();
        } else {
            // Without a network no request is made; the same trailing entry is dropped and loading
            // ends with the no-connection message.
            if (isLoadMore) {
                songList.remove(songList.size() - 1);
                adapter.notifyItemRemoved(songList.size());
            }
            isOver = true;
            isLoading = false;
            errorMessage = getString(R.string.err_internet_not_conn);
            setEmpty();
        }
    }

    final void setEmpty() {
        // The retry button is offered for every message except no-songs-found. Retry clears isOver
        // and isLoadMore and requests the current page again, because a failed load never advances
        // page.
        apiClient.showList(songList.size() > 0, recyclerView, frameEmpty, errorMessage,
                getString(R.string.err_no_songs_found).equals(errorMessage) ? null : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isOver = false;
                        isLoadMore = false;
                        loadSongs();
                    }
                });
    }
}
