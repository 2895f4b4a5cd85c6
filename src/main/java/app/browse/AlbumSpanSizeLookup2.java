package app.browse;

import android.support.v7.widget.GridLayoutManager;

class AlbumSpanSizeLookup2 extends GridLayoutManager.SpanSizeLookup {

   final AlbumsByArtistFragment owner;
    AlbumSpanSizeLookup2(AlbumsByArtistFragment albumsByArtistFragment) {
        this.owner=albumsByArtistFragment;
    }
    @Override
    public int getSpanSize(int position) {
        return owner.albumAdapter.isHeader(position) ? owner.layoutManager.getSpanCount() : 1;
    }
}
