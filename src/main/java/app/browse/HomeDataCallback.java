package app.browse;

import android.view.View;

import com.dorvaza.musongs.mnmsongs.BaseActivity;
import com.dorvaza.musongs.mnmsongs.R;
import com.dorvaza.musongs.utils.PlayerState;

import java.util.ArrayList;

import app.music.ui.adapter.AlbumAdapter;
import app.music.ui.adapter.ArtistAdapter;
import app.music.ui.adapter.BannerAdapter;
import app.music.ui.adapter.SongAdapter;
import app.music.ui.callback.HomeLoadCallback;
import app.music.ui.item.Album;
import app.music.ui.item.Artist;
import app.music.ui.item.BannerItem;
import app.music.ui.item.SongItem;

class HomeDataCallback implements HomeLoadCallback {
    final HomeFragment home;

    HomeDataCallback(HomeFragment home) {
        this.home = home;
    }

    @Override
    public void showLoadingState() {
        home.emptyContainer.setVisibility(View.GONE);
        home.homeLayout.setVisibility(View.GONE);
        home.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHomeDataLoaded(String success, ArrayList<BannerItem> featured, ArrayList<Album> artists,
                                 ArrayList<Artist> albums, ArrayList<SongItem> songs) {
        if (home.d() != null) {
            if (success.equals("1")) {
                home.featured.addAll(featured);
                home.artists.addAll(artists);
                home.albums.addAll(albums);
                home.trendingSongs.addAll(songs);
                home.recentSongs.addAll(home.adManager.getSongs(true, "15"));

                if (PlayerState.queue.size() == 0 && songs.size() > 0) {
                    PlayerState.queue.addAll(songs);
                    ((BaseActivity) home.d()).playSong(PlayerState.queue.get(0), "home");
                }

                home.updateSections();

                home.featuredAdapter = new BannerAdapter(home.d(), home.featured);
                home.featuredPager.setAdapter(home.featuredAdapter);
                if (home.featuredAdapter.a() > 2) {
                    home.featuredPager.setCurrentItem(1);
                }
                home.albumsAdapter = new ArtistAdapter(home.d(), home.albums);
                home.artistsRecycler.setAdapter(home.albumsAdapter);

                home.trendingAdapter = new SongAdapter(home.d(), home.trendingSongs, new HomeSongClickListener(this));
                home.songsRecycler.setAdapter(home.trendingAdapter);

                home.recentAdapter = new SongAdapter(home.d(), home.recentSongs, new RecentSongClickListener(this));
                home.recentRecycler.setAdapter(home.recentAdapter);

                home.artistsAdapter = new AlbumAdapter(home.d(), home.artists);
                home.albumsRecycler.setAdapter(home.artistsAdapter);

                home.homeLayout.setVisibility(View.VISIBLE);
                home.errorMessage = home.a(R.string.err_no_artist_found);
            } else {
                home.errorMessage = home.a(R.string.err_server);
            }
            home.progressBar.setVisibility(View.GONE);
        }
        home.apiHelper.loadAd(home.adLayout);
        home.apiHelper.loadAd(home.adLayout2);
    }
}
