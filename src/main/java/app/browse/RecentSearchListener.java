/*
 * Filters the fragment's adapter on each search-text change while the search view is expanded.
 */
package app.browse;

import android.support.v7.widget.SearchView;

class RecentSearchListener implements SearchView.OnQueryTextListener {

    final RecentSongsFragment fragment;

    RecentSearchListener(RecentSongsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the search view's default handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Skips filtering before the adapter exists or while the view is collapsed.
        if (this.fragment.adapter != null && !this.fragment.searchView.isIconified()) {
            this.fragment.adapter.getFilter().filter(newText);
            this.fragment.adapter.notifyDataSetChanged();
        }
        return true;
    }
}
