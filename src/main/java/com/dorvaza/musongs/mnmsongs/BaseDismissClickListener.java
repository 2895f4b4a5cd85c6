/*
 * Click handler that closes the dialog held by the given BaseActivity, whichever view was clicked;
 * that dialog must be non-null.
 */
package com.dorvaza.musongs.mnmsongs;

import android.view.View;

class BaseDismissClickListener implements View.OnClickListener {
    final BaseActivity activity;

    BaseDismissClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
