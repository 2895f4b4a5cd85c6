/*
 * Opens the artist tapped in the search results grid through the fragment's ApiClient.
 */
package app.browse;

import android.view.View;

import com.dorvaza.musongs.utils.RecyclerTouchListener.ItemClickListener;

class ArtistSearchItemClickListener implements ItemClickListener {
    final ArtistSearchFragment fragment;

    ArtistSearchItemClickListener(ArtistSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Passes the adapter position unchanged with an empty second argument.
        fragment.apiClient.openItem(position, "");
    }

}
