/*
 * Forwards a tap on an album in the search grid to the owning fragment's ApiClient, passing the
 * tapped position and an empty type string.
 */
package app.browse;

import android.view.View;

import com.dorvaza.musongs.utils.RecyclerTouchListener;

class AlbumItemClick implements RecyclerTouchListener.ItemClickListener {

   final AlbumSearchFragment owner;
    AlbumItemClick(AlbumSearchFragment albumSearchFragment) {
        owner=albumSearchFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        owner.apiClient.openItem(position, "");
    }
}
