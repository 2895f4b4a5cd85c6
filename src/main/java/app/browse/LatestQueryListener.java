/*
 * Filters the latest fragment's adapter as search text changes, but only while an adapter exists
 * and the search view is expanded; submitting falls back to the search view's default handling.
 */
package app.browse;

import android.support.v7.widget.SearchView;

class LatestQueryListener implements SearchView.OnQueryTextListener {

   final LatestFragment owner;
    LatestQueryListener(LatestFragment latestFragment) {
        owner=latestFragment;
    }
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (!(owner.adapter == null || owner.searchView.isIconified())) {
            owner.adapter.getFilter().filter(newText);
            owner.adapter.notifyDataSetChanged();
        }
        // True reports every text change as handled, even when nothing was filtered.
        return true;
    }
}
