/*
 * Animation listener that sets the given SlidingPanel to GONE when the animation ends and ignores
 * start and repeat. It holds the panel strongly for as long as the listener lives.
 */
package com.mivorio.dev162819.app264527;

import android.view.View;
import android.view.animation.Animation;

final class HidePanelListener implements Animation.AnimationListener {
    final SlidingPanel panel;

    HidePanelListener(SlidingPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        panel.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
