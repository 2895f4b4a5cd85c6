package app.browse;

import android.view.View;

import com.dorvaza.musongs.mnmsongs.R;
import com.dorvaza.musongs.utils.RecyclerItemClickListener;

class AlbumItemClickListener implements RecyclerItemClickListener.ItemClickListener {
    final SearchFragment fragment;

    AlbumItemClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        fragment.apiHelper.openItem(position, fragment.a(R.string.albums));
    }
}
