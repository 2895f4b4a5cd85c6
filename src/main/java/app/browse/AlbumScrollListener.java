/*
 * Starts loading the next page of album search results when the grid nears its end, unless the
 * fragment has hit the last page or is already loading.
 */
package app.browse;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;

import com.dorvaza.musongs.utils.EndlessScrollListener;

class AlbumScrollListener extends EndlessScrollListener {

   final AlbumSearchFragment owner;
    AlbumScrollListener(AlbumSearchFragment owner, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        this.owner=owner;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        if (!owner.endReached && !owner.loadingMore) {
            // Setting the flag before posting stops further scroll events from queuing duplicate
            // loads until the load callback clears it.
            owner.loadingMore = true;
            new Handler().postDelayed(new AlbumSearchLoadMore(this), 0);
        }
    }

}
