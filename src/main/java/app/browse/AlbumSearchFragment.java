/*
 * Shows album search results for the query held in PlayerState.searchQuery as a two-column grid,
 * loaded page by page. loadAlbums starts a task whose callback appends results and then calls
 * showAlbums or showEmptyState. The scroll listener loads the next page near the bottom, and the
 * search box resets the list and flags before reloading. The page, endReached, adapterCreated and
 * loadingMore fields are paging state that the helper classes in this package read and write
 * directly.
 */
package app.browse;

import android.content.Context;
import android.os.Bundle;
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
import android.widget.FrameLayout;
import android.widget.TextView;

import app.adapter.AlbumsAdapter;
import app.tasks.ArtistAlbumsTask;
import app.model.Album;

import com.dorvaza.musongs.mnmsongs.MainActivity;
import com.dorvaza.musongs.mnmsongs.R;
import com.dorvaza.musongs.utils.ApiClient;
import com.dorvaza.musongs.utils.PlayerState;
import com.dorvaza.musongs.utils.RecyclerTouchListener;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

public class AlbumSearchFragment extends Fragment {

    ApiClient apiClient;
    RecyclerView list;
    AlbumsAdapter adapter;
    ArrayList<Album> albums;
    CircularProgressBar progressBar;
    FrameLayout emptyView;
    String errorMessage;
    SearchView searchView;

    String type ="search";
    /**
     * The next page to request, starting at 1. The callback increments it only after a non-empty
     * page arrives.
     */
    int page = 1;
    /**
     * Set when a page comes back empty. The scroll listener then stops asking for more.
     */
    Boolean endReached = false;
    /**
     * Decides whether showAlbums builds a new adapter or only refreshes the existing one. A new
     * search sets it back to false.
     */
    Boolean adapterCreated = false;
    /**
     * True while a page load is in flight. The scroll listener sets it and the load callback
     * clears it.
     */
    Boolean loadingMore = false;

    SearchView.OnQueryTextListener queryListener = new AlbumQueryListener(this);

    public AlbumSearchFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_albums, container, false);

        // Item taps reach this ApiClient through AlbumItemClick.
        apiClient = new ApiClient(getActivity(), new AlbumClickListener(this));
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.search_albums));
        albums = new ArrayList<>();
        emptyView = root.findViewById(R.id.fl_empty);
        progressBar = root.findViewById(R.id.pb_albums);
        list = root.findViewById(R.id.rv_albums);
        // Two columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        list.setLayoutManager(layoutManager);
        list.setItemAnimator(new DefaultItemAnimator());
        list.setHasFixedSize(true);

        list.addOnScrollListener(new AlbumScrollListener(this, layoutManager));
        list.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), new AlbumItemClick(this)));
        // The first page loads as soon as the view exists, using whatever query is already stored
        // in PlayerState.searchQuery.
        loadAlbums();
        setHasOptionsMenu(true);
        return root;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is cleared first so only this fragment's search action is shown.
        menu.clear();
        inflater.inflate(R.menu.menu_search, menu);
        MenuItemCompat.setShowAsAction(menu.findItem(R.id.menu_search), MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setOnQueryTextListener(queryListener);
    }

    /**
     * Requests page this.page of album results for the stored query. Without a network it records
     * the internet error and shows the error panel instead of starting the task.
     */
    final void loadAlbums() {
        if (apiClient.isNetworkAvailable()) {
            new ArtistAlbumsTask(new AlbumSearchCallback(this),
                    apiClient.buildRequest("song_search",this.page, "", "", PlayerState.searchQuery,
                            "album", "", "", "", "", "", "", "", "", "", "", "", null)).execute();
        } else {
            errorMessage = getString(R.string.err_internet_not_conn);
            showEmptyState();
        }
    }

    /**
     * The first call creates the adapter over the albums list and calls showEmptyState to make the
     * grid visible. Later calls only notify the adapter that its data changed.
     */
    final void showAlbums() {
        if (!adapterCreated) {
            adapter = new AlbumsAdapter(getActivity(), albums, true);
            list.setAdapter(adapter);
            showEmptyState();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the grid when any albums are held. Otherwise it rebuilds the empty panel from a layout
     * that matches errorMessage (no data, no internet or server error), sets the message text and
     * wires its retry button.
     */
    public void showEmptyState() {
        if (albums.size() > 0) {
            list.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            list.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            // Old panels are removed so repeated errors do not stack views.
            emptyView.removeAllViews();

            View view = null;
            final LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The layout is chosen by comparing errorMessage with the localized strings
            // themselves, so errorMessage must hold one of these three resource strings.
            if (errorMessage.equals(getString(R.string.err_no_albums_found))) {
                view = inflater.inflate(R.layout.layout_err_nodata, null);
            } else if (errorMessage.equals(getString(R.string.err_internet_not_conn))) {
                view = inflater.inflate(R.layout.layout_err_internet, null);
            } else if (errorMessage.equals(getString(R.string.err_server))) {
                view = inflater.inflate(R.layout.layout_err_server, null);
            }
            TextView emptyText = view.findViewById(R.id.tv_empty_msg);
            emptyText.setText(errorMessage);

            // Retry reruns loadAlbums for the current page.
            view.findViewById(R.id.btn_empty_try).setOnClickListener(new AlbumsRetryClick(this));
            emptyView.addView(view);
        }
    }
}
