/*
 * Closes the add-playlist dialog when its close icon is tapped, without saving anything.
 */
package app.browse;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final OnlinePlaylistFragment fragment;
    final Dialog dialog;

    DialogDismissListener(OnlinePlaylistFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
