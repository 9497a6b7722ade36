package com.mivorio.dev162819.app264527;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The apps that take an intent, one model per history file name.
 */
final class ActivityChooserModel {
	private static final HashMap models = new HashMap();

	private final Context context;
	private Intent intent;

	private ActivityChooserModel(final Context context) {
		this.context = context;
	}

	static ActivityChooserModel get(final Context context, final String historyFileName) {
		synchronized (models) {
			ActivityChooserModel model = (ActivityChooserModel) models.get(historyFileName);
			if (model == null) {
				model = new ActivityChooserModel(context.getApplicationContext());
				models.put(historyFileName, model);
			}
			return model;
		}
	}

	final void setIntent(final Intent intent) {
		this.intent = intent;
	}

	final List getActivities() {
		return (intent == null) ? Collections.EMPTY_LIST : context.getPackageManager().queryIntentActivities(intent, 0);
	}

	/**
	 * The intent aimed at the app at index, or null when there is no intent or no such app.
	 */
	final Intent chooseActivity(final int index) {
		final List activities = getActivities();
		if (index < 0 || index >= activities.size()) {
			return null;
		}
		final ResolveInfo info = (ResolveInfo) activities.get(index);
		final Intent choice = new Intent(intent);
		choice.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
		return choice;
	}
}
