/*
 * Maps a switch's checked state to the ad consent status kept by the consent library: checked
 * records personalized ads and unchecked records non-personalized ads.
 */
package com.dorvaza.musongs.mnmsongs;

import android.widget.CompoundButton;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

class ConsentToggleListener implements CompoundButton.OnCheckedChangeListener {

    final SettingActivity activity;

    ConsentToggleListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isEnabled) {

        // Each change overwrites the stored status, so the last toggle position wins.
        if (isEnabled) {
            ConsentInformation.getInstance(activity).setConsentStatus(ConsentStatus.PERSONALIZED);
        } else {
            ConsentInformation.getInstance(activity).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        }
    }
}
