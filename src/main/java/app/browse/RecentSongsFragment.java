/*
 * Shows recently played songs read from PlaylistDb by a RecentLoadTask started in onCreateView;
 * the task fills songs, sets the adapter and calls showEmptyState. Taps go through RecentItemClick
 * to an ApiClient holding a RecentPlayListener, which loads these songs into the player queue.
 * Search is handled by RecentSearchListener on the menu's SearchView. While started, the fragment
 * listens for EqualizerEvent to redraw rows.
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

import com.dorvaza.musongs.mnmsongs.R;
import com.dorvaza.musongs.utils.ApiClient;
import com.dorvaza.musongs.utils.GlobalBus;
import com.dorvaza.musongs.utils.PlaylistDb;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.adapter.SongsAdapter;
import app.model.EqualizerEvent;
import app.model.SongItem;

public class RecentSongsFragment extends Fragment {

    RecyclerView recyclerView;
    FrameLayout emptyView;

    ArrayList<SongItem> songs;
    SongsAdapter adapter;
    ApiClient apiClient;
    /**
     * Source of the recent list; queried once per view creation by RecentLoadTask.
     */
    PlaylistDb songDb;

    /**
     * Queue id compared with PlayerState.playingListId by RecentPlayListener.
     */
    String category = "recent";
    SearchView searchView;
    SearchView.OnQueryTextListener searchListener = new RecentSearchListener(this);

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
        View view = inflater.inflate(R.layout.fragment_recent_songs, container, false);
        setHasOptionsMenu(true);
        this.songDb = new PlaylistDb(getActivity());
        this.apiClient = new ApiClient(getActivity(), new RecentPlayListener(this));
        // Starts empty; it stays empty, and adapter stays null, until RecentLoadTask finishes.
        this.songs = new ArrayList<>();

        this.emptyView = view.findViewById(R.id.fl_empty);

        this.recyclerView = view.findViewById(R.id.rv_recent);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        this.recyclerView.setLayoutManager(layoutManager);

        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        // The task's completion reads recyclerView and emptyView, which are set above before it
        // starts.
        new RecentLoadTask(this).execute();
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the whole menu so only the search item remains.
        menu.clear();
        inflater.inflate(R.menu.menu_search, menu);
        MenuItemCompat.setShowAsAction(menu.findItem(R.id.menu_search), MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        this.searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        this.searchView.setOnQueryTextListener(this.searchListener);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSongChange(EqualizerEvent event) {
        // adapter stays null until the load task finishes, so an event delivered earlier is only
        // removed.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        GlobalBus.getBus().removeStickyEvent(event);
    }

    /**
     * Called by RecentLoadTask after loading; with no songs it shows a no-data view with its retry
     * button hidden, since there is nothing to fetch again.
     */
    public void showEmptyState() {
        if (this.songs.size() > 0) {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
        } else {
            this.recyclerView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
            // Drops any earlier empty view so repeated calls don't stack views.
            this.emptyView.removeAllViews();

            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View emptyStateView = inflater.inflate(R.layout.layout_err_nodata, null);

            emptyStateView.findViewById(R.id.btn_empty_try).setVisibility(View.GONE);
            this.emptyView.addView(emptyStateView);

        }
    }
}
