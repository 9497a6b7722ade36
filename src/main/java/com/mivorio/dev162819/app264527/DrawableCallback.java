/*
 * Callback that receives a drawable once it is ready, as the icon delivery runnables use it.
 */
package com.mivorio.dev162819.app264527;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {
	public void onDrawableLoaded(final Drawable drawable);
}
