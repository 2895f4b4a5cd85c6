/*
 * Shows playlists kept in the local PlaylistDb in a two-column grid, with search filtering, a
 * dialog for creating playlists and a panel when none exist. onCreateView loads the stored
 * playlists into playlists and hands that list to PlaylistAdapter. AddPlaylistClickListener
 * refills the same list after saving, and PlaylistChangeListener calls showPlaylists after the
 * adapter reports a change. Selecting an item goes through apiClient.openItem. showPlaylists
 * decides between the grid and the empty panel from the size of playlists.
 */
package app.browse;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.PlaylistAdapter;
import app.model.Playlist;

import com.dorvaza.musongs.mnmsongs.R;
import com.dorvaza.musongs.utils.ApiClient;
import com.dorvaza.musongs.utils.PlaylistDb;

import java.util.ArrayList;

public class OnlinePlaylistFragment extends Fragment {

    RecyclerView playlistRecycler;
    FrameLayout emptyLayout;
    PlaylistDb playlistStore;
    PlaylistAdapter playlistAdapter;
    /**
     * Given to the adapter in onCreateView, so other classes change its contents in place instead
     * of assigning a new list.
     */
    ArrayList<Playlist> playlists;
    Button addPlaylistButton;
    ApiClient apiClient;
    SearchView searchView;
    SearchView.OnQueryTextListener searchListener = new PlaylistSearchListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_playlist, container, false);
        // The store must exist before playlists is filled from it two lines below.
        playlistStore = new PlaylistDb(getActivity());
        apiClient = new ApiClient(getActivity(), new PlaylistSongClick(this));
        playlists = new ArrayList<>();
        // Reads with the same true flag that AddPlaylistClickListener passes to addPlaylist.
        playlists.addAll(playlistStore.getPlaylists(true));
        addPlaylistButton = rootView.findViewById(R.id.button_add_myplaylist);
        emptyLayout = rootView.findViewById(R.id.fl_empty);
        playlistRecycler = rootView.findViewById(R.id.rv_myplaylist);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        playlistRecycler.setLayoutManager(layoutManager);
        playlistRecycler.setItemAnimator(new DefaultItemAnimator());
        playlistRecycler.setHasFixedSize(true);
        playlistRecycler.setNestedScrollingEnabled(false);
        addPlaylistButton.setOnClickListener(new CreatePlaylistClickListener(this));
        playlistAdapter = new PlaylistAdapter(getActivity(), playlists, new PlaylistChangeListener(this), true);
        playlistRecycler.setAdapter(playlistAdapter);
        // Called after the adapter is attached so the first screen already shows either the grid
        // or the empty panel.
        showPlaylists();
        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears items from other fragments before inflating the search menu.
        menu.clear();
        inflater.inflate(R.menu.menu_search, menu);
        MenuItemCompat.setShowAsAction(menu.findItem(R.id.menu_search), MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setOnQueryTextListener(searchListener);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * With no playlists, a fresh no-data panel replaces any previous one and its retry button is
     * hidden, because the list comes from local storage.
     */
    final void showPlaylists() {
        if (playlists.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            playlistRecycler.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            playlistRecycler.setVisibility(View.GONE);
            emptyLayout.removeAllViews();
            View noDataView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_err_nodata, null);
            ((TextView) noDataView.findViewById(R.id.tv_empty_msg)).setText(getString(R.string.err_no_playlist_found));
            noDataView.findViewById(R.id.btn_empty_try).setVisibility(View.GONE);
            emptyLayout.addView(noDataView);
        }
    }

    /**
     * Builds and shows the add-playlist dialog: the add button saves through
     * AddPlaylistClickListener, the close icon dismisses it, and the keyboard is requested once
     * the dialog is up.
     */
    final void showAddPlaylistDialog() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        Dialog dialog = new Dialog(getActivity());
        // Window features must be requested before setContentView, so this line has to stay ahead
        // of the next one.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_add_playlist);
        EditText input = dialog.findViewById(R.id.et_dialog_addplay);
        ImageView imageView = dialog.findViewById(R.id.iv_addplay_close);
        Button addButton = dialog.findViewById(R.id.button_addplay_add);
        addButton.setOnClickListener(new AddPlaylistClickListener(this, input, dialog));
        imageView.setOnClickListener(new DialogDismissListener(this, dialog));
        // A transparent window background leaves only the layout's own background visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
        // Makes the dialog window full width and as tall as its content once it is showing.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Posting defers the keyboard request until after show returns and the dialog is on
        // screen.
        new Handler().post(new ShowKeyboardRunnable(this, imm, input));
    }
}
