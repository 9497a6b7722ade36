/*
 * Animates a pull-to-refresh header from one scroll offset to another over about 190 ms by
 * reposting itself on a Handler roughly every 16 ms. The first run only records the start time.
 * Each later run maps elapsed time to a 0..1000 progress value, eases it with an
 * accelerate-decelerate curve, and pushes the resulting offset to the target through
 * setHeaderScroll. Reposting ends once the target offset is reached, or when stop() clears the
 * running flag and removes any pending callback.
 */
package com.mivorio.dev162819.app264527;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

final class HeaderScrollAnimator implements Runnable {

	// ===========================================================
	// Fields
	// ===========================================================
	final PullToRefreshBase target;

	private final int toScroll;
	private final int fromScroll;

	private final Handler handler;
	private final Interpolator interpolator;

	private boolean running;

	private long startTime;
	private int currentScroll;

	// ===========================================================
	// Constructors
	// ===========================================================
	public HeaderScrollAnimator( PullToRefreshBase listView, Handler handler, int fromScroll, int toScroll ) {

		this.target = listView;

		this.running = true;
		// -1 means run() has not fired yet, so the first call only records the clock and sets no
		// scroll.
		this.startTime = -1;
		this.currentScroll = -1;

		this.handler = handler;
		this.fromScroll = fromScroll;
		this.toScroll = toScroll;
		this.interpolator = new AccelerateDecelerateInterpolator();
	}

	// ===========================================================
	// Methods
	// ===========================================================
	public final void stop() {
		this.running = false;
		// Removing the callbacks drops a frame that is already queued, so no further scroll is
		// applied after stop.
		this.handler.removeCallbacks( this );
	}

	@Override
	public final void run() {
		/*
		 * Only set the start time if this is the first time we're starting, else
		 * actually calculate the Y delta
		 */
		if ( this.startTime == -1 ) {
			this.startTime = System.currentTimeMillis();
		} else {

			/*
			 * Progress is computed in long, scaled to 0..1000
			 */
			long normalizedTime = ( 1000 * ( System.currentTimeMillis() - this.startTime ) ) / 190;
			// Clamps progress to 0..1000; for example, 95 ms elapsed gives 500, and 400 ms gives
			// 2105, which is clamped to 1000.
			normalizedTime = Math.max( Math.min( normalizedTime, 1000 ), 0 );

			final int deltaY = Math.round( ( this.fromScroll - this.toScroll ) * this.interpolator.getInterpolation( normalizedTime / 1000f ) );
			// For example, scrolling from 100 to 0 at progress 500: the curve returns 0.5, deltaY
			// is 50 and the scroll becomes 50. At full progress the curve returns 1, so the value
			// lands exactly on toScroll.
			this.currentScroll = this.fromScroll - deltaY;
			this.target.setHeaderScroll( this.currentScroll );
		}

		// If we're not at the target Y, keep going...
		if ( this.running && this.toScroll != this.currentScroll ) {
			// Once currentScroll equals toScroll no repost is made, which ends the animation loop.
			this.handler.postDelayed( this, 16 );
		}
	}

}
