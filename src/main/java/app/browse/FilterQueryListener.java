/*
 * Filters the song list adapter as the user types in the search view.
 */
package app.browse;

import android.support.v7.widget.SearchView;

class FilterQueryListener implements SearchView.OnQueryTextListener {
    final SongListFragment fragment;

    FilterQueryListener(SongListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // No filtering happens until an adapter exists and while the search view is collapsed; the
        // change is still reported as handled.
        if (!(this.fragment.adapter == null || this.fragment.searchView.isIconified())) {
            this.fragment.adapter.getFilter().filter(newText);
            this.fragment.adapter.notifyDataSetChanged();
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets the SearchView run its default submit action.
        return false;
    }
}
