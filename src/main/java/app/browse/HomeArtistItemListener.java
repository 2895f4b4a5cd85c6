/*
 * Sends a tapped row in the HomeFragment's list to its apiHelper, to be opened as an artist.
 */
package app.browse;

import android.view.View;

import com.dorvaza.musongs.mnmsongs.R;
import com.dorvaza.musongs.utils.RecyclerTouchListener;

class HomeArtistItemListener implements RecyclerTouchListener.ItemClickListener {
    final HomeFragment home;

    HomeArtistItemListener(HomeFragment home) {
        this.home = home;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The adapter position is passed on unchanged.
        home.apiHelper.openItem(position, home.getString(R.string.artist));
    }
}
