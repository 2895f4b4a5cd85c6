/*
 * Forwards a tap on an album in an artist's album grid to the fragment's ApiClient, with the
 * position and an empty type string.
 */
package app.browse;

import android.view.View;

import com.dorvaza.musongs.utils.RecyclerTouchListener;

class ArtistAlbumsItemClick implements RecyclerTouchListener.ItemClickListener {

   final AlbumsByArtistFragment fragment;

    ArtistAlbumsItemClick(AlbumsByArtistFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        fragment.apiClient.openItem(position, "");
    }
}
