/*
 * A click reruns loadResults on the held SearchFragment, whatever view was clicked.
 */
package app.browse;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final SearchFragment fragment;

    RefreshClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadResults();
    }
}
