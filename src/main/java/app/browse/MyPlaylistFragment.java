/*
 * Shows the user's own playlists from PlaylistDb in a two-column grid and lets the user create new
 * ones through a dialog. The list is read from the database in onCreateView, then again after each
 * addition, when the page becomes visible, and on every resume after the first. The adapter's play
 * button passes the position to api.openItem, and the client's click callback opens the offline
 * playlist screen for the adapter's item. A search action filters the adapter as the text changes,
 * and refreshEmptyState shows a no-data panel when the list is empty.
 */
package app.browse;

import android.content.Context;
import android.app.Dialog;
import android.content.Intent;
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
import app.interfaces.ItemClickCallback;
import app.listener.PlayListCallback;
import app.model.Playlist;

import com.dorvaza.musongs.mnmsongs.R;
import com.dorvaza.musongs.mnmsongs.SongByOFFPlaylistActivity;
import com.dorvaza.musongs.utils.ApiClient;
import com.dorvaza.musongs.utils.PlaylistDb;

import java.util.ArrayList;

public class MyPlaylistFragment extends Fragment {

    ApiClient api;
    PlaylistDb playlistDb;
    RecyclerView recyclerView;
    FrameLayout emptyView;
    Button addButton;
    PlaylistAdapter adapter;
    ArrayList<Playlist> playlists;
    SearchView searchView;
    /**
     * loaded marks that the first onResume has happened, so the reload there is skipped right
     * after onCreateView has already read the database.
     */
    Boolean loaded = false;

    public static MyPlaylistFragment newInstance(int sectionNumber) {
        // sectionNumber is not used; a plain instance is returned.
        return new MyPlaylistFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_playlist, container, false);
        playlistDb = new PlaylistDb(getActivity());
        api = new ApiClient(getActivity(), new ItemClickCallback() {
            @Override
            public void onItemClick(int position, String type) {
                // The client's item-click callback opens the offline playlist screen with the
                // adapter's item at that position as the "item" extra.
                Intent intent = new Intent(getActivity(), SongByOFFPlaylistActivity.class);
                intent.putExtra("item", adapter.getItem(position));
                startActivity(intent);
            }
        });
        playlists = new ArrayList<>();
        playlists.addAll(playlistDb.getPlaylists(false));

        addButton = rootView.findViewById(R.id.button_add_myplaylist);
        emptyView = rootView.findViewById(R.id.fl_empty);
        recyclerView = rootView.findViewById(R.id.rv_myplaylist);

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyPlaylistFragment.this.showAddDialog();
            }
        });

        adapter = new PlaylistAdapter(getActivity(), playlists, new PlayListCallback() {
            @Override
            public void onPlayClick(int position) {
                api.openItem(position, "");
            }
        }, false);
        recyclerView.setAdapter(adapter);
        refreshEmptyState();
        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_search, menu);
        MenuItemCompat.setShowAsAction(menu.findItem(R.id.menu_search), MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setOnQueryTextListener(queryListener);
        super.onCreateOptionsMenu(menu, inflater);
    }

    final void showAddDialog() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_add_playlist);
        final EditText editText = dialog.findViewById(R.id.et_dialog_addplay);
        ImageView closeIcon = dialog.findViewById(R.id.iv_addplay_close);
        dialog.findViewById(R.id.button_addplay_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is trimmed, so input of only spaces counts as empty; it shows the
                // enter-name message and leaves the dialog open.
                String playlistName = editText.getText().toString().trim();
                if (playlistName.length() > 0) {
                    MyPlaylistFragment.this.playlistDb.addPlaylist(playlistName, false);
                    // After inserting, the whole list is read again from the database rather than
                    // appended to, so the grid matches what PlaylistDb returns.
                    playlists.clear();
                    playlists.addAll(MyPlaylistFragment.this.playlistDb.getPlaylists(false));
                    adapter.notifyDataSetChanged();
                    refreshEmptyState();
                    dialog.dismiss();
                    return;
                }
                MyPlaylistFragment.this.api.showMessage(MyPlaylistFragment.this.getString(R.string.err_enter_playlist_name), "");
            }
        });
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The transparent window background lets the dialog layout draw its own background; the
        // window uses the DialogAnimation style.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
        // After show, the window is sized to the full screen width, with its height wrapping the
        // content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // show the keyboard once the dialog is on screen
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                imm.showSoftInput(editText, 0);
            }
        });
    }

    final void refreshEmptyState() {
        if (playlists.size() > 0) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            return;
        }
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        emptyView.removeAllViews();
        View noDataView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_err_nodata, null);
        ((TextView) noDataView.findViewById(R.id.tv_empty_msg)).setText(getString(R.string.err_no_playlist_found));
        // No retry button, since the data is local.
        noDataView.findViewById(R.id.btn_empty_try).setVisibility(View.GONE);
        this.emptyView.addView(noDataView);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // adapter is null until onCreateView runs, so earlier visibility hints are ignored;
        // afterwards, becoming visible reloads from the database and picks up any changes written
        // since the last read.
        if (isVisibleToUser && this.adapter != null) {
            this.playlists.clear();
            this.playlists.addAll(this.playlistDb.getPlaylists(false));
            this.adapter.notifyDataSetChanged();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        // The first resume, right after onCreateView, only sets loaded; each later resume reloads
        // the list from the database.
        if (!this.loaded || this.adapter == null) {
            this.loaded = true;
        } else {
            this.playlists.clear();
            this.playlists.addAll(this.playlistDb.getPlaylists(false));
            this.adapter.notifyDataSetChanged();
        }
        super.onResume();
    }
    SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Filtering runs only while the search view is expanded; submit returns false, so
            // SearchView keeps its default handling.
            if (MyPlaylistFragment.this.adapter != null && !MyPlaylistFragment.this.searchView.isIconified()) {
                MyPlaylistFragment.this.adapter.getFilter().filter(newText);
                MyPlaylistFragment.this.adapter.notifyDataSetChanged();
            }
            return true;
        }
    };
}
