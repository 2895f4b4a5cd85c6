/*
 * Pages in more artists when the grid in ArtistsFragment scrolls near its end, unless the results
 * are exhausted or a load is already running.
 */
package app.browse;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;

import com.dorvaza.musongs.utils.EndlessScrollListener;

class ArtistScrollListener extends EndlessScrollListener {
    final ArtistsFragment fragment;

    ArtistScrollListener(ArtistsFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        // The flag is set before posting, so scroll callbacks that arrive before the load runs see
        // it and queue no second load.
        if (!fragment.isEmpty && !fragment.isLoadingMore) {
            fragment.isLoadingMore = true;
            // A zero delay still defers the load to a later pass of the message loop, outside the
            // scroll callback.
            new Handler().postDelayed(new ArtistsLoadMore(this), 0);
        }
    }
}
