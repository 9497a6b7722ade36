package com.mivorio.dev162819.app264527;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.NavUtils;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

/**
 * Action bar set-up shared by the screens: navigation, theme colour and the common menu.
 */
public final class ActionBarHelper {

	public static int getThemeIndex(final Activity activity) {
		return FeatureFlags.defaultTheme;
	}

	public static void setupNavigation(final ActionBar actionBar, final boolean listNavigation, final boolean homeAsUp) {
		actionBar.setNavigationMode(listNavigation ? ActionBar.NAVIGATION_MODE_LIST : ActionBar.NAVIGATION_MODE_STANDARD);
		actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
	}

	public static void applyTheme(final Activity activity, final ActionBar actionBar, final int themeIndex) {
		updateTheme(actionBar, themeIndex);
	}

	/**
	 * Theme 0, the only one, gives the action bar the app's secondary colour.
	 */
	public static void updateTheme(final ActionBar actionBar, final int themeIndex) {
		if ((actionBar != null) && (themeIndex == 0)) {
			actionBar.setBackgroundDrawable(new ColorDrawable(actionBar.getThemedContext().getResources().getColor(R.color.secondary_color)));
		}
	}

	public static void setupOptionsMenu(final MenuInflater inflater, final Menu menu) {
		inflater.inflate(R.menu.common_menu, menu);
	}

	/**
	 * Home goes up to the parent activity; the common menu's about item shows dialog 0.
	 */
	public static boolean handleOptionsItem(final Activity activity, final MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				if (getParentActivity(activity) != null) {
					NavUtils.navigateUpFromSameTask(activity);
				} else {
					activity.finish();
				}
				return true;
			case R.id.about:
				activity.showDialog(0);
				return true;
		}
		return false;
	}

	public static String getParentActivity(final Activity activity) {
		return NavUtils.getParentActivityName(activity);
	}
}
