/*
 * Shows and manages an offline playlist passed as the serialized "item" extra. Its songs are
 * reloaded from the database on every onResume, so songs added through Add2OfflinePlaylistActivity
 * appear on return. The queue and delete buttons each open a confirmation dialog whose buttons are
 * handled by listener classes, and the add button opens that picker. One songList instance is
 * shared with the adapter and refilled in place, and the cover comes from the first song, with
 * OffPlaylistImageErrorCallback handling both failed loads and empty playlists.
 */
package com.dorvaza.musongs.mnmsongs;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.adapter.SongsAdapter;
import app.model.Playlist;
import app.model.SongItem;
import app.music.core.interfaces.ItemClickCallback;

public class SongByOFFPlaylistActivity extends BaseActivity {

    Playlist playlist;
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
        getLayoutInflater().inflate(R.layout.activity_song_by_off_playlist, findViewById(R.id.content_frame));

        playlist = (Playlist) getIntent().getSerializableExtra("item");
        listId = "offplaylist" + playlist.getId();
        setTitle(playlist.getName());

        clickListener = new OffPlaylistPlayListener(this);
        // This instance must stay the one the adapter holds; loadSongs clears and refills it
        // rather than reassigning it.
        songList = new ArrayList<>();

        textTitle = findViewById(R.id.tv_offplaylist_title);
        imageCover = findViewById(R.id.iv_offplaylist_cover);
        imageCoverBg = findViewById(R.id.iv_offplaylist_bg);
        textTitle.setText(playlist.getName());
        ((AppBarLayout) findViewById(R.id.appbar_offplaylist)).addOnOffsetChangedListener(new OffPlaylistAppBarListener(this));

        findViewById(R.id.btn_offplaylist_queue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SongByOFFPlaylistActivity.this, R.style.ThemeDialog);
                builder.setTitle(R.string.add_to_queue);
                builder.setMessage(R.string.add_to_queue_msg);
                // Queuing happens only in OffPlaylistQueueDialogListener, after the user confirms.
                builder.setPositiveButton(R.string.add_to_queue, new OffPlaylistQueueDialogListener(SongByOFFPlaylistActivity.this));
                builder.setNegativeButton(R.string.cancel, new OffPlaylistDismissListener(SongByOFFPlaylistActivity.this));
                builder.show();
            }
        });
        findViewById(R.id.btn_offplaylist_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SongByOFFPlaylistActivity.this, Add2OfflinePlaylistActivity.class);
                // The playlist id travels under the key pid.
                intent.putExtra("pid", playlist.getId());
                startActivity(intent);
            }
        });
        findViewById(R.id.btn_offplaylist_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SongByOFFPlaylistActivity.this, R.style.ThemeDialog);
                builder.setTitle(R.string.delete_playlist);
                builder.setMessage(R.string.delete_playlist_msg);
                // The delete action itself is performed by OffPlaylistDeleteListener once the user
                // confirms.
                builder.setPositiveButton(R.string.dialog_option_yes, new OffPlaylistDeleteListener(SongByOFFPlaylistActivity.this));
                builder.setNegativeButton(R.string.cancel, new OffPlaylistCancelListener(SongByOFFPlaylistActivity.this));
                builder.show();
            }
        });

        frameEmpty = findViewById(R.id.fl_empty);
        recyclerView = findViewById(R.id.rv_offplaylist_songs);
        apiClient.setupList(recyclerView);
        // The adapter starts empty; it is first filled in onResume, which runs after onCreate.
        adapter = new SongsAdapter(this, songList, new OfflinePlaylistListener(this), "offline");
        recyclerView.setAdapter(adapter);

        setupViews();
        setupListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume picks up changes made while another activity was in front.
        loadSongs();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        searchView = apiClient.addSearchMenu(menu, getMenuInflater(), new OfflinePlaylistSearchListener(this));
        return true;
    }

    final void loadSongs() {
        // Clearing and refilling the shared list lets notifyDataSetChanged show the new rows
        // without swapping adapters.
        songList.clear();
        songList.addAll(dbHelper.getPlaylistSongs(playlist.getId(), false));
        adapter.notifyDataSetChanged();

        OffPlaylistImageErrorCallback imageCallback = new OffPlaylistImageErrorCallback(this);
        if (songList.size() > 0) {
            // Only the foreground cover gets the error callback; a failed background load is not
            // reported.
            Picasso.get().load(songList.get(0).getImageUrl()).into(imageCover, imageCallback);
            Picasso.get().load(songList.get(0).getImageUrl()).into(imageCoverBg);
        } else {
            // An empty playlist is routed through the same fallback as a failed image load, with a
            // null exception, so the callback must accept null.
            imageCallback.onError(null);
        }
        setEmpty();
    }

    /**
     * Named entry point for the listener classes; it simply reruns loadSongs.
     */
    final void refreshSongs() {
        loadSongs();
    }

    final void setEmpty() {
        // Unlike the local-playlist screen, a refresh listener is always passed here, even with
        // the no-songs message.
        apiClient.showList(songList.size() > 0, recyclerView, frameEmpty, getString(R.string.err_no_songs_found),
                new OffPlaylistRefreshClickListener(this));
    }
}
