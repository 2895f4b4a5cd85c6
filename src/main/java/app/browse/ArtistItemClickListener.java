/*
 * Turns a tapped row in the SearchFragment's list into a request to open that item as an artist,
 * sent through the fragment's apiHelper.
 */
package app.browse;

import android.view.View;

import com.dorvaza.musongs.mnmsongs.R;
import com.dorvaza.musongs.utils.RecyclerTouchListener;

class ArtistItemClickListener implements RecyclerTouchListener.ItemClickListener {
    final SearchFragment fragment;

    ArtistItemClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The label comes from string resources, so it follows the device locale.
        fragment.apiHelper.openItem(position, fragment.getString(R.string.artist));
    }
}
