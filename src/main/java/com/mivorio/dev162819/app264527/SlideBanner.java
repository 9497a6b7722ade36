/*
 * Base for banners that are inflated into a given root and may later slide out of view. show
 * inflates getLayoutResId when isEnabled is true, lets bindView fill the view, and adds it to
 * root; the bindView result does not stop the view from being added. For UP or DOWN, if
 * ActivityChecks.check passes, it also posts a 500 ms slide by the view's own height to run 20
 * seconds later. The onAttach, onDetach and onClose hooks are empty here.
 */
package com.mivorio.dev162819.app264527;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public abstract class SlideBanner {

	boolean visible = false;

	protected abstract boolean isEnabled();

	public boolean show(final Activity context, final ViewGroup root, final LayoutMode layoutMode) {
		boolean r = false;
		// A null context or root returns false without inflating anything.
		if ((context != null) && (root != null)) {
			final LayoutInflater inflater = context.getLayoutInflater();
			final int layoutResId = getLayoutResId();
			View v = null;

			if ((isEnabled() == true) && (inflater != null)) {
				// With no parent given, the layout root's layout_ attributes are dropped, and
				// addView then applies default layout params.
				v = inflater.inflate(layoutResId, null);
				if (v != null) {
					if (bindView(context, v)) {
						// ok.
					}
				}
			}

			// Only reached when the banner is enabled and inflation succeeded; r reports whether a
			// view was added.
			if (v != null) {
				root.addView(v);
				r = true;

				TranslateAnimation animation;
				Handler handler;
				AccelerateInterpolator interpolator;
				// A mode other than UP or DOWN adds the view with no scheduled slide.
				switch (layoutMode) {
					case UP :
						if (ActivityChecks.check(context)) {
							handler = new Handler();
							// Relative to the view's own size: it moves up by its full height over
							// 500 ms, starting 20 s after showing, with HideOnAnimationEnd notified
							// at the end.
							animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
									Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
							animation.setDuration(500L);
							interpolator = new AccelerateInterpolator(1.0f);
							animation.setInterpolator(interpolator);
							animation.setAnimationListener(new HideOnAnimationEnd(v));
							// AnimationStarter holds the view weakly and skips the slide if the
							// view was collected or is GONE by then.
							handler.postDelayed(new AnimationStarter(v, animation), 20000L);
						}
						break;
					case DOWN :
						if (ActivityChecks.check(context)) {
							handler = new Handler();
							// Same as UP, but moves down by the view's full height.
							animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
									Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
							animation.setDuration(500L);
							interpolator = new AccelerateInterpolator(1.0f);
							animation.setInterpolator(interpolator);
							animation.setAnimationListener(new HideOnAnimationEnd(v));
							handler.postDelayed(new AnimationStarter(v, animation), 20000L);
						}
						break;
				}
			}
		}
		return r;
	}

	protected abstract boolean bindView(final Activity context, final View v);

    protected abstract int getLayoutResId();
	
	SlideHost slideHost;

	private boolean dismissed = false;
	
	protected void onAttach(final Activity context) {
		
	}

	protected void onDetach(final Activity context) {
		
	}

	protected void onClose(final Activity context) {
		
	}
}
