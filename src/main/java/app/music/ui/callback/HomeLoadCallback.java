/*
 * Home screen callback: a loading signal, then success plus banner, album, artist and song lists.
 */
package app.music.ui.callback;

import java.util.ArrayList;

import app.model.Album;
import app.model.Artist;
import app.model.BannerItem;
import app.model.SongItem;

public interface HomeLoadCallback {
    void showLoadingState();

    void onHomeDataLoaded(String success, ArrayList<BannerItem> banners, ArrayList<Album> albums,
                          ArrayList<Artist> artists, ArrayList<SongItem> songs);
}
