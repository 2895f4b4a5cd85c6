/*
 * Click handler that asks the held ArtistSearchFragment to load its artists again.
 */
package app.browse;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final ArtistSearchFragment fragment;

    RetryClickListener(ArtistSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Each click triggers another load, including repeated clicks.
        fragment.loadArtists();
    }
}
