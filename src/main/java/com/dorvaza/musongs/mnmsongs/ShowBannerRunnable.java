/*
 * Shows the banner ad when run, but only if the ad view exists, an ad has loaded, and the sliding
 * player panel is collapsed.
 */
package com.dorvaza.musongs.mnmsongs;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

class ShowBannerRunnable implements Runnable {
    final BaseActivity activity;

    ShowBannerRunnable(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void run() {
        if (activity.adView != null && activity.isAdLoaded) {
            if (activity.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                activity.showBannerAd(true);
            }
        }
    }
}
