/*
 * Panel listener that cross-fades the activity's collapsed and expanded headers as the sliding-up
 * panel moves, and records in isExpanded which end the panel last reached. When the panel settles
 * expanded, it moves the pager to the player's current song.
 */
package com.dorvaza.musongs.mnmsongs;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.dorvaza.musongs.utils.PlayerState;

class BasePanelSlideListener implements SlidingUpPanelLayout.PanelSlideListener {
    final BaseActivity activity;

    BasePanelSlideListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {

        // Offset 0 means fully collapsed, so only the collapsed header shows.
        if (slideOffset == 0.0f) {
            activity.isExpanded = false;
            activity.collapsedHeader.setVisibility(View.VISIBLE);
            activity.expandedHeader.setVisibility(View.INVISIBLE);
        } else if (slideOffset > 0.0f && slideOffset < 1.0f) {

            // Mid-slide both headers are visible and their alphas add up to 1: at offset 0.3 the
            // collapsed header is 0.7 opaque and the expanded one 0.3.
            activity.collapsedHeader.setVisibility(View.VISIBLE);
            activity.expandedHeader.setVisibility(View.VISIBLE);

            // Both branches set the same alphas, so the fade is the same in either direction.
            if (activity.isExpanded) {
                activity.collapsedHeader.setAlpha(1.0f - slideOffset);
                activity.expandedHeader.setAlpha(slideOffset);
            } else {
                activity.collapsedHeader.setAlpha(1.0f - slideOffset);
                activity.expandedHeader.setAlpha(slideOffset);
            }
        } else {
            // Offset 1, or any value outside 0 to 1, is treated as fully expanded.
            activity.isExpanded = true;
            activity.collapsedHeader.setVisibility(View.INVISIBLE);
            activity.expandedHeader.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState,
                                    SlidingUpPanelLayout.PanelState newState) {

        if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            // If setCurrentItem throws, the adapter is told its data changed and the move is tried
            // once more; a second failure propagates.
            try {
                activity.viewPager.setCurrentItem(PlayerState.currentPosition);
            } catch (Exception ex) {
                activity.pagerAdapter.notifyDataSetChanged();
                activity.viewPager.setCurrentItem(PlayerState.currentPosition);
            }
        }
    }
}
