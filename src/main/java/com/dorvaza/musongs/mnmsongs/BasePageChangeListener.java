/*
 * Pager listener that, when a page is selected, shows that queue entry's song info and toggles the
 * play icon on its page; scroll events are ignored.
 */
package com.dorvaza.musongs.mnmsongs;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.dorvaza.musongs.utils.PlayerState;

class BasePageChangeListener implements ViewPager.OnPageChangeListener {
    final BaseActivity activity;

    BasePageChangeListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // empty
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        // empty
    }

    @Override
    public void onPageSelected(int position) {
        // The page index is used directly as a queue index, so pages must line up one-to-one with
        // PlayerState.queue.
        activity.updateSongInfo(PlayerState.queue.get(position));
        // Pages are found by the tag "myview" plus their index; a page not yet created yields null
        // and is skipped.
        View frame = activity.viewPager.findViewWithTag("myview"
                + position);

        if (frame != null) {
            ImageView ivPlay = frame.findViewById(R.id.iv_vp_play);
            // The play icon is hidden only on the page of the song the player is currently on.
            if (PlayerState.currentPosition == position) {
                ivPlay.setVisibility(View.GONE);
            } else {
                ivPlay.setVisibility(View.VISIBLE);
            }
        }
    }
}
