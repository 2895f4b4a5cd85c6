/*
 * Loads the next page of artist search results when the list nears its end. It skips the load when
 * the fragment's isEmpty or isLoadingMore flag is set.
 */
package app.browse;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;

import com.dorvaza.musongs.utils.EndlessScrollListener;

class ArtistSearchScrollListener extends EndlessScrollListener {
    final ArtistSearchFragment owner;
    ArtistSearchScrollListener(ArtistSearchFragment artistSearchFragment, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        owner=artistSearchFragment;
    }
    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        if (!owner.isEmpty && !owner.isLoadingMore) {
            // The flag is set before posting so that repeated scroll callbacks cannot queue a
            // second load while one is pending.
            owner.isLoadingMore = true;
            new Handler().postDelayed(new ArtistSearchLoadMore(this), 0);
        }
    }
}
