/*
 * Starts loading another page when the endless scroll listener reaches the end, unless the
 * fragment reports no results or a load is already running.
 */
package app.browse;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;

import com.dorvaza.musongs.utils.EndlessScrollListener;

class LoadMoreScrollListener extends EndlessScrollListener {
    final SearchResultFragment fragment;

    LoadMoreScrollListener(SearchResultFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        if (!fragment.isEmpty && !fragment.isLoadingMore) {
            // Set before posting, so later scroll events skip loading while it stays true.
            fragment.isLoadingMore = true;
            new Handler().postDelayed(new ReloadRunnable(this), 0);
        }
    }
}
