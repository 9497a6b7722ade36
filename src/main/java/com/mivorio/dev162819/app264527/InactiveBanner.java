/*
 * A SlideBanner that does nothing: it reports itself disabled, has no layout resource (0), binds
 * no view and never shows, so every method returns false or 0.
 */
package com.mivorio.dev162819.app264527;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class InactiveBanner extends SlideBanner {
    @Override
    protected final int getLayoutResId() {
        return 0;
    }

    @Override
    protected final boolean bindView(Activity activity, View view) {
        return false;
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
