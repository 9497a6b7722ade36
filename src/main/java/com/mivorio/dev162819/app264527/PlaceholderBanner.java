/*
 * A SlideBanner that never binds, is never enabled and never shows, since each override returns a
 * constant. Code that keeps a banner only when show succeeds therefore never keeps this one.
 */
package com.mivorio.dev162819.app264527;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Placeholder banner that never appears: layout id 0, and show always returns false.
 */
public final class PlaceholderBanner extends SlideBanner {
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
    public final boolean show(Activity activity, ViewGroup container, LayoutMode position) {
        return false;
    }
}
