package com.mivorio.dev162819.app264527;

import android.app.Activity;

final class ActivityChecks {

	/**
	 * Whether the activity can still run an animation, i.e. it is not finishing.
	 */
	static boolean check(final Activity activity) {
		return (activity != null) && !activity.isFinishing();
	}
}
