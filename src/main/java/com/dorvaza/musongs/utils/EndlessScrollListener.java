/*
 * Scroll listener for a RecyclerView with a LinearLayoutManager that requests another page when
 * the last item becomes visible.
 */
package com.dorvaza.musongs.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager layoutManager;
    /**
     * Starts at 1, so the first onLoadMore call receives page 2.
     */
    private int currentPage = 1;
    private int previousTotal = 0;
    private boolean loading = false;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        // A change in item count, such as a page arriving, clears the loading flag. If a load adds
        // nothing, the count stays the same and loading stays true, so no further page is
        // requested.
        if (totalItemCount != previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        // Example: 20 items with the last visible at index 19 requests page 2 once; later scroll
        // events wait until the count changes.
        if (!loading && totalItemCount > 0 && lastVisible == totalItemCount - 1) {
            loading = true;
            currentPage++;
            onLoadMore(currentPage, totalItemCount);
        }
    }

    public abstract void onLoadMore(int page, int totalItemsCount);
}
