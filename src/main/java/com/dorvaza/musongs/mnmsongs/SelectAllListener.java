/*
 * Select-all switch handler: checks or unchecks every song in the adapter, then sets the action
 * bar title to the new selected count followed by the selected label.
 */
package com.dorvaza.musongs.mnmsongs;

import android.widget.CompoundButton;

class SelectAllListener implements CompoundButton.OnCheckedChangeListener {

    final SelectSongActivity activity;

    SelectAllListener(SelectSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        activity.adapter.selectAll(isChecked);
        activity.getSupportActionBar().setTitle(activity.adapter.getSelectedCount() + " " + activity.getString(R.string.selected));
    }
}
