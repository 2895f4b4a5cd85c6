/*
 * Filters the playlist grid live as the search text changes; submitting does nothing extra.
 */
package app.browse;

import android.support.v7.widget.SearchView;

class PlaylistSearchListener implements SearchView.OnQueryTextListener {
    final OnlinePlaylistFragment fragment;

    PlaylistSearchListener(OnlinePlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets the SearchView apply its default submit handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Skips filtering before the adapter exists or while the search box is collapsed.
        if (fragment.playlistAdapter != null && !fragment.searchView.isIconified()) {
            fragment.playlistAdapter.getFilter().filter(newText);
            fragment.playlistAdapter.notifyDataSetChanged();
        }
        // Returning true marks each text change as handled here.
        return true;
    }
}
