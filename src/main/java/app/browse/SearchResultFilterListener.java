/*
 * Filters the fragment's result list as the user types, but only while the search view is expanded
 * and an adapter exists. Returning false on submit leaves submission to the SearchView's default
 * handling.
 */
package app.browse;

import android.support.v7.widget.SearchView;

class SearchResultFilterListener implements SearchView.OnQueryTextListener {
    final SearchResultFragment fragment;

    SearchResultFilterListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (fragment.adapter != null && !fragment.searchView.isIconified()) {
            fragment.adapter.getFilter().filter(newText);
            fragment.adapter.notifyDataSetChanged();
        }
        return true;
    }
}
