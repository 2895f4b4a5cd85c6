/*
 * Shows every album in a two-column grid, loaded page by page from the API. onCreateView wires the
 * grid, touch and scroll listeners and starts the first load. loadAlbums either starts a network
 * loader whose callback fills the shared albums list, or records an offline message. setupAdapter
 * and refreshState then turn the list contents and errorMessage into either the grid or an error
 * view with a retry button.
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
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.adapter.AlbumsAdapter;
import app.loader.AlbumsLoader;
import app.model.Album;

import com.dorvaza.musongs.mnmsongs.R;
import com.dorvaza.musongs.utils.ApiClient;
import com.dorvaza.musongs.utils.RecyclerTouchListener;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

public class AllAlbumsFragment extends Fragment {

    public AllAlbumsFragment() {
        // Required empty public constructor
    }
    RecyclerView albumsRecycler;
    FrameLayout emptyContainer;
    ArrayList<Album> albums;
    AlbumsAdapter albumsAdapter;
    ApiClient apiHelper;
    CircularProgressBar progressBar;
    /**
     * Page number sent both inside the request and as the loader's execute argument; it starts at
     * 1.
     */
    int page=1;
    GridLayoutManager gridManager;
    Boolean endReached=false,isInitialized=false, loadingMore=false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_albums, container, false);
        // The API client gets an item listener bound to this fragment, so its callbacks can act on
        // this fragment's state.
        apiHelper=new ApiClient(getActivity(),new AlbumCategoryItemListener(AllAlbumsFragment.this));
        albums=new ArrayList<>();
        progressBar=rootView.findViewById(R.id.pb_albums);
        emptyContainer = rootView.findViewById(R.id.fl_empty);
        albumsRecycler = rootView.findViewById(R.id.rv_albums);
        gridManager = new GridLayoutManager(getActivity(), 2);
        // The span lookup gets the fragment, so each cell's width can depend on the fragment's
        // current data rather than being a fixed one of the two columns.
        gridManager.setSpanSizeLookup(new AlbumSpanSizeLookup(AllAlbumsFragment.this));
        albumsRecycler.setLayoutManager(gridManager);
        albumsRecycler.setItemAnimator(new DefaultItemAnimator());
        albumsRecycler.setHasFixedSize(true);

        albumsRecycler.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), new AllAlbumsItemClickListener(AllAlbumsFragment.this)));
        albumsRecycler.addOnScrollListener(new AllAlbumsScrollListener(AllAlbumsFragment.this,gridManager));
        // The load starts before setHasOptionsMenu, so the first request does not wait for the
        // search menu to be built.
        loadAlbums();
        setHasOptionsMenu(true);
        return rootView;
    }
    SearchView searchView;
    String errorMessage;
    /**
     * Built when the fragment object is created, before any menu exists, so the same listener is
     * reused each time the menu is inflated.
     */
    SearchView.OnQueryTextListener queryListener=new AlbumSearchQueryListener(this);
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first stops the hosting activity's menu items from being shown alongside this
        // fragment's search item.
        menu.clear();
        inflater.inflate(R.menu.menu_search, menu);
        MenuItemCompat.setShowAsAction(menu.findItem(R.id.menu_search),
                9);

        searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setOnQueryTextListener(queryListener);


    }

    /**
     * Without network no loader runs, and the empty state shows the internet error view through
     * refreshState.
     */
    final void loadAlbums(){
        if (apiHelper.isNetworkAvailable()){
            AlbumsLoader albumsLoader=new AlbumsLoader(new AlbumsPageCallback(AllAlbumsFragment.this),apiHelper.buildRequest("album_list", page, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", null));
            albumsLoader.execute(""+page);
        }else{
            errorMessage=getString(R.string.err_internet_not_conn);
            refreshState();
        }
    }
    /**
     * The first call creates the adapter over albums and attaches it to the grid. Once
     * isInitialized is true, later calls only tell the existing adapter that its data changed.
     */
    final void setupAdapter(){
        if (!isInitialized) {
            albumsAdapter = new AlbumsAdapter(getActivity(), albums, true);
            albumsRecycler.setAdapter(albumsAdapter);
            refreshState();
        } else {
            albumsAdapter.notifyDataSetChanged();
        }
    }
    /**
     * A non-empty albums list shows the grid. An empty list rebuilds the error area from scratch,
     * picking the layout whose message string equals errorMessage.
     */
    public void refreshState(){
        if (albums.size() > 0) {
            albumsRecycler.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            albumsRecycler.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Old error views are removed so repeated calls don't stack several error layouts in
            // the container.
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View viewError=null;
            if (errorMessage.equals(getString(R.string.err_no_albums_found))){
                viewError = inflater.inflate(R.layout.layout_err_nodata, null);
            }else if (errorMessage.equals(getString(R.string.err_internet_not_conn))){
                viewError = inflater.inflate(R.layout.layout_err_internet, null);
            }else if (errorMessage.equals(getString(R.string.err_server))){
                viewError = inflater.inflate(R.layout.layout_err_server, null);
            }
            TextView textView = viewError.findViewById(R.id.tv_empty_msg);
            textView.setText(errorMessage);

            // The retry button reruns loadAlbums with the current page value.
            viewError.findViewById(R.id.btn_empty_try).setOnClickListener(new AlbumsRetryListener(AllAlbumsFragment.this));
            emptyContainer.addView(viewError);
        }
    }
}
