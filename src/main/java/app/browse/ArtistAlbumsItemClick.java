package app.browse;

import android.view.View;

import com.dorvaza.musongs.utils.RecyclerTouchListener;

class ArtistAlbumsItemClick implements RecyclerTouchListener.ItemClickListener {

   final AlbumsByArtistFragment fragment;

    ArtistAlbumsItemClick(AlbumsByArtistFragment songCallback) {
        this.fragment=songCallback;
    }

    @Override
    public void onItemClick(View view, int position) {
        fragment.apiClient.openItem(position, "");
    }
}
