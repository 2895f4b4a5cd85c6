/*
 * Click handler that reruns the fragment's loadData, so any view it is attached to triggers a
 * reload.
 */
package app.browse;

import android.view.View;

class SearchResultRetryListener implements View.OnClickListener {
    final SearchResultFragment fragment;

    SearchResultRetryListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadData();
    }
}
