/*
 * Removes the ad layout from the screen once its hide animation ends. Using GONE rather than
 * INVISIBLE means the banner stops taking layout space after it slides away.
 */
package com.dorvaza.musongs.mnmsongs;

import android.view.View;
import android.view.animation.Animation;

class BaseHideAnimationListener implements Animation.AnimationListener {
    final BaseActivity activity;

    BaseHideAnimationListener(BaseActivity baseActivity) {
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
        activity.adLayout.setVisibility(View.GONE);
    }
}
