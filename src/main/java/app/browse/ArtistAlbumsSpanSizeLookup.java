/*
 * Makes a progress row span every column, so with 2 columns it returns 2. Each album cell takes
 * one column.
 */
package app.browse;

import android.support.v7.widget.GridLayoutManager;

class ArtistAlbumsSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

   final AlbumsByArtistFragment owner;
    ArtistAlbumsSpanSizeLookup(AlbumsByArtistFragment albumsByArtistFragment) {
        this.owner=albumsByArtistFragment;
    }
    @Override
    public int getSpanSize(int position) {
        return owner.albumAdapter.isProgressItem(position) ? owner.layoutManager.getSpanCount() : 1;
    }
}
