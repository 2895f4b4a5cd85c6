/*
 * Endless-scroll hook for the all-albums grid. It requests the next page only when the end has not
 * been reached and no load is already running.
 */
package app.browse;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;

import com.dorvaza.musongs.utils.EndlessScrollListener;

class AllAlbumsScrollListener extends EndlessScrollListener {
    final AllAlbumsFragment albumsFragment;

    AllAlbumsScrollListener(AllAlbumsFragment albumsFragment, LinearLayoutManager gridManager) {
        super(gridManager);
        this.albumsFragment = albumsFragment;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        if (!albumsFragment.endReached && !albumsFragment.loadingMore) {
            // Setting loadingMore before posting blocks repeat triggers until AlbumsPageCallback
            // clears it once the page arrives.
            albumsFragment.loadingMore = true;
            new Handler().postDelayed(new DelayedLoadRunnable(this), 0);
        }
    }
}
