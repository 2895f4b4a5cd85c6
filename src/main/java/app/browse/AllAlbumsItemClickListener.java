/*
 * Forwards a tap on an all-albums grid cell to the fragment's apiHelper.openItem with the tapped
 * position, so the opening logic stays in that helper.
 */
package app.browse;

import android.view.View;

import com.dorvaza.musongs.utils.RecyclerTouchListener;

class AllAlbumsItemClickListener implements RecyclerTouchListener.ItemClickListener {
    final AllAlbumsFragment albumsFragment;

    AllAlbumsItemClickListener(AllAlbumsFragment albumsFragment) {
        this.albumsFragment = albumsFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        albumsFragment.apiHelper.openItem(position, "");
    }
}
