/*
 * Animation listener that hides a view when its animation ends. It keeps only a weak reference, so
 * a view that is discarded first can still be collected.
 */
package com.mivorio.dev162819.app264527;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class HideOnAnimationEnd implements Animation.AnimationListener {
    /**
     * If the view has already been collected by the end of the animation, onAnimationEnd does
     * nothing.
     */
    final WeakReference viewRef;
    final int hiddenVisibility;

    public HideOnAnimationEnd(View view) {
        this.viewRef = new WeakReference(view);
        // GONE, so the view also gives up its layout space.
        this.hiddenVisibility = View.GONE;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        View view = (View)this.viewRef.get();
        if(view != null) {
            view.setVisibility(this.hiddenVisibility);
        }
    }
}
