/*
 * Shows the saved favorite songs read from PlaylistDb when the view is created, with no network
 * fetch. The adapter is built at once, and FavItemClick forwards taps to an ApiClient holding a
 * FavPlayListener, which loads these songs into the player queue. When the list is empty, a
 * no-data view with its retry button hidden replaces the list. Search filters the adapter through
 * FavSearchListener, and while started the fragment redraws rows on EqualizerEvent.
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

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.adapter.SongsAdapter;
import app.model.EqualizerEvent;
import app.model.SongItem;

public class FavSongsFragment extends Fragment {

    RecyclerView recyclerView;
    FrameLayout emptyView;
    CircularProgressBar progressBar;
    ArrayList<SongItem> songs;
    SongsAdapter adapter;
    ApiClient apiClient;
    /**
     * Read only in onCreateView in this class, so the list reflects the database as it was when
     * the view was built.
     */
    PlaylistDb favoritesDb;

    /**
     * Queue id that FavPlayListener compares with PlayerState.playingListId.
     */
    String category = "fav";
    SearchView searchView;
    SearchView.OnQueryTextListener searchListener = new FavSearchListener(this);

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
        favoritesDb = new PlaylistDb(getActivity());
        apiClient = new ApiClient(getActivity(), new FavPlayListener(this));
        songs = new ArrayList<>();
        // Copies the stored favorites into the fragment's own list.
        songs.addAll(favoritesDb.getFavorites());

        emptyView = view.findViewById(R.id.fl_empty);
        progressBar = view.findViewById(R.id.pb_song_by_cat);
        // Nothing loads asynchronously here, so the spinner in the shared layout is hidden at
        // once.
        progressBar.setVisibility(View.GONE);
        recyclerView = view.findViewById(R.id.rv_song_by_cat);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        this.adapter = new SongsAdapter(getActivity(), songs, new FavItemClick(this), "fav");
        recyclerView.setAdapter(this.adapter);

        // Visibility is decided only here; this class does not check the list size again after
        // creation.
        if (songs.size() > 0) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            emptyView.removeAllViews();

            LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View emptyStateView = layoutInflater.inflate(R.layout.layout_err_nodata, null);

            // Nothing is fetched, so the retry button is hidden rather than wired.
            emptyStateView.findViewById(R.id.btn_empty_try).setVisibility(View.GONE);
            this.emptyView.addView(emptyStateView);
        }

        setHasOptionsMenu(true);
        return view;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the whole menu so only the search item remains, shown in the bar when there is
        // room and collapsed until tapped.
        menu.clear();
        inflater.inflate(R.menu.menu_search, menu);
        MenuItemCompat.setShowAsAction(menu.findItem(R.id.menu_search), MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        this.searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        this.searchView.setOnQueryTextListener(this.searchListener);

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * adapter is set in onCreateView, which runs before onStart registers on the bus, so it is
     * non-null here; the sticky event is removed so it is handled once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSongChange(EqualizerEvent event) {
        adapter.notifyDataSetChanged();
        GlobalBus.getBus().removeStickyEvent(event);
    }
}
