/*
 * Collects helpers shared by the screens: network checks, form-encoded API request bodies, list
 * and search-menu setup, empty and error views, banner ads, time conversion, downloads and the
 * add-to-playlist dialog. Each instance wraps a Context and opens a PlaylistDb on it, and the
 * constructor also fills the static PlayerState.SERVER_URL from resources the first time.
 * SongByServerPlaylistActivity, for instance, builds its request body with buildRequest and, when
 * the load ends, calls showList to swap its list for the error view that matches the message.
 */
package com.dorvaza.musongs.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvaza.musongs.mnmsongs.DownloadService;
import com.dorvaza.musongs.mnmsongs.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

import app.adapter.PlaylistAdapter;
import app.interfaces.ItemClickCallback;
import app.listener.PlayListCallback;
import app.model.Playlist;
import app.model.SongItem;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class ApiClient {

    final Context context;
    final PlaylistDb dbHelper;
    /**
     * Set only by the two-argument constructor; openItem forwards taps to it.
     */
    private ItemClickCallback clickCallback;

    public ApiClient(Context context) {
        this.context = context;
        this.dbHelper = new PlaylistDb(context);
        // Only filled while still null, so a value already held in PlayerState is kept.
        if (PlayerState.SERVER_URL == null) {
            PlayerState.SERVER_URL = context.getString(R.string.server_url);
        }
    }

    public ApiClient(Context context, ItemClickCallback clickCallback) {
        this(context);
        this.clickCallback = clickCallback;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing active network gives null and counts as offline, as does a network that is
        // present but not connected.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void openItem(int position, String type) {
        clickCallback.onItemClick(position, type);
    }

    /**
     * Every request carries method and page, and each other string becomes a form field only when
     * it is neither null nor empty, so callers pass "" for fields they don't use. For example,
     * method "playlist_songs", page 2 and itemId "3" with the rest empty give
     * method=playlist_songs, page=2 and item_id=3.
     */
    public RequestBody buildRequest(String method, int page, String deviceId, String itemId, String searchText,
                                    String searchType, String catId, String albumId, String artistId, String rate,
                                    String name, String email, String password, String phone, String userId,
                                    String report, String playlistId, File file) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("method", method);
        builder.add("page", String.valueOf(page));
        addField(builder, "device_id", deviceId);
        addField(builder, "item_id", itemId);
        addField(builder, "search_text", searchText);
        addField(builder, "search_type", searchType);
        addField(builder, "cat_id", catId);
        addField(builder, "album_id", albumId);
        addField(builder, "artist_id", artistId);
        addField(builder, "rate", rate);
        addField(builder, "name", name);
        addField(builder, "email", email);
        addField(builder, "password", password);
        addField(builder, "phone", phone);
        addField(builder, "user_id", userId);
        addField(builder, "report", report);
        addField(builder, "playlist_id", playlistId);
        return builder.build();
    }

    private static void addField(FormBody.Builder builder, String field, String value) {
        if (value != null && !value.isEmpty()) {
            builder.add(field, value);
        }
    }

    /**
     * Gives the list a vertical LinearLayoutManager and returns it, so callers can hand it to a
     * scroll listener; setHasFixedSize tells RecyclerView that item changes don't alter the list's
     * own size.
     */
    public LinearLayoutManager setupList(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        return layoutManager;
    }

    public SearchView addSearchMenu(Menu menu, MenuInflater inflater, SearchView.OnQueryTextListener listener) {
        inflater.inflate(R.menu.menu_search, menu);
        // The search item shows in the bar when there is room and collapses its action view when
        // closed; the returned SearchView carries the given query listener.
        MenuItemCompat.setShowAsAction(menu.findItem(R.id.menu_search), MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        SearchView searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setOnQueryTextListener(listener);
        return searchView;
    }

    /**
     * With items, only visibility changes. Otherwise the frame is refilled with one layout chosen
     * by an exact match of message against the no-connection and server-error strings, falling
     * back to the no-data layout. In that case message must be non-null, since equals is called on
     * it, and a null retry hides the try button.
     */
    public void showList(boolean hasItems, View list, FrameLayout frameEmpty, String message, View.OnClickListener retry) {
        if (hasItems) {
            list.setVisibility(View.VISIBLE);
            frameEmpty.setVisibility(View.GONE);
            return;
        }
        list.setVisibility(View.GONE);
        frameEmpty.setVisibility(View.VISIBLE);
        // Clearing first keeps repeated calls from stacking error views in the frame.
        frameEmpty.removeAllViews();
        int layout = R.layout.layout_err_nodata;
        if (message.equals(context.getString(R.string.err_internet_not_conn))) {
            layout = R.layout.layout_err_internet;
        } else if (message.equals(context.getString(R.string.err_server))) {
            layout = R.layout.layout_err_server;
        }
        View emptyView = LayoutInflater.from(context).inflate(layout, null);
        ((TextView) emptyView.findViewById(R.id.tv_empty_msg)).setText(message);
        if (retry == null) {
            emptyView.findViewById(R.id.btn_empty_try).setVisibility(View.GONE);
        } else {
            emptyView.findViewById(R.id.btn_empty_try).setOnClickListener(retry);
        }
        frameEmpty.addView(emptyView);
    }

    public void showBannerAd(LinearLayout adLayout) {
        // No ad view is created while offline.
        if (isNetworkAvailable()) {
            AdView adView = new AdView(context);
            adView.setAdUnitId(context.getString(R.string.admob_banner_id));
            adView.setAdSize(AdSize.SMART_BANNER);
            adLayout.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    public void showMessage(String message, String title) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void setupWindow(Window window) {
        window.getDecorView().setLayoutDirection(context.getResources().getConfiguration().getLayoutDirection());
    }

    public void onLoadFinished() {
        dbHelper.saveAboutData();
    }

    public int getSeekPosition(int progress, long totalDuration) {
        // Multiplying before dividing keeps precision in long arithmetic: progress 25 of 200000 ms
        // gives 5000000 / 100 = 50000.
        return (int) (totalDuration * progress / 100);
    }

    public long convertToMillis(String duration) {
        // Each colon-separated part multiplies the running total by 60, so "3:25" gives 3*60+25 =
        // 205 seconds, or 205000 ms, and "1:02:03" gives 3723 seconds. A part that isn't a number,
        // an empty one included, throws NumberFormatException.
        long seconds = 0;
        for (String part : duration.split(":")) {
            seconds = seconds * 60 + Long.parseLong(part.trim());
        }
        return seconds * 1000;
    }

    public void download(SongItem song) {
        // The URL is queued before startService, so it is already in DownloadService's static
        // queue when the service starts; DownloadReportTask then runs for the song.
        DownloadService.downloadQueue.add(song.getUrl());
        context.startService(new Intent(context, DownloadService.class));
        new DownloadReportTask(this, song).execute();
    }

    public void openPlaylists(final SongItem song, final Boolean online) {
        // The dialog lists the saved playlists of the online or offline kind; tapping one adds the
        // song to it, shows a confirmation toast and closes the dialog.
        final ArrayList<Playlist> playlists = dbHelper.getPlaylists(online);
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_add_playlist);
        EditText nameText = dialog.findViewById(R.id.et_dialog_addplay);
        Button addButton = dialog.findViewById(R.id.button_addplay_add);
        ImageView closeIcon = dialog.findViewById(R.id.iv_addplay_close);
        TextView emptyText = dialog.findViewById(R.id.tv_addplay_empty);
        RecyclerView recyclerView = dialog.findViewById(R.id.rv_addplay);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        PlaylistAdapter adapter = new PlaylistAdapter(context, playlists, new PlayListCallback() {
            @Override
            public void onPlayClick(int position) {
                dbHelper.addToPlaylist(song, playlists.get(position).getId(), online);
                Toast.makeText(context, context.getString(R.string.playlist_added), Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        }, online);
        recyclerView.setAdapter(adapter);
        // Either the empty message or the list is shown, depending on whether any playlist exists.
        if (playlists.size() > 0) {
            emptyText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        // The add button's listener gets the name field together with the playlists list, the
        // adapter, and the empty-text and list views this dialog shows.
        addButton.setOnClickListener(new PlaylistCreateListener(this, nameText, playlists, online, adapter, emptyText, recyclerView));
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The window gets a transparent background and the DialogAnimation style before show(),
        // and its full-width layout is applied once it is showing.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
