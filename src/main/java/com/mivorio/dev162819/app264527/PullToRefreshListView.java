/*
 * Puts a ListViewWrapper with id android.R.id.list inside a FrameLayout that takes all the height
 * left below the header, so an empty view added to the same frame sits over the list. A pull may
 * start when the list is empty or when its first row is fully at the top.
 */
package com.mivorio.dev162819.app264527;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * A ListView under a pull-to-refresh header; an empty view shows in the list's place.
 */
public final class PullToRefreshListView extends PullToRefreshBase {
	private final ListViewWrapper listView;
	private final FrameLayout listFrame;

	public PullToRefreshListView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		listView = new ListViewWrapper(this, context, null);
		listView.setId(android.R.id.list);
		listFrame = new FrameLayout(context);
		listFrame.addView(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Height 0 with weight 1 lets the frame fill whatever the header leaves in this vertical
		// layout.
		addView(listFrame, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
	}

	public final ListView getRefreshableView() {
		return listView;
	}

	public final void setEmptyView(final View emptyView) {
		// A view can have only one parent, so it is taken out of the layout it was inflated in
		// before it goes into the frame.
		if (emptyView.getParent() != null) {
			((ViewGroup) emptyView.getParent()).removeView(emptyView);
		}
		listFrame.addView(emptyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		listView.setEmptyViewInternal(emptyView);
	}

	@Override
	protected final boolean isReadyForPull() {
		if (listView.getCount() == 0) {
			return true;
		}
		final View first = listView.getChildAt(0);
		return listView.getFirstVisiblePosition() == 0 && first != null && first.getTop() >= 0;
	}
}
