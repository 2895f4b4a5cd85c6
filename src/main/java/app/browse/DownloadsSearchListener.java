/*
 * Filters the downloads list as the search text changes, using the adapter and search view of the
 * fragment it was built with.
 */
package app.browse;

import android.support.v7.widget.SearchView;

class DownloadsSearchListener implements SearchView.OnQueryTextListener {
    final DownloadsFragment fragment;

    DownloadsSearchListener(DownloadsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Does nothing until the adapter exists, and does nothing while the search view is
        // collapsed.
        if (!(this.fragment.adapter == null || this.fragment.searchView.isIconified())) {
            this.fragment.adapter.getFilter().filter(newText);
            this.fragment.adapter.notifyDataSetChanged();
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }
}
