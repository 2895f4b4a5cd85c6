/*
 * Animation listener that hides the activity's collapsed header once an animation ends; start and
 * repeat events are ignored.
 */
package com.dorvaza.musongs.mnmsongs;

import android.view.View;
import android.view.animation.Animation;

class BaseFadeAnimationListener implements Animation.AnimationListener {
    final BaseActivity activity;

    BaseFadeAnimationListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE, so the header stops taking layout space after the animation.
        activity.collapsedHeader.setVisibility(View.GONE);
    }
}
