/*
 * Handles song taps passed from HomeDataCallback: online, it opens the tapped position through the
 * home fragment's apiHelper with the songs string as second argument; offline, it shows a short
 * not-connected toast instead.
 */
package app.browse;

import android.widget.Toast;

import com.dorvaza.musongs.mnmsongs.R;

import app.callback.ItemActionCallback;

class HomeSongClickListener implements ItemActionCallback {

    final HomeDataCallback listener;

    HomeSongClickListener(HomeDataCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onItemAction() {
    }

    @Override
    public void onItemAction(int pos) {
        // Checked on every tap, so a lost connection is caught without reloading the screen.
        if (this.listener.home.apiHelper.isNetworkAvailable()) {
            this.listener.home.apiHelper.openItem(pos, this.listener.home.getString(R.string.songs));
        } else {
            Toast.makeText(this.listener.home.getActivity(), this.listener.home.getResources().getString(R.string.err_internet_not_conn), Toast.LENGTH_SHORT).show();
        }
    }
}
