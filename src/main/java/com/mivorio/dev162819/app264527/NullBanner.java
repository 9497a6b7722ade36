/*
 * SlideBanner that is always disabled: show adds nothing and returns false, bindView binds
 * nothing, and the layout id is 0.
 */
package com.mivorio.dev162819.app264527;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NullBanner extends SlideBanner {

	@Override
	protected final boolean bindView(final Activity context, final View v) {
		return false;
	}

	@Override
	public final boolean show(final Activity context, final ViewGroup root, final LayoutMode layoutMode) {
		return false;
	}

	@Override
	protected final boolean isEnabled() {
		return false;
	}
	
	@Override
	protected final int getLayoutResId() {
		return 0;
	}
	
}
