/*
 * Popup menu handler for the base player screen: the description entry opens the song description
 * only when the queue holds songs.
 */
package com.dorvaza.musongs.mnmsongs;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.dorvaza.musongs.utils.PlayerState;

class PopupMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    final BaseActivity activity;

    PopupMenuClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.popup_base_desc && PlayerState.queue.size() > 0) {
            activity.showDescription();
        }

        // Every item is reported as handled, including ids other than the description entry.
        return true;
    }
}
