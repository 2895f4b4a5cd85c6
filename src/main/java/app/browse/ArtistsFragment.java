/*
 * Shows artists from the server in a three-column grid, one page of results at a time.
 * onCreateView builds the list and calls loadArtists, which sends an artist_list request for the
 * current page through ArtistSearchTask. Each non-empty result is appended to the artists list,
 * the page counter advances, and showArtists either creates the adapter or refreshes it. Errors
 * and empty results go to showEmptyState, whose retry click calls loadArtists again. Helper
 * classes built with this fragment handle scrolling, span sizes, item taps, album opening and
 * search.
 */
package app.browse;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.adapter.ArtistsAdapter;
import app.interfaces.ArtistResultListener;
import app.model.Artist;
import app.tasks.ArtistSearchTask;

import com.dorvaza.musongs.mnmsongs.R;
import com.dorvaza.musongs.utils.ApiClient;
import com.dorvaza.musongs.utils.RecyclerTouchListener;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

public class ArtistsFragment extends Fragment {

    RecyclerView artistList;
    FrameLayout emptyLayout;
    CircularProgressBar progressBar;
    GridLayoutManager layoutManager;

    ArrayList<Artist> artists;
    ApiClient apiClient;
    /**
     * Next page to request. It starts at 1 and only grows after a successful non-empty result, so
     * a failed request asks for the same page again.
     */
    int page = 1;

    ArtistsAdapter artistAdapter;
    Boolean isEmpty = false, adapterCreated = false, isLoadingMore = false;
    String errorMessage;
    /**
     * Built when the field is initialised, so it already exists when onCreateOptionsMenu passes it
     * to the search menu.
     */
    SearchView.OnQueryTextListener searchListener = new SearchOpenListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_categories, container, false);
        // The ApiClient is built with a listener bound to this fragment. It is also used below for
        // network checks, request building and switching between the list and the empty view.
        apiClient = new ApiClient(getActivity(), new AlbumOpenListener(this));
        artists = new ArrayList<>();
        emptyLayout = rootView.findViewById(R.id.fl_empty);
        progressBar = rootView.findViewById(R.id.pb_cat);
        artistList = rootView.findViewById(R.id.rv_cat);
        // Three columns; ArtistsSpanSizeLookup decides how many of them each item spans.
        layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setSpanSizeLookup(new ArtistsSpanSizeLookup(this));
        artistList.setLayoutManager(layoutManager);
        artistList.setItemAnimator(new DefaultItemAnimator());
        artistList.setHasFixedSize(true);
        // The scroll listener receives the same layout manager instance that the list uses.
        artistList.addOnScrollListener(new ArtistScrollListener(this, layoutManager));
        artistList.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), new ArtistsItemClickListener(this)));
        // The first request starts only after every view and listener is in place, because the
        // callbacks touch them.
        loadArtists();
        // Without this call the fragment's onCreateOptionsMenu would not run.
        setHasOptionsMenu(true);
        return rootView;
    }

    final void loadArtists() {
        // With no connection, no task is started and the empty view shows the no-internet message.
        if (apiClient.isNetworkAvailable()) {
            new ArtistSearchTask(new ArtistResultListener() {
                @Override
                public void onEmpty() {
                    // The list is hidden in favour of the spinner only on the first load, when
                    // there are no artists yet; later pages keep the current list visible.
                    if (artists.size() == 0) {
                        emptyLayout.setVisibility(View.GONE);
                        artistList.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onResult(String response, ArrayList<Artist> resultArrayList) {
                    // The fragment may have detached while the task ran, and getString and the
                    // views need an attached activity.
                    if (getActivity() != null) {
                        // A "1" status counts as success; any other value is reported as a server
                        // error.
                        if (response.equals("1")) {
                            if (resultArrayList.size() != 0) {
                                // The page advances only here. For example, after pages 1 and 2
                                // have loaded, the next call asks for page 3.
                                page++;
                                artists.addAll(resultArrayList);
                                showArtists();
                            } else {
                                errorMessage = getString(R.string.err_no_artist_found);
                                isEmpty = true;
                                showEmptyState();
                            }
                        } else {
                            errorMessage = getString(R.string.err_server);
                            showEmptyState();
                        }
                        // Runs for every outcome, so the spinner is hidden whether or not artists
                        // arrived.
                        progressBar.setVisibility(View.GONE);
                        isLoadingMore = false;
                    }
                }
            }, apiClient.buildRequest("artist_list", page, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", null)).execute();
        } else {
            errorMessage = getString(R.string.err_internet_not_conn);
            showEmptyState();
        }
    }

    final void showArtists() {
        // The first call builds the adapter over the artists list itself, so later appends only
        // need notifyDataSetChanged.
        if (!adapterCreated) {
            artistAdapter = new ArtistsAdapter(getActivity(), artists, true);
            artistList.setAdapter(artistAdapter);
            showEmptyState();
        } else {
            artistAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the menu items already in the menu, so only the search item from addSearchMenu
        // remains.
        menu.clear();
        apiClient.addSearchMenu(menu, inflater, searchListener);
    }

    public void showEmptyState() {
        // Shows the list when any artists exist and the empty layout otherwise; tapping the empty
        // layout retries the load.
        apiClient.showList(artists.size() > 0, artistList, emptyLayout, errorMessage, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadArtists();
            }
        });
    }
}
