/*
 * Endless-scroll listener for the latest list that schedules loading the next page unless the end
 * was reached or a load is already running.
 */
package app.browse;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;

import com.dorvaza.musongs.utils.EndlessScrollListener;

class LatestScrollListener extends EndlessScrollListener {

   final LatestFragment owner;
    LatestScrollListener(LatestFragment latestFragment, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        owner=latestFragment;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        if (!owner.endReached && !owner.loadingMore) {
            // Set before posting, so scroll callbacks arriving before the load runs are ignored.
            owner.loadingMore = true;
            // A zero delay still defers the load to a later turn of the message loop.
            new Handler().postDelayed(new LatestLoadMore(this), 0);
        }
    }

}
