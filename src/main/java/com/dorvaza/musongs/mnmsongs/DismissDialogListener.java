/*
 * Dismisses the rate dialog held by the activity on any click of the view it is attached to.
 */
package com.dorvaza.musongs.mnmsongs;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {

    final BaseActivity activity;

    DismissDialogListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialogRate.dismiss();
    }

}
