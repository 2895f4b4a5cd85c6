/*
 * Closes the activity's rate dialog when the attached view is clicked, reading the dialog from the
 * activity's field.
 */
package com.dorvaza.musongs.mnmsongs;

import android.view.View;

class DismissButtonListener implements View.OnClickListener {

    final BaseActivity activity;

    DismissButtonListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialogRate.dismiss();
    }

}
