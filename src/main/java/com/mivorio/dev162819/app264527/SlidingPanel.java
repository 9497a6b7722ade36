/*
 * Slides a LinearLayout up into view on show() and back down on hide(). Both moves are 500 ms
 * translations measured in the panel's own height. On hide, the animation's listener
 * HidePanelListener is given the panel. The shown flag changes before each animation starts and is
 * written to a SavedState parcel. A recreated panel therefore comes back VISIBLE or GONE at once,
 * without replaying a slide.
 */
package com.mivorio.dev162819.app264527;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * Holds the banner; slides in on show() and out on hide(), ending GONE. Whether it is shown
 * survives recreation.
 */
public final class SlidingPanel extends LinearLayout implements SlideHost {
	private boolean shown = false;

	public SlidingPanel(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void show() {
		shown = true;
		setVisibility(View.VISIBLE);
		// Relative to the panel's own size: it moves in from one panel height below.
		startAnimation(slide(1.0f, 0.0f));
	}

	@Override
	public final void hide(final Activity activity, final View banner) {
		// The flag drops at once, before the slide ends, so a state saved mid-animation already
		// records the panel as hidden.
		shown = false;
		final Animation animation = slide(0.0f, 1.0f);
		animation.setAnimationListener(new HidePanelListener(this));
		startAnimation(animation);
	}

	private static Animation slide(final float fromY, final float toY) {
		// X stays at 0 at both ends. The Y values are fractions of the panel's own height, so
		// slide(0, 1) moves a 120 px panel down by 120 px.
		final Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
		animation.setDuration(500L);
		return animation;
	}

	@Override
	protected final Parcelable onSaveInstanceState() {
		final SavedState state = new SavedState(super.onSaveInstanceState());
		state.shown = shown;
		return state;
	}

	@Override
	protected final void onRestoreInstanceState(final Parcelable state) {
		// The cast expects the state built by onSaveInstanceState above. The wrapped super state
		// goes back to LinearLayout so its own fields restore.
		final SavedState saved = (SavedState) state;
		super.onRestoreInstanceState(saved.getSuperState());
		shown = saved.shown;
		// No animation runs here; visibility jumps straight to the saved value.
		setVisibility(shown ? View.VISIBLE : View.GONE);
	}

	static final class SavedState extends View.BaseSavedState {
		public static final Parcelable.Creator CREATOR = new SlidingPanelStateCreator();

		boolean shown;

		SavedState(final Parcelable superState) {
			super(superState);
		}

		/**
		 * Reads in the order writeToParcel writes: the super state first, then shown as an int
		 * where any nonzero value means true.
		 */
		SavedState(final Parcel in, final byte unused) {
			super(in);
			shown = in.readInt() != 0;
		}

		@Override
		public final void writeToParcel(final Parcel out, final int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(shown ? 1 : 0);
		}
	}
}
