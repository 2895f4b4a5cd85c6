/*
 * Builds the home screen from one "home" API request: a featured banner pager plus horizontal rows
 * of trending songs, artists, albums and recent songs. onCreateView creates the empty lists, wires
 * each row and its "see all" text to listener classes, prepares an internet error view and starts
 * loadHome. The loader callback receives this fragment and presumably fills the lists, and
 * updateSections then hides any row whose data is too short to show. The search box hands a
 * submitted query to HomeQueryListener, which swaps this fragment for a search screen.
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
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tiagosantos.enchantedviewpager.EnchantedViewPager;

import app.adapter.AlbumAdapter;
import app.adapter.ArtistAdapter;
import app.adapter.BannerAdapter;
import app.adapter.SongAdapter;
import app.loader.HomeLoader;
import app.model.Album;
import app.model.Artist;
import app.model.BannerItem;
import app.model.SongItem;

import com.dorvaza.musongs.mnmsongs.R;
import com.dorvaza.musongs.utils.ApiClient;
import com.dorvaza.musongs.utils.PlaylistDb;
import com.dorvaza.musongs.utils.RecyclerTouchListener;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

public class HomeFragment extends Fragment {

    public HomeFragment() {
        // Required empty public constructor
    }
    LinearLayout homeLayout;
    /**
     * listId starts as an empty string and is not set anywhere in this class.
     */
    String errorMessage,listId="";
    LinearLayout adLayout,adLayout2;
    PlaylistDb playlistDb;
    ApiClient apiHelper;
    EnchantedViewPager featuredPager;
    BannerAdapter featuredAdapter;
    RecyclerView songsRecycler,artistsRecycler,albumsRecycler,recentRecycler;
    SongAdapter trendingAdapter;
    ArtistAdapter artistsAdapter;
    AlbumAdapter albumsAdapter;
    SongAdapter recentAdapter;
    ArrayList<BannerItem> featured;
    ArrayList<SongItem> trendingSongs,recentSongs;
    ArrayList<Album> albums;
    ArrayList<Artist> artists;
    CircularProgressBar progressBar;
    FrameLayout emptyContainer;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        setHasOptionsMenu(true);
        // The click listener given to the API client is bound to this fragment, so callbacks from
        // the client act on its fields.
        apiHelper=new ApiClient(getActivity(),new HomeItemClickListener(HomeFragment.this));
        playlistDb=new PlaylistDb(getActivity());
        adLayout = rootView.findViewById(R.id.ll_adView);
        adLayout2 = rootView.findViewById(R.id.ll_adView2);
        recentSongs=new ArrayList<>();
        artists=new ArrayList<>();
        albums=new ArrayList<>();
        trendingSongs=new ArrayList<>();
        featured=new ArrayList<>();
        progressBar=rootView.findViewById(R.id.pb_home);
        emptyContainer = rootView.findViewById(R.id.fl_empty);
        // Only the internet error layout is ever put in the empty area here, and it is added once.
        // loadHome only toggles the container's visibility instead of rebuilding it.
        LayoutInflater lInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewError = lInflater.inflate(R.layout.layout_err_internet, null);
        emptyContainer.addView(viewError);
        // Retry goes through HomeRefreshClickListener, which gets this fragment so it can start
        // the home load again.
        viewError.findViewById(R.id.btn_empty_try).setOnClickListener(new HomeRefreshClickListener(HomeFragment.this));
        featuredPager=rootView.findViewById(R.id.viewPager_home);
        // Pager styling: pages are scaled and shown without the alpha effect.
        featuredPager.useScale();
        featuredPager.removeAlpha();
        artistsRecycler = rootView.findViewById(R.id.rv_home_artist);
        artistsRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        artistsRecycler.setItemAnimator(new DefaultItemAnimator());
        artistsRecycler.setHasFixedSize(true);

        albumsRecycler = rootView.findViewById(R.id.rv_home_albums);
        albumsRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        albumsRecycler.setItemAnimator(new DefaultItemAnimator());
        albumsRecycler.setHasFixedSize(true);

        songsRecycler = rootView.findViewById(R.id.rv_home_songs);
        songsRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        songsRecycler.setItemAnimator(new DefaultItemAnimator());
        songsRecycler.setHasFixedSize(true);

        recentRecycler = rootView.findViewById(R.id.rv_home_recent);
        recentRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recentRecycler.setItemAnimator(new DefaultItemAnimator());
        recentRecycler.setHasFixedSize(true);
        homeLayout=rootView.findViewById(R.id.ll_home);
        trendingLayout=rootView.findViewById(R.id.ll_trending);
        artistsLayout=rootView.findViewById(R.id.ll_artist);
        albumsLayout=rootView.findViewById(R.id.ll_albums);
        recentLayout=rootView.findViewById(R.id.ll_recent);
        artistsAllText=rootView.findViewById(R.id.tv_home_artist_all);
        songsAllText=rootView.findViewById(R.id.tv_home_songs_all);
        albumsAllText=rootView.findViewById(R.id.tv_home_albums_all);
        recentAllText=rootView.findViewById(R.id.tv_home_recent_all);

        // Loading starts before the row touch listeners are attached; those listeners are added in
        // the same onCreateView call, so they are in place by the time the user can tap.
        loadHome();
        artistsRecycler.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), new HomeArtistItemListener(HomeFragment.this)));
        albumsRecycler.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), new HomeAlbumItemListener(HomeFragment.this)));
        artistsAllText.setOnClickListener(new ArtistTabClickListener(HomeFragment.this));
        albumsAllText.setOnClickListener(new AlbumsTabClickListener(HomeFragment.this));
        songsAllText.setOnClickListener(new AllSongsTabClickListener(HomeFragment.this));
        // The "all" text of the recent row is wired to ShuffleClickListener, not to a tab switch
        // like the other three rows.
        recentAllText.setOnClickListener(new ShuffleClickListener(HomeFragment.this));

        return rootView;
    }
    SearchView searchView;

    /**
     * These layouts and texts are declared here but are found and assigned in onCreateView, which
     * must run before updateSections uses them.
     */
    LinearLayout trendingLayout,artistsLayout,albumsLayout,recentLayout;
    TextView songsAllText,recentAllText,albumsAllText,artistsAllText;

    /**
     * Created with the fragment object, so it exists before onCreateOptionsMenu attaches it to the
     * search view.
     */
    SearchView.OnQueryTextListener queryListener=new HomeQueryListener(this);
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_search, menu);
        MenuItemCompat.setShowAsAction(menu.findItem(R.id.menu_search),
                9);

        searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setOnQueryTextListener(queryListener);
        // Unlike the album and search fragments, this one also passes the menu to the superclass
        // after setting up search.
        super.onCreateOptionsMenu(menu, inflater);


    }

    /**
     * Recent songs need at least three items to show: two recent songs hide that row, three show
     * it. The trending, artist and album rows show as soon as they have one item.
     */
    final void updateSections(){
        if (recentSongs.size()<3){
            recentLayout.setVisibility(View.GONE);
        }else{
            recentLayout.setVisibility(View.VISIBLE);
        }
        if (trendingSongs.size()==0){
            trendingLayout.setVisibility(View.GONE);
        }else{
            trendingLayout.setVisibility(View.VISIBLE);
        }
        if (artists.size()==0){
            artistsLayout.setVisibility(View.GONE);
        }else{
            artistsLayout.setVisibility(View.VISIBLE);
        }
        if (albums.size()==0){
            albumsLayout.setVisibility(View.GONE);
        }else{
            albumsLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * The home request uses page 0 and no search text. Offline, the pre-built internet error view
     * is shown and the spinner hidden; errorMessage is recorded but not written into that view.
     */
    final void loadHome(){
        if (apiHelper.isNetworkAvailable()) {
            new HomeLoader(new HomeDataCallback(HomeFragment.this),apiHelper.buildRequest("home", 0, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", null)).execute();
        } else {
            errorMessage=getString(R.string.err_internet_not_conn);
            emptyContainer.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

}
