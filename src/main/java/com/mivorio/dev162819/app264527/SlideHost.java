package com.mivorio.dev162819.app264527;

import android.app.Activity;
import android.view.View;

/**
 * Holds a banner and slides it in and out of view.
 */
public interface SlideHost {
	public void show();

	public void hide(final Activity activity, final View banner);
}
