/*
 * Sizes cells in the albums grid. The loading-progress row fills a whole row, for example all 3
 * spans in a 3-column grid, while each album cell takes 1 span.
 */
package app.browse;

import android.support.v7.widget.GridLayoutManager;

class AlbumSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final AllAlbumsFragment albumsFragment;

    AlbumSpanSizeLookup(AllAlbumsFragment albumsFragment) {
        this.albumsFragment = albumsFragment;
    }

    @Override
    public int getSpanSize(int pos) {
        if (albumsFragment.albumsAdapter.isProgressItem(pos)) {
            return albumsFragment.gridManager.getSpanCount();
        }
        return 1;
    }
}
