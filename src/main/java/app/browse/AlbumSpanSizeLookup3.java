package app.browse;

import android.support.v7.widget.GridLayoutManager;

class AlbumSpanSizeLookup3 extends GridLayoutManager.SpanSizeLookup {
    final ArtistsFragment fragment;

    AlbumSpanSizeLookup3(ArtistsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        return fragment.artistAdapter.isProgressItem(position) ? fragment.layoutManager.getSpanCount() : 1;
    }
}
