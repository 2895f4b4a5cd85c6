/*
 * Search box listener that filters the playlist adapter as the query text changes; submitting adds
 * nothing.
 */
package com.dorvaza.musongs.mnmsongs;

import android.support.v7.widget.SearchView;

class MyPlaylistSearchListener implements SearchView.OnQueryTextListener {
    final SongByMyPlaylistActivity activity;

    MyPlaylistSearchListener(SongByMyPlaylistActivity songByMyPlaylistActivity) {
        this.activity = songByMyPlaylistActivity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView's default behaviour.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Filtering runs only while the search view is open and the adapter exists; returning true
        // marks the change as handled.
        if (activity.adapter != null && !activity.searchView.isIconified()) {
            activity.adapter.getFilter().filter(newText);
            activity.adapter.notifyDataSetChanged();
        }
        return true;
    }
}
