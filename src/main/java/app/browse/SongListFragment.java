/*
 * Lists the songs in PlayerState.songList in offline mode, with no network load. The adapter is
 * built on that shared list, so its changes appear once notifyDataSetChanged runs. While the
 * fragment is started, a sticky EqualizerEvent triggers that refresh and the empty-state check,
 * and the event is then removed. A search menu is added with a query listener built from this
 * fragment.
 */
package app.browse;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.adapter.SongsAdapter;
import app.model.EqualizerEvent;

import com.dorvaza.musongs.mnmsongs.R;
import com.dorvaza.musongs.utils.ApiClient;
import com.dorvaza.musongs.utils.GlobalBus;
import com.dorvaza.musongs.utils.PlayerState;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SongListFragment extends Fragment {

    ApiClient api;
    String listType = "offline";
    RecyclerView recyclerView;
    FrameLayout emptyView;
    CircularProgressBar progressBar;
    SongsAdapter adapter;
    SearchView searchView;
    SearchView.OnQueryTextListener queryListener = new FilterQueryListener(this);

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started. Sticky events posted in the meantime arrive on the next
        // registration.
        GlobalBus.getBus().register(this);
    }

    @Override
    public void onStop() {
        GlobalBus.getBus().unregister(this);
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_song_by_cat, container, false);
        api = new ApiClient(getActivity(), new SongListPlayListener(this));
        progressBar = rootView.findViewById(R.id.pb_song_by_cat);
        // Hidden at once, because nothing here waits on a load.
        progressBar.setVisibility(View.GONE);
        emptyView = rootView.findViewById(R.id.fl_empty);
        recyclerView = rootView.findViewById(R.id.rv_song_by_cat);

        api.setupList(recyclerView);

        // The adapter is given PlayerState.songList itself, so any change to that list needs
        // notifyDataSetChanged to show.
        adapter = new SongsAdapter(getActivity(), PlayerState.songList, new SongListItemListener(this), "offline");
        recyclerView.setAdapter(adapter);
        updateEmptyState();
        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the menu items already in the menu, so only the search item remains.
        menu.clear();
        // The search view is kept in a field so it can be reached after the menu is built.
        this.searchView = api.addSearchMenu(menu, inflater, this.queryListener);
    }

    public void updateEmptyState() {
        // The message is fixed because the only way to get an empty state here is to have no local
        // songs.
        api.showList(PlayerState.songList.size() > 0, recyclerView, emptyView, getString(R.string.err_no_songs_found), null);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSongChange(EqualizerEvent event) {
        // Skips the refresh if the view has not been created yet.
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
            updateEmptyState();
        }
        // Removing the sticky event keeps it from being delivered again when any subscriber
        // registers later.
        GlobalBus.getBus().removeStickyEvent(event);
    }
}
