/*
 * Drawable store keyed by row position, with lookup, insert and presence checks.
 */
package com.mivorio.dev162819.app264527;

import android.graphics.drawable.Drawable;

public interface IconCache {
	public Drawable get(final int position);

	public void put(final int position, final Drawable drawable);

	public boolean contains(final int position);
}
