package app.browse;

import android.view.View;

import com.dorvaza.musongs.mnmsongs.R;
import com.dorvaza.musongs.utils.RecyclerItemClickListener;

class ArtistItemClickListener implements RecyclerItemClickListener.ItemClickListener {
    final SearchFragment fragment;

    ArtistItemClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        fragment.apiHelper.openItem(position, fragment.a(R.string.artist));
    }
}
