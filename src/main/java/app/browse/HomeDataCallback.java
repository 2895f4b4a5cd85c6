/*
 * Fills the home screen once its data load finishes. On success it appends banners, albums,
 * artists and trending songs to the home fragment's lists, adds recent songs from the local
 * playlist database, builds one adapter per section and shows the layout. On failure it shows the
 * server error in the empty container instead.
 */
package app.browse;

import android.view.View;
import android.widget.TextView;

import com.dorvaza.musongs.mnmsongs.BaseActivity;
import com.dorvaza.musongs.mnmsongs.R;
import com.dorvaza.musongs.utils.PlayerState;

import java.util.ArrayList;

import app.adapter.AlbumAdapter;
import app.adapter.ArtistAdapter;
import app.adapter.BannerAdapter;
import app.adapter.SongAdapter;
import app.music.ui.callback.HomeLoadCallback;
import app.model.Album;
import app.model.Artist;
import app.model.BannerItem;
import app.model.SongItem;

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
    public void onHomeDataLoaded(String success, ArrayList<BannerItem> featured, ArrayList<Album> albums,
                                 ArrayList<Artist> artists, ArrayList<SongItem> songs) {
        if (home.getActivity() != null) {
            if (success.equals("1")) {
                home.featured.addAll(featured);
                home.albums.addAll(albums);
                home.artists.addAll(artists);
                home.trendingSongs.addAll(songs);
                home.recentSongs.addAll(home.playlistDb.getRecent(true, "15"));

                // Playback is seeded only when the shared queue is empty and trending songs
                // arrived. For example, 10 songs with an empty queue start the first of them under
                // the "home" source.
                if (PlayerState.queue.size() == 0 && songs.size() > 0) {
                    PlayerState.queue.addAll(songs);
                    ((BaseActivity) home.getActivity()).playSong(PlayerState.queue.get(0), "home");
                }

                home.updateSections();

                home.featuredAdapter = new BannerAdapter(home.getActivity(), home.featured);
                home.featuredPager.setAdapter(home.featuredAdapter);
                // With more than two banners the pager starts on index 1, the second page. With
                // one or two banners it stays on the first page.
                if (home.featuredAdapter.getCount() > 2) {
                    home.featuredPager.setCurrentItem(1);
                }
                home.artistsAdapter = new ArtistAdapter(home.getActivity(), home.artists);
                home.artistsRecycler.setAdapter(home.artistsAdapter);

                // Trending and recent lists get separate click listeners, so each tap is routed to
                // its own source.
                home.trendingAdapter = new SongAdapter(home.getActivity(), home.trendingSongs, new HomeSongClickListener(this));
                home.songsRecycler.setAdapter(home.trendingAdapter);

                home.recentAdapter = new SongAdapter(home.getActivity(), home.recentSongs, new RecentSongClickListener(this));
                home.recentRecycler.setAdapter(home.recentAdapter);

                home.albumsAdapter = new AlbumAdapter(home.getActivity(), home.albums);
                home.albumsRecycler.setAdapter(home.albumsAdapter);

                home.homeLayout.setVisibility(View.VISIBLE);
                home.errorMessage = home.getString(R.string.err_no_artist_found);
            } else {
                home.errorMessage = home.getString(R.string.err_server);
                ((TextView) home.emptyContainer.findViewById(R.id.tv_empty_msg)).setText(home.errorMessage);
                home.emptyContainer.setVisibility(View.VISIBLE);
            }
            home.progressBar.setVisibility(View.GONE);
        }
        // Banner ads are requested after the attached check, so this happens on success, on
        // failure and when the activity is gone.
        home.apiHelper.showBannerAd(home.adLayout);
        home.apiHelper.showBannerAd(home.adLayout2);
    }
}
