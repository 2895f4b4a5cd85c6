/*
 * Applies the search text as a filter on the offline songs adapter while the search field is open.
 */
package com.dorvaza.musongs.mnmsongs;

import android.support.v7.widget.SearchView;

class OfflineSearchListener implements SearchView.OnQueryTextListener {

    final SongByOfflineActivity activity;

    OfflineSearchListener(SongByOfflineActivity songByOfflineActivity) {
        this.activity = songByOfflineActivity;
    }

    /**
     * Returns false, so submit gets the SearchView's default handling.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    /**
     * Typing is skipped while the adapter is missing or the search field is collapsed.
     */
    @Override
    public boolean onQueryTextChange(String query) {
        if (activity.adapter != null && !activity.searchView.isIconified()) {
            activity.adapter.getFilter().filter(query);
            activity.adapter.notifyDataSetChanged();
        }
        return true;
    }
}
