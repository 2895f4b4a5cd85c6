/*
 * Retry button for the online list's error view; each tap calls loadSongs again for the same page
 * number as before.
 */
package app.browse;

import android.view.View;

class AllSongsRetryClickListener implements View.OnClickListener {

    final AllSongsFragment fragment;

    AllSongsRetryClickListener(AllSongsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.loadSongs();
    }
}
