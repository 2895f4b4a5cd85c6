/*
 * Builds an album grid from the songs already in PlayerState.songList, with no network load.
 * loadAlbums groups the songs by album name, and refreshState switches between the grid and an
 * empty message. While started, the fragment listens on the global event bus. Each sticky
 * EqualizerEvent rebuilds the albums and is then removed so that it is not delivered again.
 */
package app.browse;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.adapter.AlbumsAdapter;
import app.model.Album;
import app.model.EqualizerEvent;
import app.model.SongItem;

import com.dorvaza.musongs.mnmsongs.R;
import com.dorvaza.musongs.utils.ApiClient;
import com.dorvaza.musongs.utils.GlobalBus;
import com.dorvaza.musongs.utils.PlayerState;
import com.dorvaza.musongs.utils.RecyclerTouchListener;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OfflineAlbumsFragment extends Fragment {

    RecyclerView albumsRecycler;
    FrameLayout emptyContainer;
    CircularProgressBar progressBar;
    ArrayList<Album> albums;
    AlbumsAdapter albumAdapter;
    ApiClient apiHelper;

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop. A sticky event posted while the fragment is
        // stopped is delivered when it registers again.
        GlobalBus.getBus().register(this);
    }

    @Override
    public void onStop() {
        GlobalBus.getBus().unregister(this);
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_albums, container, false);
        apiHelper = new ApiClient(getActivity(), new OfflineSongClickListener(this));
        albums = new ArrayList<>();
        progressBar = rootView.findViewById(R.id.pb_albums);
        // Hidden at once, because nothing here waits on a load.
        progressBar.setVisibility(View.GONE);
        emptyContainer = rootView.findViewById(R.id.fl_empty);
        albumsRecycler = rootView.findViewById(R.id.rv_albums);
        albumsRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        albumsRecycler.setItemAnimator(new DefaultItemAnimator());
        albumsRecycler.setHasFixedSize(true);
        albumsRecycler.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), new RecyclerTouchListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes albums, which is in the same order as the adapter rows.
                apiHelper.openItem(position, "");
            }
        }));

        // The adapter wraps this same albums list, so changes made by loadAlbums appear after
        // notifyDataSetChanged.
        albumAdapter = new AlbumsAdapter(getActivity(), albums);
        albumsRecycler.setAdapter(albumAdapter);
        loadAlbums();
        return rootView;
    }

    final void loadAlbums() {
        // Cleared first so that repeated loads do not add duplicate albums.
        albums.clear();
        // Names already added. Albums keep the order of their first song, with that song's image.
        // For example, songs in albums X, Y, X give two albums, X then Y, and X uses the first
        // song's image.
        ArrayList<String> names = new ArrayList<>();
        for (SongItem song : PlayerState.songList) {
            if (!names.contains(song.getAlbum())) {
                names.add(song.getAlbum());
                albums.add(new Album(song.getAlbum(), song.getAlbum(), song.getImageUrl()));
            }
        }
        albumAdapter.notifyDataSetChanged();
        refreshState();
    }

    public void refreshState() {
        apiHelper.showList(albums.size() > 0, albumsRecycler, emptyContainer, getString(R.string.err_no_albums_found), null);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSongChange(EqualizerEvent event) {
        // Skips the rebuild if the view and adapter have not been created yet.
        if (this.albumAdapter != null) {
            loadAlbums();
        }
        // Removing the sticky event keeps it from being delivered again to subscribers that
        // register later.
        GlobalBus.getBus().removeStickyEvent(event);
    }
}
