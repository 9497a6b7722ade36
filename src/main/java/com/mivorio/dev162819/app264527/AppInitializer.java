package com.mivorio.dev162819.app264527;

import android.app.Activity;

public final class AppInitializer {

	/**
	 * Called last in each web screen's onCreate. The screens need nothing more set up.
	 */
	public static void initialize(final Activity activity) {
	}
}
