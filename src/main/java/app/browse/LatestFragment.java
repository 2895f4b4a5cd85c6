/*
 * Shows the newest songs from the server in a vertical list and loads further pages as the user
 * scrolls. loadSongs starts a task whose SongsLoadCallback appends songs and then calls showSongs
 * or showEmptyState, while LatestScrollListener and LatestLoadMore request later pages. The
 * ApiClient is given LatestSongClick, which hands this list to the player. While started, the
 * fragment listens on the global event bus and redraws its rows when an EqualizerEvent arrives.
 */
package app.browse;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import android.widget.FrameLayout;
import android.widget.TextView;

import app.adapter.LatestAdapter;
import app.asynctask.LatestSongsTask;
import app.model.EqualizerEvent;
import app.model.SongItem;

import com.dorvaza.musongs.mnmsongs.R;
import com.dorvaza.musongs.utils.ApiClient;
import com.dorvaza.musongs.utils.GlobalBus;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LatestFragment extends Fragment {

    ApiClient apiClient;
    RecyclerView list;
    LatestAdapter adapter;
    ArrayList<SongItem> songs;
    CircularProgressBar progressBar;
    FrameLayout emptyView;
    String errorMessage;
    SearchView searchView;

    /**
     * Used as the player's playing list id, so the click and load callbacks can tell whether this
     * list is the one playing.
     */
    String type = "lat";
    /**
     * The next page to request. SongsLoadCallback advances it only after a non-empty page.
     */
    int page = 1;
    /**
     * Set by the load callback when a page comes back empty.
     */
    Boolean endReached = false;
    /**
     * LatestLoadMore sets this before each later page. It makes showSongs only refresh the adapter
     * and lets the callback sync the player queue.
     */
    Boolean adapterCreated = false;
    /**
     * Cleared by the load callback, and also by loadSongs when offline, so a later scroll can try
     * again.
     */
    Boolean loadingMore = false;

    SearchView.OnQueryTextListener queryListener = new LatestQueryListener(this);


    public LatestFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_latest, container, false);
        setHasOptionsMenu(true);
        // LatestSongClick is the item callback given to this ApiClient.
        apiClient = new ApiClient(getActivity(), new LatestSongClick(this));
        songs = new ArrayList<>();
        progressBar = root.findViewById(R.id.pb_latest);
        list = root.findViewById(R.id.rv_latest);

        // One song per row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        list.setLayoutManager(layoutManager);
        list.setItemAnimator(new DefaultItemAnimator());
        list.setHasFixedSize(true);
        list.setNestedScrollingEnabled(false);

        emptyView = root.findViewById(R.id.fl_empty);

        list.addOnScrollListener(new LatestScrollListener(this, layoutManager));
        // The first page is requested as soon as the view is built.
        loadSongs();
        return root;
    }
    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means bus events are received only
        // while the fragment is started.
        GlobalBus.getBus().register(this);
    }

    @Override
    public void onStop() {
        GlobalBus.getBus().unregister(this);
        super.onStop();
    }

    /**
     * Because the subscription is sticky, an event posted while the fragment was stopped is
     * delivered on the next registration. Removing it afterwards stops it from being replayed on
     * later registrations.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSongChange(EqualizerEvent event) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        GlobalBus.getBus().removeStickyEvent(event);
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

    /**
     * Requests page this.page of the "latest" list. Offline, it shows the internet error and
     * clears loadingMore instead.
     */
    final void loadSongs() {
        if (apiClient.isNetworkAvailable()) {
            LatestSongsTask songTask = new LatestSongsTask(new SongsLoadCallback(this),
                    apiClient.buildRequest("latest", page, "", "",
                            "", "", "", "",
                            "", "", "", "",
                            "", "", "", "",
                            "", null));
            songTask.execute();
        } else {
            errorMessage = getString(R.string.err_internet_not_conn);
            showEmptyState();
            loadingMore = false;
        }
    }

    /**
     * The first call builds the adapter over songs and makes the list visible. Later calls only
     * notify it of new rows.
     */
    final void showSongs() {
        if (!adapterCreated) {
            adapter = new LatestAdapter(getActivity(), songs, new LatestAdapterCallback(this), "online");
            list.setAdapter(adapter);
            showEmptyState();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the list when any songs are held. Otherwise it fills the empty panel with a layout
     * chosen by errorMessage and sets its text. This panel has no retry button wired.
     */
    public void showEmptyState() {
        if (songs.size() > 0) {
            list.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            list.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            // Earlier panels are removed so errors do not stack.
            emptyView.removeAllViews();TextView emptyText;

            View view = null;
            final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The layout is chosen by comparing errorMessage with the localized strings, so it
            // must hold one of these three values.
            if (errorMessage.equals(getString(R.string.err_no_songs_found))) {
                view = inflater.inflate(R.layout.layout_err_nodata, null);
            } else if (errorMessage.equals(getString(R.string.err_internet_not_conn))) {
                view = inflater.inflate(R.layout.layout_err_internet, null);
            } else if (errorMessage.equals(getString(R.string.err_server))) {
                view = inflater.inflate(R.layout.layout_err_server, null);
            }
            emptyText = view.findViewById(R.id.tv_empty_msg);
            emptyText.setText(errorMessage);
            emptyView.addView(view);
        }
    }

}
