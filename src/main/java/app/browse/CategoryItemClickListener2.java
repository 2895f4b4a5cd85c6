package app.browse;

import android.view.View;

import com.dorvaza.musongs.utils.RecyclerTouchListener.ItemClickListener;

class CategoryItemClickListener2 implements ItemClickListener {
    final ArtistsFragment fragment;

    CategoryItemClickListener2(ArtistsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        fragment.apiClient.openItem(position, "");
    }
}
