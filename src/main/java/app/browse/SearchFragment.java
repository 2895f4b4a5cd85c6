/*
 * Shows search results for the query left in PlayerState.searchQuery as three horizontal rows:
 * songs, artists and albums. onCreateView sets the action bar title, shows two banner ads, wires
 * the rows and their "all" texts to listener classes and calls loadResults. The SearchLoader
 * callback receives this fragment and calls setupAdapters once results arrive, which binds the
 * three lists and calls refreshState. refreshState shows only the rows that have items, or an
 * error view with a retry button when all three lists are empty.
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

import app.adapter.AlbumAdapter;
import app.adapter.ArtistAdapter;
import app.adapter.SongAdapter;
import app.loader.SearchLoader;
import app.model.Album;
import app.model.Artist;
import app.model.SongItem;

import com.dorvaza.musongs.mnmsongs.MainActivity;
import com.dorvaza.musongs.mnmsongs.R;
import com.dorvaza.musongs.utils.ApiClient;
import com.dorvaza.musongs.utils.PlayerState;
import com.dorvaza.musongs.utils.RecyclerTouchListener;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

public class SearchFragment extends Fragment {
    ApiClient apiHelper;
    RecyclerView artistsRecycler,albumsRecycler;
    SongAdapter songsAdapter;
    AlbumAdapter albumsAdapter;
    ArtistAdapter artistsAdapter;
    RecyclerView songsRecycler;
    ArrayList<SongItem> songs;
    ArrayList<Album> albums;
    ArrayList<Artist> artists ;
    LinearLayout songsLayout,artistsLayout,albumsLayout;
    TextView songsAllText,artistsAllText,albumsAllText;
    TextView songsTotalText,artistsTotalText,albumsTotalText;
    LinearLayout searchLayout;
    CircularProgressBar progressBar;
    FrameLayout emptyContainer;
    /**
     * Holds the literal "search"; nothing in this class reads it.
     */
    String searchTag="search";
    LinearLayout adLayout,adLayout2;
    public SearchFragment() {
        // Required empty public constructor
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_search, container, false);
        // The API client's listener is bound to this fragment, so item callbacks can reach its
        // lists and views.
        apiHelper=new ApiClient(getActivity(),new CategoryItemClickListener(SearchFragment.this));
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.search));
        songs=new ArrayList<>();
        artists=new ArrayList<>();
        albums=new ArrayList<>();

        adLayout = rootView.findViewById(R.id.ll_adView);
        adLayout2 = rootView.findViewById(R.id.ll_adView2);
        // Each of the two ad containers gets its own banner through the API client.
        apiHelper.showBannerAd(adLayout);
        apiHelper.showBannerAd(adLayout2);


        emptyContainer = rootView.findViewById(R.id.fl_empty);
        progressBar = rootView.findViewById(R.id.pb_search);
        artistsRecycler = rootView.findViewById(R.id.rv_search_artist);
        // All three result rows scroll sideways with one item per column.
        artistsRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,false));

        artistsRecycler.setItemAnimator(new DefaultItemAnimator());
        artistsRecycler.setHasFixedSize(true);

        albumsRecycler = rootView.findViewById(R.id.rv_search_albums);
        albumsRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,false));
        albumsRecycler.setItemAnimator(new DefaultItemAnimator());
        albumsRecycler.setHasFixedSize(true);

        songsRecycler = rootView.findViewById(R.id.rv_search_songs);
        songsRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,false));
        songsRecycler.setItemAnimator(new DefaultItemAnimator());
        songsRecycler.setHasFixedSize(true);
        searchLayout=rootView.findViewById(R.id.ll_search);
        songsLayout=rootView.findViewById(R.id.ll_search_song);
        artistsLayout=rootView.findViewById(R.id.ll_search_artist);
        albumsLayout=rootView.findViewById(R.id.ll_search_albums);
        artistsTotalText=rootView.findViewById(R.id.tv_search_artist_tot);
        albumsTotalText=rootView.findViewById(R.id.tv_search_albums_tot);
        songsTotalText=rootView.findViewById(R.id.tv_search_songs_tot);
        artistsAllText=rootView.findViewById(R.id.tv_search_artist);
        songsAllText=rootView.findViewById(R.id.tv_search_songs_all);
        albumsAllText=rootView.findViewById(R.id.tv_search_albums);
        // Artist and album taps go through touch listeners on the rows. The "all" texts open
        // fuller lists through separate listener classes that each get this fragment.
        artistsRecycler.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), new ArtistItemClickListener(SearchFragment.this)));
        albumsRecycler.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), new AlbumItemClickListener(SearchFragment.this)));
        songsAllText.setOnClickListener(new SearchSongsClickListener(SearchFragment.this));
        artistsAllText.setOnClickListener(new SearchArtistClickListener(SearchFragment.this));
        albumsAllText.setOnClickListener(new SearchAlbumsClickListener(SearchFragment.this));
        // Results are requested as soon as the views exist, using whatever query the home screen
        // stored last.
        loadResults();
        setHasOptionsMenu(true);
        return rootView;
    }

    SearchView searchView;
    String errorMessage;
    /**
     * Built with the fragment object, so a new query typed here goes to SearchQueryListener and
     * not back to the home screen's handler.
     */
    SearchView.OnQueryTextListener queryListener=new SearchQueryListener(this);

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_search, menu);
        MenuItemCompat.setShowAsAction(menu.findItem(R.id.menu_search),
                9);

        searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setOnQueryTextListener(queryListener);


    }


    /**
     * The "song_search" request always asks for page 1 and puts the stored, space-encoded query in
     * one of its string parameters. Offline, no request is made and refreshState shows the
     * internet error.
     */
    final void loadResults(){
        if (apiHelper.isNetworkAvailable()) {
            new SearchLoader(new SearchResultsCallback(SearchFragment.this), apiHelper.buildRequest("song_search", 1, "", "", PlayerState.searchQuery, "", "", "", "", "", "", "", "", "", "", "", "", null)).execute();
        } else {
            errorMessage=getString(R.string.err_internet_not_conn);
            refreshState();
        }
    }
    /**
     * Every call creates three new adapters over the current lists and attaches them, then updates
     * which sections are visible. The song adapter also gets a play-all callback bound to this
     * fragment.
     */
    final void setupAdapters(){
        songsAdapter=new SongAdapter(getActivity(),songs,new PlayAllCallback(SearchFragment.this));
        songsRecycler.setAdapter(songsAdapter);

        artistsAdapter=new ArtistAdapter(getActivity(),artists);
        artistsRecycler.setAdapter(artistsAdapter);

        albumsAdapter=new AlbumAdapter(getActivity(),albums);
        albumsRecycler.setAdapter(albumsAdapter);
        refreshState();
    }
    /**
     * If any of the three lists has items, the results area is shown and each row follows its own
     * list. For example, 5 songs, 0 artists and 2 albums show the songs and albums rows and hide
     * artists.
     */
    public void refreshState(){
        if ((songs.size()>0) ||(albums.size()>0)||(artists.size()>0)){
            searchLayout.setVisibility(View.VISIBLE);
            if (songs.size()>0){
                songsLayout.setVisibility(View.VISIBLE);
            }else{
                songsLayout.setVisibility(View.GONE);
            }
            if (artists.size()>0){
                artistsLayout.setVisibility(View.VISIBLE);
            }else{
                artistsLayout.setVisibility(View.GONE);
            }
            if (albums.size()>0){
                albumsLayout.setVisibility(View.VISIBLE);
            }else{
                albumsLayout.setVisibility(View.GONE);
            }
        }else{
            emptyContainer.setVisibility(View.VISIBLE);
            // Only when every list is empty is the error area emptied and rebuilt, so repeated
            // calls do not pile up views. The layout is chosen by matching errorMessage against
            // three message strings.
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View viewError=null;
            if (errorMessage.equals(getString(R.string.err_no_data_found))){
                viewError = inflater.inflate(R.layout.layout_err_nodata, null);
            }else if (errorMessage.equals(getString(R.string.err_internet_not_conn))){
                viewError = inflater.inflate(R.layout.layout_err_internet, null);
            }else if (errorMessage.equals(getString(R.string.err_server))){
                viewError = inflater.inflate(R.layout.layout_err_server, null);
            }
            TextView textView = viewError.findViewById(R.id.tv_empty_msg);
            textView.setText(errorMessage);
            // The retry button goes through RefreshClickListener, which gets this fragment so it
            // can request the results again.
            viewError.findViewById(R.id.btn_empty_try).setOnClickListener(new RefreshClickListener(SearchFragment.this));
            emptyContainer.addView(viewError);
        }
    }
}
