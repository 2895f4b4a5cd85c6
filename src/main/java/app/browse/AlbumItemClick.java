package app.browse;

import android.view.View;

import com.dorvaza.musongs.utils.RecyclerTouchListener;

class AlbumItemClick implements RecyclerTouchListener.ItemClickListener {

   final AlbumSearchFragment owner;
    AlbumItemClick(AlbumSearchFragment albumsFragment3) {
        owner=albumsFragment3;
    }

    @Override
    public void onItemClick(View view, int position) {
        owner.loader.openItem(position, "");
    }
}
