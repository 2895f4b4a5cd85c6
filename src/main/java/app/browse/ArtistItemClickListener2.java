package app.browse;

import android.view.View;

import com.dorvaza.musongs.utils.RecyclerTouchListener.ItemClickListener;

class ArtistItemClickListener2 implements ItemClickListener {
    final ArtistSearchFragment fragment;

    ArtistItemClickListener2(ArtistSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        fragment.apiClient.openItem(position, "");
    }

}
