/*
 * Searches artists for the text stored in PlayerState.searchQuery and shows them in a three-column
 * grid that loads more pages on scroll, with a panel for no results, no connection or server
 * errors. onCreateView sets up the grid and listeners and makes the first request.
 * ArtistSearchCallback appends each page and advances page, ArtistSearchListener resets the state
 * for a new query, and the scroll listener asks for further pages. The package-level fields are
 * shared state that these helper classes read and change directly.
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

import app.adapter.ArtistsAdapter;
import app.model.Artist;
import app.tasks.ArtistSearchTask;

import com.dorvaza.musongs.mnmsongs.MainActivity;
import com.dorvaza.musongs.mnmsongs.R;
import com.dorvaza.musongs.utils.ApiClient;
import com.dorvaza.musongs.utils.PlayerState;
import com.dorvaza.musongs.utils.RecyclerTouchListener;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

public class ArtistSearchFragment extends Fragment {

    RecyclerView artistList;
    FrameLayout emptyLayout;
    CircularProgressBar progressBar;
    SearchView searchView;

    ArrayList<Artist> artists;
    ApiClient apiClient;
    String searchQuery = "search";
    /**
     * Next page to request, starting at 1; ArtistSearchCallback increments it and
     * ArtistSearchListener resets it to 1 on a new query.
     */
    int page = 1;

    ArtistsAdapter artistAdapter;
    /**
     * adapterCreated selects between building and refreshing the adapter in showArtists; isEmpty
     * is set when a page comes back empty; isLoadingMore is cleared by ArtistSearchCallback once a
     * result is handled.
     */
    Boolean isEmpty = false, adapterCreated = false, isLoadingMore = false;
    /**
     * Compared with equals in showEmptyState when artists is empty, so it must hold one of the
     * three error strings by then.
     */
    String errorMessage;
    /**
     * Exists before onCreateOptionsMenu runs, since it is attached there to each new SearchView.
     */
    SearchView.OnQueryTextListener searchListener = new ArtistSearchListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_categories, container, false);
        // Item taps go through this client's openItem, and loadArtists uses it to check the
        // network.
        apiClient = new ApiClient(getActivity(), new ArtistSearchOpenListener(this));
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(
                getString(R.string.search_artist));
        artists = new ArrayList<>();
        emptyLayout = rootView.findViewById(R.id.fl_empty);
        progressBar = rootView.findViewById(R.id.pb_cat);
        artistList = rootView.findViewById(R.id.rv_cat);
        // Three columns with no span lookup, so every item, including any progress row, takes one
        // cell.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        artistList.setLayoutManager(layoutManager);
        artistList.setItemAnimator(new DefaultItemAnimator());
        artistList.setHasFixedSize(true);
        artistList.addOnScrollListener(new ArtistSearchScrollListener(this, layoutManager));
        artistList.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), new ArtistSearchItemClickListener(this)));
        loadArtists();
        setHasOptionsMenu(true);
        return rootView;
    }

    /**
     * Requests "song_search" with type "artist" and the shared query, whose spaces
     * SearchOpenListener and ArtistSearchListener have already turned into %20.
     */
    final void loadArtists() {
        if (apiClient.isNetworkAvailable()) {
            new ArtistSearchTask(new ArtistSearchCallback(this), apiClient.buildRequest(
                    "song_search",
                    page,
                    "",
                    "",
                    PlayerState.searchQuery,//query
                    "artist",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    null)).execute();
        } else {
            // Offline: nothing is requested and the panel appears only if no artists are already
            // shown.
            errorMessage = getString(R.string.err_internet_not_conn);
            showEmptyState();
        }
    }

    /**
     * The first branch binds a new adapter to the same artists list and updates visibility; later
     * pages only notify it, which assumes the adapter was built earlier.
     */
    final void showArtists() {
        if (!adapterCreated) {
            artistAdapter = new ArtistsAdapter(
                    getActivity(),
                    artists,
                    true);
            artistList.setAdapter(artistAdapter);
            showEmptyState();
        } else
            artistAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears items left by other fragments so the search entry is not duplicated.
        menu.clear();
        inflater.inflate(R.menu.menu_search, menu);
        MenuItemCompat.setShowAsAction(menu.findItem(R.id.menu_search), MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setOnQueryTextListener(searchListener);
    }

    /**
     * A non-empty list shows the grid; otherwise the error text is matched exactly to choose the
     * no-results, no-internet or server layout, and its retry button gets a RetryClickListener.
     */
    public void showEmptyState() {
        if (artists.size() > 0) {
            artistList.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            artistList.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            // Drops the previous panel so repeated calls do not stack views.
            emptyLayout.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = null;
            if (errorMessage.equals(getString(R.string.err_no_artist_found))) {
                view = inflater.inflate(R.layout.layout_err_nodata, null);
            } else if (errorMessage.equals(getString(R.string.err_internet_not_conn))) {
                view = inflater.inflate(R.layout.layout_err_internet, null);
            } else if (errorMessage.equals(getString(R.string.err_server))) {
                view = inflater.inflate(R.layout.layout_err_server, null);
            }
            ((TextView) view.findViewById(R.id.tv_empty_msg)).setText(errorMessage);
            view.findViewById(R.id.btn_empty_try).setOnClickListener(new RetryClickListener(this));
            emptyLayout.addView(view);
        }
    }
}
