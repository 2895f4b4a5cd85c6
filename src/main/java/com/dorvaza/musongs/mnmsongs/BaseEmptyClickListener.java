/*
 * Click handler whose onClick does nothing, so a view it is set on takes clicks without any
 * effect.
 */
package com.dorvaza.musongs.mnmsongs;

import android.view.View;

class BaseEmptyClickListener implements View.OnClickListener {
    final BaseActivity activity;

    BaseEmptyClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        // empty
    }
}
