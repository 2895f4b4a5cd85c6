/*
 * Makes the adapter's progress row span the whole row in ArtistsFragment's grid while every other
 * item takes one cell.
 */
package app.browse;

import android.support.v7.widget.GridLayoutManager;

class ArtistsSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final ArtistsFragment fragment;

    ArtistsSpanSizeLookup(ArtistsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        // With a span count of 3, a progress item returns 3 and any other item returns 1.
        return fragment.artistAdapter.isProgressItem(position) ? fragment.layoutManager.getSpanCount() : 1;
    }
}
