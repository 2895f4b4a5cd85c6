/*
 * Shows server playlists in a two-column grid, loaded one page at a time, with search filtering
 * and an empty panel for errors. onCreateView builds the list and starts the first load.
 * loadPlaylists runs a LoadAlbumsTask for the current page; its success callback appends the
 * results, advances page and calls setupAdapter, which creates the adapter on the first delivery
 * and only notifies it afterwards. The scroll listener sets loaded before each later load, and
 * endReached stops further loads once a page comes back empty. updateEmptyState picks an error
 * layout by comparing errorMessage with known strings, and its retry button calls loadPlaylists
 * again.
 */
package app.browse;

import android.content.Context;
import android.content.Intent;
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

import app.adapter.AlbumsAdapter;
import app.interfaces.ItemClickCallback;
import app.listener.OnResponse;
import app.model.Album;
import app.task.LoadAlbumsTask;

import com.dorvaza.musongs.mnmsongs.R;
import com.dorvaza.musongs.mnmsongs.SongByServerPlaylistActivity;
import com.dorvaza.musongs.utils.ApiClient;
import com.dorvaza.musongs.utils.EndlessScrollListener;
import com.dorvaza.musongs.utils.RecyclerTouchListener;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

public class AlbumsFragment extends Fragment {

    RecyclerView albumsList;
    AlbumsAdapter adapter;
    ArrayList<Album> albums;
    ApiClient api;
    CircularProgressBar progressBar;
    FrameLayout emptyView;
    /**
     * Next page number to request; it starts at 1 and rises by one after each non-empty page, so
     * the second request asks for page 2.
     */
    int page = 1;
    String errorMessage;
    GridLayoutManager layoutManager;
    /**
     * endReached blocks further scroll-triggered loads after a null or empty page; loaded tells
     * setupAdapter whether an adapter already exists, so it can notify that adapter instead of
     * building a new one.
     */
    Boolean endReached = false, loaded = false;
    SearchView searchView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_albums, container, false);

        // The click callback given to the client does nothing here; taps on items are handled by
        // the touch listener added below.
        api = new ApiClient(getActivity(), new ItemClickCallback() {
            @Override
            public void onItemClick(int position, String type) {
            }
        });
        albums = new ArrayList();
        emptyView = rootView.findViewById(R.id.fl_empty);
        progressBar = rootView.findViewById(R.id.pb_albums);
        albumsList = rootView.findViewById(R.id.rv_albums);

        layoutManager = new GridLayoutManager(getActivity(), 2);
        // Items whose view type is 1 fill both columns (getSpanCount is 2 here); every other item
        // takes one cell.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getItemViewType(position) == 1 ? layoutManager.getSpanCount() : 1;
            }
        });
        albumsList.setLayoutManager(layoutManager);
        albumsList.setItemAnimator(new DefaultItemAnimator());
        albumsList.setHasFixedSize(true);

        albumsList.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), new RecyclerTouchListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap opens the server playlist screen with the adapter's item at that position
                // as the "item" extra.
                Intent intent = new Intent(getActivity(), SongByServerPlaylistActivity.class);
                intent.putExtra("item", adapter.getItem(position));
                startActivity(intent);
            }
        }));

        albumsList.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemCount) {
                // loaded is set before loading, so the setupAdapter call that follows notifies the
                // existing adapter instead of replacing it.
                if (!AlbumsFragment.this.endReached) {
                    AlbumsFragment.this.loaded = true;
                    AlbumsFragment.this.loadPlaylists();
                }
            }
        });
        // The first page loads at once; loaded is still false, so the first successful result
        // creates the adapter.
        loadPlaylists();
        setHasOptionsMenu(true);
        return rootView;
    }

    final void loadPlaylists() {
        // With no network, no task runs; errorMessage is set to the no-internet string, so
        // updateEmptyState shows the internet layout with its retry button.
        if (api.isNetworkAvailable()) {
            new LoadAlbumsTask(new OnResponse() {
                @Override
                public void onSuccess(ArrayList<Album> result) {
                    // The fragment may have been detached while the task ran; returning early
                    // keeps the callback away from views and resources that have no activity.
                    if (AlbumsFragment.this.getActivity() == null) {
                        return;
                    }
                    // A non-empty page is appended and advances page. A null or empty result marks
                    // the end and sets the no-playlist message, which appears only if albums is
                    // still empty.
                    if (result != null && result.size() > 0) {
                        AlbumsFragment.this.page++;
                        AlbumsFragment.this.albums.addAll(result);
                    } else {
                        AlbumsFragment.this.endReached = true;
                        AlbumsFragment.this.errorMessage = AlbumsFragment.this.getString(R.string.err_no_playlist_found);
                    }
                    AlbumsFragment.this.setupAdapter();
                    AlbumsFragment.this.progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onError(String error) {
                    if (AlbumsFragment.this.getActivity() == null) {
                        return;
                    }
                    // Errors change the empty panel only on the first page; a failure on a later
                    // page just hides the progress bar and leaves the loaded items on screen.
                    if (AlbumsFragment.this.page == 1) {
                        AlbumsFragment.this.errorMessage = error;
                        AlbumsFragment.this.updateEmptyState();
                    }
                    AlbumsFragment.this.progressBar.setVisibility(View.GONE);
                }
            }, api.buildRequest("playlist", this.page, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", null)).execute(String.valueOf(this.page));
        } else {
            this.errorMessage = getString(R.string.err_internet_not_conn);
            updateEmptyState();
        }
    }

    final void setupAdapter() {
        if (this.loaded) {
            this.adapter.notifyDataSetChanged();
        } else {
            this.adapter = new AlbumsAdapter(getActivity(), this.albums);
            this.albumsList.setAdapter(this.adapter);
            // updateEmptyState runs only on the path that creates the adapter, so it reflects the
            // outcome of the first successful load.
            updateEmptyState();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_search, menu);
        MenuItemCompat.setShowAsAction(menu.findItem(R.id.menu_search), MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        this.searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        this.searchView.setOnQueryTextListener(this.queryListener);
    }
    /**
     * Filtering runs on every text change while the search view is expanded; submit returns false,
     * so SearchView keeps its default handling.
     */
    SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            if (AlbumsFragment.this.adapter != null && !AlbumsFragment.this.searchView.isIconified()) {
                AlbumsFragment.this.adapter.getFilter().filter(newText);
                AlbumsFragment.this.adapter.notifyDataSetChanged();
            }
            return true;
        }
    };

    public void updateEmptyState() {
        // When albums exist, the list shows and the panel hides; otherwise the panel is rebuilt,
        // with its old children removed on each call.
        if (this.albums.size() > 0) {
            this.albumsList.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
            return;
        }
        this.albumsList.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.VISIBLE);
        this.emptyView.removeAllViews();
        View emptyLayout = null;
        // The layout is chosen by matching errorMessage against three string resources: no data,
        // no internet and server error.
        if (this.errorMessage.equals(getString(R.string.err_no_playlist_found))) {
            emptyLayout = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_err_nodata, null);
        } else if (this.errorMessage.equals(getString(R.string.err_internet_not_conn))) {
            emptyLayout = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_err_internet, null);
        } else if (this.errorMessage.equals(getString(R.string.err_server))) {
            emptyLayout = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_err_server, null);
        }
        ((TextView) emptyLayout.findViewById(R.id.tv_empty_msg)).setText(this.errorMessage);
        // Retry shows the progress bar, hides the panel and runs loadPlaylists again for the same
        // page number.
        emptyLayout.findViewById(R.id.btn_empty_try).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlbumsFragment.this.progressBar.setVisibility(View.VISIBLE);
                AlbumsFragment.this.emptyView.setVisibility(View.GONE);
                AlbumsFragment.this.loadPlaylists();
            }
        });
        emptyView.addView(emptyLayout);
    }
}
