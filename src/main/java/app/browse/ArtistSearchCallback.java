/*
 * Updates ArtistSearchFragment with the result of an artist search request: onEmpty switches to
 * the spinner before the first page arrives, and onResult appends a page, records an empty or
 * failed result and clears the spinner and loading flag.
 */
package app.browse;

import android.view.View;

import com.dorvaza.musongs.mnmsongs.R;

import app.interfaces.ArtistResultListener;
import app.model.Artist;

import java.util.ArrayList;

class ArtistSearchCallback implements ArtistResultListener {
    final ArtistSearchFragment fragment;

    ArtistSearchCallback(ArtistSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEmpty() {
        // Only applies while nothing has been shown yet, so loading later pages keeps the current
        // grid visible.
        if (fragment.artists.size() == 0) {
            fragment.artists.clear();
            fragment.emptyLayout.setVisibility(View.GONE);
            fragment.artistList.setVisibility(View.GONE);
            fragment.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResult(String response, ArrayList<Artist> resultArrayList) {
        // Skips every UI update when the fragment is no longer attached to an activity.
        if (fragment.getActivity() != null) {
            // The response code "1" is treated as success; any other value shows the server error.
            if (response.equals("1")) {
                if (resultArrayList.size() != 0) {
                    // The page is advanced only on a non-empty result, so the next loadArtists
                    // asks for the following page.
                    fragment.page ++;
                    fragment.artists.addAll(resultArrayList);
                    fragment.showArtists();
                } else {
                    fragment.errorMessage = fragment.getString(R.string.err_no_artist_found);
                    // An empty page marks the results as exhausted; if earlier pages exist,
                    // showEmptyState still shows the grid.
                    fragment.isEmpty = true;
                    fragment.showEmptyState();
                }
            } else {
                fragment.errorMessage = fragment.getString(R.string.err_server);
                fragment.showEmptyState();
            }
            // Runs for every attached result, so the spinner is hidden and further paging is
            // allowed again even after errors.
            fragment.progressBar.setVisibility(View.GONE);
            fragment.isLoadingMore = false;
        }
    }
}
