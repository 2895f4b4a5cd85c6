/*
 * Shows the server's song results for PlayerState.searchQuery as a paged list. loadData sends a
 * song_search request for the current page through SongsLoadTask. SearchResultLoadCallback then
 * appends the results, advances the page and calls showSongs, which creates the adapter once and
 * refreshes it after that. The category string identifies this list in PlayerState, so the play
 * and load handlers can tell whether the playing queue came from this search. Helper classes built
 * with this fragment handle taps, playback, retry, filtering and loading more on scroll.
 */
package app.browse;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorvaza.musongs.mnmsongs.MainActivity;
import com.dorvaza.musongs.mnmsongs.R;
import com.dorvaza.musongs.utils.ApiClient;
import com.dorvaza.musongs.utils.PlayerState;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

import app.adapter.SongsAdapter;
import app.model.SongItem;
import app.task.SongsLoadTask;

public class SearchResultFragment extends Fragment {

    RecyclerView recyclerView;
    FrameLayout emptyView;
    CircularProgressBar progressBar;

    ArrayList<SongItem> songs;
    ApiClient apiClient;
    SongsAdapter adapter;

    int page = 1;
    String category;
    String errorMessage;
    Boolean isEmpty = false, adapterCreated = false, isLoadingMore = false;

    SearchView searchView;
    SearchView.OnQueryTextListener searchListener = new SearchResultFilterListener(this);

    public SearchResultFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_result, container, false);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.search_songs));
        apiClient = new ApiClient(getActivity(), new SearchResultPlayListener(this));
        songs = new ArrayList<>();
        // For example, the query "rain" gives the id "search_rain".
        category = "search_" + PlayerState.searchQuery;
        emptyView = view.findViewById(R.id.fl_empty);
        progressBar = view.findViewById(R.id.pb_search_result);

        recyclerView = view.findViewById(R.id.rv_search_result);
        // setupList prepares the RecyclerView and returns its LinearLayoutManager, which is handed
        // to the load-more listener.
        LinearLayoutManager layoutManager = apiClient.setupList(recyclerView);
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this, layoutManager));

        loadData();
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        searchView = apiClient.addSearchMenu(menu, inflater, searchListener);
    }

    final void loadData() {
        if (apiClient.isNetworkAvailable()) {
            // Set before the task starts and cleared by the callback once a result arrives,
            // marking that a request is in flight.
            isLoadingMore = true;
            // Only the action, the page, the query and "songs" are filled in; every other request
            // field is empty.
            new SongsLoadTask(new SearchResultLoadCallback(this), apiClient.buildRequest("song_search", page, "", "",
                    PlayerState.searchQuery, "songs", "", "", "", "", "", "", "", "", "", "", "", null)).execute();
        } else {
            errorMessage = getString(R.string.err_internet_not_conn);
            showEmptyState();
        }
    }

    final void showSongs() {
        if (!adapterCreated) {
            // The first call builds the adapter over the songs list itself, in online mode; after
            // that only a refresh is needed.
            adapter = new SongsAdapter(getActivity(), songs, new SearchResultItemClick(this), "online");
            recyclerView.setAdapter(adapter);
            showEmptyState();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    public void showEmptyState() {
        apiClient.showList(songs.size() > 0, recyclerView, emptyView, errorMessage, new SearchResultRetryListener(this));
    }
}
