/*
 * Opens the artist tapped in ArtistsFragment's grid by passing its position to the fragment's
 * ApiClient.
 */
package app.browse;

import android.view.View;

import com.dorvaza.musongs.utils.RecyclerTouchListener.ItemClickListener;

class ArtistsItemClickListener implements ItemClickListener {
    final ArtistsFragment fragment;

    ArtistsItemClickListener(ArtistsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        fragment.apiClient.openItem(position, "");
    }
}
