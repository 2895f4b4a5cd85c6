/*
 * Shows the online list of all songs, fetched page by page, with an error view in place of the
 * list when nothing can be shown. onCreateView builds the views and an ApiClient, then calls
 * loadSongs. loadSongs runs a SongsLoadTask whose OnlineSongsCallback appends each page to songs,
 * advances page and calls updateSongList, or sets errorMessage and calls showEmptyState. The
 * package-private fields hold the screen's state, read and written by the listener and callback
 * classes beside it. Between onStart and onStop the fragment is registered on the global bus, so
 * an EqualizerEvent redraws the rows.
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

import com.dorvaza.musongs.mnmsongs.R;
import com.dorvaza.musongs.utils.ApiClient;
import com.dorvaza.musongs.utils.GlobalBus;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.adapter.SongsAdapter;
import app.model.EqualizerEvent;
import app.model.SongItem;
import app.task.SongsLoadTask;

public class AllSongsFragment extends Fragment {

    RecyclerView recyclerView;
    FrameLayout emptyView;
    CircularProgressBar progressBar;

    /**
     * Backing list handed to each new SongsAdapter; the callback appends pages to it in place, and
     * an empty page while paging removes its last row.
     */
    ArrayList<SongItem> songs;
    ApiClient apiClient;

    /**
     * Page number sent with the next request; starts at 1.
     */
    int page = 1;
    /**
     * Used as the queue id, compared with PlayerState.playingListId to tell whether this list is
     * the one playing.
     */
    String category = "all";

    /**
     * Read by showEmptyState whenever songs is empty, so it has to hold one of the three error
     * strings before that call.
     */
    String errorMessage;
    Boolean errorShown = false;
    /**
     * When true, updateSongList refreshes the existing adapter instead of building a new one, and
     * an empty page drops the last row.
     */
    Boolean isPaging = false;
    Boolean isLoading = false;

    SongsAdapter adapter;
    SearchView searchView;
    SearchView.OnQueryTextListener searchListener = new SearchSubmitListener(this);

    @Override
    public void onStart() {
        super.onStart();
        GlobalBus.getBus().register(this);
    }

    @Override
    public void onStop() {
        GlobalBus.getBus().unregister(this);
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_song_by_cat, container, false);
        // The client holds a PagedPlayListener for this fragment; row taps reach the client
        // through OnlineItemClick calling openItem.
        this.apiClient = new ApiClient(getActivity(), new PagedPlayListener(this));
        this.songs = new ArrayList<>();
        this.emptyView = view.findViewById(R.id.fl_empty);
        this.progressBar = view.findViewById(R.id.pb_song_by_cat);

        this.recyclerView = view.findViewById(R.id.rv_song_by_cat);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);

        recyclerView.addOnScrollListener(new AllSongsScrollListener(this, layoutManager));

        loadSongs();

        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_search, menu);
        MenuItemCompat.setShowAsAction(menu.findItem(R.id.menu_search), MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        this.searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        this.searchView.setOnQueryTextListener(this.searchListener);
    }

    /**
     * Example: loadSongs while offline sets the not-connected message, so layout_err_internet is
     * inflated, its text is set to that message and its retry button is wired to
     * AllSongsRetryClickListener.
     */
    public void showEmptyState() {
        if (this.songs.size() > 0) {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
        } else {
            this.recyclerView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
            this.emptyView.removeAllViews();

            View emptyStateView = null;
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (this.errorMessage.equals(getString(R.string.err_no_songs_found))) {
                emptyStateView = inflater.inflate(R.layout.layout_err_nodata, null);
            } else if (this.errorMessage.equals(getString(R.string.err_internet_not_conn))) {
                emptyStateView = inflater.inflate(R.layout.layout_err_internet, null);
            } else if (this.errorMessage.equals(getString(R.string.err_server))) {
                emptyStateView = inflater.inflate(R.layout.layout_err_server, null);
            }
            ((TextView) emptyStateView.findViewById(R.id.tv_empty_msg)).setText(this.errorMessage);
            emptyStateView.findViewById(R.id.btn_empty_try).setOnClickListener(new AllSongsRetryClickListener(this));

            this.emptyView.addView(emptyStateView);

        }
    }

    /**
     * Sticky delivery hands over an event posted while the fragment was stopped once it registers
     * again; removing it afterwards keeps it from being delivered twice.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSongChange(EqualizerEvent event) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        GlobalBus.getBus().removeStickyEvent(event);
    }

    final void loadSongs() {
        // Offline, no task starts and the not-connected error view shows at once.
        if (this.apiClient.isNetworkAvailable()) {
            new SongsLoadTask(new OnlineSongsCallback(this),
                    this.apiClient.buildRequest("all_songs", page, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", null)).execute();
        } else {
            this.errorMessage = getString(R.string.err_internet_not_conn);
            showEmptyState();
        }
    }

    /**
     * On a first load, songs is attached to a new adapter and visibility is set; while paging, the
     * list has already grown in place, so a full refresh of the current adapter is enough.
     */
    final void updateSongList() {
        if (!this.isPaging) {
            this.adapter = new SongsAdapter(getActivity(), this.songs, new OnlineItemClick(this), "online");
            this.recyclerView.setAdapter(this.adapter);
            showEmptyState();
        } else {
            this.adapter.notifyDataSetChanged();
        }
    }
}
