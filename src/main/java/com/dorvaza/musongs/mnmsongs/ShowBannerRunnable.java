package com.dorvaza.musongs.mnmsongs;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

class PanelCollapseRunnable implements Runnable {
    final BaseActivity activity;

    PanelCollapseRunnable(BaseActivity baseActivity) {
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
