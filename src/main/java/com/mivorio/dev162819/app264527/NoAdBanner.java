/*
 * Disabled banner. It reports itself as not enabled, has no layout resource, never binds a view,
 * and its show returns false without touching the container it is given.
 */
package com.mivorio.dev162819.app264527;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Dummy SlideBanner
 */
public final class NoAdBanner extends SlideBanner {

	@Override
	protected final boolean bindView(Activity activity, View view) {
		return false;
	}

	@Override
	protected final int getLayoutResId() {
		return 0;
	}

	@Override
	protected final boolean isEnabled() {
		return false;
	}

	@Override
	public final boolean show(Activity activity, ViewGroup view, LayoutMode pos) {
		return false;
	}

}
