package com.mivorio.dev162819.app264527;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Dialog 0 of the web screens: the about box opened from the common menu.
 */
public final class DialogFactory {

	public static Dialog createDialog(final Activity activity) {
		return new AlertDialog.Builder(activity)
				.setTitle(R.string.app_name)
				.setMessage(R.string.about_text)
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}

	/**
	 * The about text does not change, so there is nothing to refresh before showing.
	 */
	public static void prepareDialog(final Dialog dialog) {
	}
}
