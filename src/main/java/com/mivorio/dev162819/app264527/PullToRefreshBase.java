package com.mivorio.dev162819.app264527;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A header above a scrolling view. Pulling down past the header's height and letting go starts a
 * refresh: the header goes pull -> release -> refreshing, and back to reset when it completes.
 */
public abstract class PullToRefreshBase extends LinearLayout {

	public interface OnRefreshListener {
		void onRefresh();
	}

	static final int PULL_TO_REFRESH = 0;
	static final int RELEASE_TO_REFRESH = 1;
	static final int REFRESHING = 2;

	/** Pull distance is halved, so the header follows the finger at half speed. */
	private static final float FRICTION = 2.0f;

	final PullToRefreshHeader header;
	private final int headerHeight;
	private final Handler handler = new Handler();
	private HeaderScrollAnimator animator;
	private OnRefreshListener onRefreshListener;

	int state = PULL_TO_REFRESH;
	private float initialY;
	private boolean beingDragged = false;

	public PullToRefreshBase(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		header = new PullToRefreshHeader(context, 1, context.getString(R.string.pull_to_refresh_release_label),
				context.getString(R.string.pull_to_refresh_pull_label), context.getString(R.string.pull_to_refresh_refreshing_label));
		addView(header, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		header.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headerHeight = header.getMeasuredHeight();
		// The header sits above the visible area until pulled into view.
		setPadding(0, -headerHeight, 0, 0);
		header.showPullState();
	}

	/** Whether the refreshable view is scrolled to its top, so a pull may start. */
	protected abstract boolean isReadyForPull();

	public final void setOnRefreshListener(final OnRefreshListener listener) {
		onRefreshListener = listener;
	}

	public final boolean isRefreshing() {
		return state == REFRESHING;
	}

	final void setHeaderScroll(final int y) {
		scrollTo(0, y);
	}

	private void smoothScrollTo(final int y) {
		if (animator != null) {
			animator.stop();
		}
		if (getScrollY() != y) {
			animator = new HeaderScrollAnimator(this, handler, getScrollY(), y);
			handler.post(animator);
		}
	}

	/** Shows the refreshing header, as a pull does, without telling the listener. */
	public final void setRefreshing() {
		state = REFRESHING;
		header.showRefreshingState();
		smoothScrollTo(-headerHeight);
	}

	public final void onRefreshComplete() {
		if (state != PULL_TO_REFRESH) {
			state = PULL_TO_REFRESH;
			header.showResetState();
			smoothScrollTo(0);
		}
	}

	@Override
	public final boolean onInterceptTouchEvent(final MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				initialY = event.getY();
				beingDragged = false;
				break;
			case MotionEvent.ACTION_MOVE:
				if (state != REFRESHING && isReadyForPull() && event.getY() - initialY > 0) {
					beingDragged = true;
				}
				break;
		}
		return beingDragged;
	}

	@Override
	public final boolean onTouchEvent(final MotionEvent event) {
		if (state == REFRESHING) {
			return true;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				initialY = event.getY();
				return isReadyForPull();
			case MotionEvent.ACTION_MOVE:
				final int scroll = Math.round(Math.min(initialY - event.getY(), 0) / FRICTION);
				setHeaderScroll(scroll);
				if (state == PULL_TO_REFRESH && -scroll > headerHeight) {
					state = RELEASE_TO_REFRESH;
					header.showReleaseState();
				} else if (state == RELEASE_TO_REFRESH && -scroll <= headerHeight) {
					state = PULL_TO_REFRESH;
					header.showResetState();
				}
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				beingDragged = false;
				if (state == RELEASE_TO_REFRESH) {
					setRefreshing();
					if (onRefreshListener != null) {
						onRefreshListener.onRefresh();
					}
				} else {
					smoothScrollTo(0);
				}
				return true;
		}
		return false;
	}
}
