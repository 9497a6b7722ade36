package com.mivorio.dev162819.app264527;

import android.view.View;

/**
 * Called with the view that was clicked.
 */
public interface ViewClickListener {
	public void onViewClick(final View view);
}
