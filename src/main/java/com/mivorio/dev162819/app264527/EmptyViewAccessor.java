package com.mivorio.dev162819.app264527;

import android.view.View;

/**
 * Sets a list's own empty view, past an override of setEmptyView.
 */
public interface EmptyViewAccessor {
	public void setEmptyViewInternal(final View view);
}
