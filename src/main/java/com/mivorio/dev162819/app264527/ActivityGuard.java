/*
 * Builds a banner for each screen in setupLayout and keeps it in a map only when it showed. The
 * start, stop and destroy calls look the banner up by activity and pass the call on to it. The map
 * holds its activity keys weakly, and onDestroy takes the entry out before closing the banner.
 * Pause, resume and back do nothing.
 */
package com.mivorio.dev162819.app264527;

import android.app.Activity;
import android.widget.LinearLayout;

import java.util.WeakHashMap;

/**
 * Shows the app's banner in a screen's content layout and hands the screen's lifecycle to it.
 */
public final class ActivityGuard {
	private static final WeakHashMap banners = new WeakHashMap();

	/**
	 * Called before each activity start; nothing needs checking here.
	 */
	public static void guard() {
	}

	public static void setupLayout(final Activity activity, final LinearLayout contentLayout, final LayoutMode layoutMode, final boolean unused) {
		final MobPartnerBanner banner = new MobPartnerBanner(activity.getString(R.string.mobpartner_pool_id));
		// A banner that did not show is not stored, so the later lifecycle calls find nothing for
		// this activity and skip it.
		if (banner.show(activity, contentLayout, layoutMode)) {
			banner.slideHost = (SlidingPanel) contentLayout.findViewById(R.id.slidingPanel);
			banners.put(activity, banner);
		}
	}

	public static void onStart(final Activity activity) {
		final SlideBanner banner = (SlideBanner) banners.get(activity);
		if (banner != null) {
			banner.onAttach(activity);
		}
	}

	public static void onStop(final Activity activity) {
		final SlideBanner banner = (SlideBanner) banners.get(activity);
		if (banner != null) {
			banner.onDetach(activity);
		}
	}

	public static void onDestroy(final Activity activity) {
		// Removing before onClose means a second onDestroy for the same activity finds nothing and
		// closes nothing.
		final SlideBanner banner = (SlideBanner) banners.remove(activity);
		if (banner != null) {
			banner.onClose(activity);
		}
	}

	public static void onPause(final Activity activity) {
	}

	public static void onResume(final Activity activity) {
	}

	public static void onBackPressed(final Activity activity) {
	}
}
