/*
 * Header view for a pull-to-refresh list. It inflates its own layout into this FrameLayout and
 * shows a label, an arrow and a progress bar. Four state methods switch between the pull, release,
 * refreshing and reset looks. Release and reset flip the arrow with 150 ms rotations that keep
 * their end angle. Refreshing hides the arrow and shows the progress bar, and pull shows the arrow
 * again and hides the progress bar. The constructor arrow image is chosen by scroll direction.
 * Label setters only store text, which is applied by the next state method that uses it.
 */
package com.mivorio.dev162819.app264527;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * This class is used to display the header of the list
 */
public final class PullToRefreshHeader extends FrameLayout {

	// ===========================================================
	// Fields
	// ===========================================================
	private final TextView labelView;
	private final ImageView arrowView;
	private final ProgressBar progressView;

	private final Animation flipUpAnimation;
	private final Animation flipDownAnimation;

	private String pullLabel;
	private String releaseLabel;
	private String refreshingLabel;

	// ===========================================================
	// Constructors
	// ===========================================================
	public PullToRefreshHeader( Context context, int scrollDirection, String releaseStr, String pullDownStr, String refreshingStr ) {
		super( context );

		// Inflating with this view as the root attaches the layout children directly, so the
		// lookups below search those children.
		ViewGroup container = (ViewGroup) LayoutInflater.from( context ).inflate( R.layout.pull_to_refresh_header, this );

		this.labelView = (TextView) container.findViewById( R.id.pull_to_refresh_text );
		this.arrowView = (ImageView) container.findViewById( R.id.pull_to_refresh_image );
		this.progressView = (ProgressBar) container.findViewById( R.id.pull_to_refresh_progress );
		
		final LinearInterpolator interpolator = new LinearInterpolator();
		
		// Rotates about the view centre from 0 to -180 degrees. Fill-after keeps the arrow turned
		// around after the animation ends.
		this.flipUpAnimation = new RotateAnimation(0.0f, -180.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		this.flipUpAnimation.setInterpolator(interpolator);
		this.flipUpAnimation.setDuration(150);
		this.flipUpAnimation.setFillAfter(true);
		
		// The reverse rotation, which brings the arrow from -180 back to 0 degrees. It also keeps
		// its final frame.
		this.flipDownAnimation = new RotateAnimation(-180.0f, 0.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		this.flipDownAnimation.setInterpolator(interpolator);
		this.flipDownAnimation.setDuration(150);
		this.flipDownAnimation.setFillAfter(true);
		
		this.releaseLabel = releaseStr;
		this.pullLabel = pullDownStr;
		this.refreshingLabel = refreshingStr;
		
		switch (scrollDirection) {
			// Direction 2 picks the up arrow; every other value, including unexpected ones, falls
			// back to the down arrow.
			case 2:
				this.arrowView.setImageResource( R.drawable.pulltorefresh_up_arrow );
				break;
				
			default:
				this.arrowView.setImageResource( R.drawable.pulltorefresh_down_arrow );
				break;
		}
	}

	// ===========================================================
	// Methods
	// ===========================================================
	/**
	 * Set the header in the "pull down" mode.
	 */
	public final void showPullState() {

		// Reset Text
		this.labelView.setText(this.pullLabel);

		// Show Arrow
		this.arrowView.setVisibility(View.VISIBLE);

		// Hide Progress
		this.progressView.setVisibility(View.GONE);
	}

	/**
	 * Set the header in the "releasing" mode.
	 */
	public final void showReleaseState() {

		// Set Release Text
		this.labelView.setText(this.releaseLabel);

		// Flip Image
		this.arrowView.clearAnimation();
		// Clearing first cancels any rotation still running, so the flip always starts from its
		// own first frame.
		this.arrowView.startAnimation(flipUpAnimation);
	}

	/**
	 *  Set the header in the "refreshing" mode.
	 */
	public final void showRefreshingState() {

		// Set Refreshing Text
		this.labelView.setText(this.refreshingLabel);

		// Hide Arrow
		this.arrowView.clearAnimation();
		// INVISIBLE, unlike GONE, keeps the arrow's layout space reserved while the progress bar
		// is shown.
		this.arrowView.setVisibility(View.INVISIBLE);

		// Show Progress Bar
		this.progressView.setVisibility(View.VISIBLE);
	}
	
    /**
     * Set the header in the "reset" mode.
     */
	public final void showResetState() {

		// Set Text
		this.labelView.setText(this.pullLabel);
		
		// Reset Image
		this.arrowView.clearAnimation();
		// Flips the arrow back from the release orientation. If no flip-up came before it, the
		// arrow still animates from -180 degrees.
		this.arrowView.startAnimation(flipDownAnimation);
	}
	

	/**
	 * Only stores the text; the label view changes when showPullState or showResetState next runs.
	 */
	public final void setPullLabel(String pullLabel) {
		this.pullLabel = pullLabel;
	}
	public final void setRefreshingLabel(String refreshingLabel) {
		this.refreshingLabel = refreshingLabel;
	}
	
	public final void setReleaseLabel(String releaseLabel) {
		this.releaseLabel = releaseLabel;
	}

	public final void setTextColor(int color) {
		labelView.setTextColor(color);
	}
}
