/*
 * Filters the offline playlist adapter as the user types in the search field.
 */
package com.dorvaza.musongs.mnmsongs;

import android.support.v7.widget.SearchView;

class OfflinePlaylistSearchListener implements SearchView.OnQueryTextListener {

    final SongByOFFPlaylistActivity activity;

    OfflinePlaylistSearchListener(SongByOFFPlaylistActivity songByOFFPlaylistActivity) {
        this.activity = songByOFFPlaylistActivity;
    }

    /**
     * Returns false so that the SearchView handles submit in its default way.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    /**
     * Filters only when an adapter exists and the search field is expanded. It returns true either
     * way, which marks the change as handled.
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
