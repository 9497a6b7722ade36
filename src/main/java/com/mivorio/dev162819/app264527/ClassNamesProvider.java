/*
 * Supplies an array of class names, worked out from a given context.
 */
package com.mivorio.dev162819.app264527;

import android.content.Context;

public interface ClassNamesProvider {
	public String[] getClassNamesArray(final Context context);
}
