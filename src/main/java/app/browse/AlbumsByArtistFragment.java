/*
 * Shows one artist's albums in a two-column grid loaded page by page from the server, with a panel
 * for no data, no connection or server errors. onCreateView reads the Artist from the arguments,
 * wires the span lookup, item clicks, scrolling, the all-songs row and search, then starts the
 * first load. loadAlbums sends a request for the current page and hands results to AlbumsCallback.
 * showAlbums creates the adapter once or refreshes it, and showEmptyState chooses between the grid
 * and the error panel from albums and errorMessage. These fields are shared with the listener
 * classes, which read and change them directly.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.AlbumsAdapter;
import app.model.Album;
import app.model.Artist;
import app.tasks.ArtistAlbumsTask;

import com.dorvaza.musongs.mnmsongs.R;
import com.dorvaza.musongs.utils.ApiClient;
import com.dorvaza.musongs.utils.RecyclerTouchListener;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

public class AlbumsByArtistFragment extends Fragment {
    TextView artistName;
    LinearLayout allSongsLayout;
    RecyclerView albumList;
    FrameLayout emptyLayout;
    CircularProgressBar progressBar;
    SearchView searchView;
    GridLayoutManager layoutManager;
    ArrayList<Album> albums;
    ApiClient apiClient;
    /**
     * showEmptyState compares this with equals whenever albums is empty, so it must hold one of
     * the three error strings by then.
     */
    String errorMessage;
    Artist artist;
    AlbumsAdapter albumAdapter;
    /**
     * Page sent with the next request, starting at 1; it is also passed to the task as its execute
     * argument.
     */
    int page = 1;
    /**
     * isDataLoaded decides in showAlbums whether to build a new adapter or only notify the
     * existing one.
     */
    Boolean endReached = false, isDataLoaded = false, loadingMore = false;
    /**
     * Built at field initialisation so the listener already exists when onCreateOptionsMenu
     * attaches it.
     */
    SearchView.OnQueryTextListener queryListener = new AlbumSearchSubmit(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_albums_by_art, container, false);
        // Created before loadAlbums runs at the end of this method, since that call checks the
        // network through it.
        apiClient = new ApiClient(getActivity(), new CategoryClickListener(this));
        albums = new ArrayList<>();
        // Placed here by AlbumOpenListener under "item"; the artist's name and id are read from it
        // below and in each request.
        artist = (Artist) getArguments().getSerializable("item");
        progressBar = rootView.findViewById(R.id.pb_albums);
        emptyLayout = rootView.findViewById(R.id.fl_empty);
        artistName = rootView.findViewById(R.id.tv_artist);
        allSongsLayout = rootView.findViewById(R.id.ll_artist_all_songs);
        albumList = rootView.findViewById(R.id.rv_albums);

        layoutManager = new GridLayoutManager(getActivity(), 2);
        // Span widths per position come from this lookup, so single grid cells can differ from the
        // two-column default.
        layoutManager.setSpanSizeLookup(new ArtistAlbumsSpanSizeLookup(this));
        albumList.setNestedScrollingEnabled(false);
        albumList.setLayoutManager(layoutManager);
        albumList.setItemAnimator(new DefaultItemAnimator());
        albumList.setHasFixedSize(true);
        artistName.setText(artist.getName());
        allSongsLayout.setOnClickListener(new AllSongsClick(this));
        albumList.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), new ArtistAlbumsItemClick(this)));
        albumList.addOnScrollListener(new AlbumsScrollListener(this, layoutManager));
        loadAlbums();
        setHasOptionsMenu(true);
        return rootView;
    }

    /**
     * When offline no request is made; the error is recorded and, if albums is already non-empty,
     * showEmptyState keeps the grid visible instead of showing the panel.
     */
    final void loadAlbums() {
        if (apiClient.isNetworkAvailable()) {
            // Asks for "artist_album_list" with the current page and the artist id, leaving every
            // other request field empty.
            new ArtistAlbumsTask(new AlbumsCallback(this), apiClient.buildRequest("artist_album_list",
                    page, "", artist.getId(), "", "", "", "", "", "", "", "", "", "", "", "", "", null)).execute(String.valueOf(page));
        } else {
            errorMessage = getString(R.string.err_internet_not_conn);
            showEmptyState();
        }
    }

    /**
     * The first branch binds a new adapter to the albums list and calls showEmptyState; the second
     * assumes albumAdapter was already built there.
     */
    final void showAlbums() {
        if (!isDataLoaded) {
            albumAdapter = new AlbumsAdapter(getActivity(), albums, true);
            albumList.setAdapter(albumAdapter);
            showEmptyState();
        } else {
            albumAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears items left by other fragments before inflating the search menu, so only one
        // search entry appears.
        menu.clear();
        inflater.inflate(R.menu.menu_search, menu);
        MenuItemCompat.setShowAsAction(menu.findItem(R.id.menu_search), MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setOnQueryTextListener(queryListener);
    }

    /**
     * A non-empty list shows the grid; otherwise errorMessage is matched exactly against three
     * strings to pick the no-data, no-internet or server layout, each of which must contain
     * tv_empty_msg and btn_empty_try.
     */
    public void showEmptyState() {
        if (albums.size() > 0) {
            albumList.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            albumList.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            // Removes the previous panel so repeated calls do not stack error views.
            emptyLayout.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = null;
            if (errorMessage.equals(getString(R.string.err_no_albums_found))) {
                view = inflater.inflate(R.layout.layout_err_nodata, null);
            } else if (errorMessage.equals(getString(R.string.err_internet_not_conn))) {
                view = inflater.inflate(R.layout.layout_err_internet, null);
            } else if (errorMessage.equals(getString(R.string.err_server))) {
                view = inflater.inflate(R.layout.layout_err_server, null);
            }
            ((TextView) view.findViewById(R.id.tv_empty_msg)).setText(errorMessage);
            view.findViewById(R.id.btn_empty_try).setOnClickListener(new ArtistAlbumsRetryClick(this));
            emptyLayout.addView(view);
        }
    }
}
