/*
 * Handles taps on the home screen's recent-songs list. With a network connection it hands the
 * position to apiHelper.openItem under the recent label; without one it only shows a short
 * no-connection toast.
 */
package app.browse;

import android.widget.Toast;

import com.dorvaza.musongs.mnmsongs.R;

import app.music.ui.callback.ItemActionCallback;

class RecentSongClickListener implements ItemActionCallback {
    final HomeDataCallback owner;

    RecentSongClickListener(HomeDataCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int position) {
        if (owner.home.apiHelper.isNetworkAvailable()) {
            owner.home.apiHelper.openItem(position, owner.home.getString(R.string.recent));
        } else {
            Toast.makeText(owner.home.getActivity(), owner.home.getResources().getString(R.string.err_internet_not_conn), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onEmpty() {

    }
}
