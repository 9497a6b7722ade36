/*
 * Writes each analytics call as one debug line under a single log tag, giving the call's name and
 * its arguments. Nothing is sent anywhere, and sessions are told apart only by the activity's
 * local class name.
 */
package com.mivorio.dev162819.app264527;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * The analytics service is not rebuilt: every call is written to the Android log.
 */
public final class AnalyticsTracker {
	private static final String TAG = "AnalyticsTracker";

	public static void init(final Context context) {
		// The context must not be null, since its package name is read for the message.
		Log.d(TAG, "init " + context.getPackageName());
	}

	public static void track(final String name) {
		Log.d(TAG, "track " + name);
	}

	public static void logEvent(final String name, final String value) {
		Log.d(TAG, "logEvent " + name + ": " + value);
	}

	public static void trackEvent(final String category, final String action) {
		Log.d(TAG, "trackEvent " + category + ": " + action);
	}

	public static void dispatch() {
		Log.d(TAG, "dispatch");
	}

	public static void startSession(final Activity activity, final String name) {
		Log.d(TAG, "startSession " + name + " " + activity.getLocalClassName());
	}

	public static void stopSession(final Activity activity) {
		Log.d(TAG, "stopSession " + activity.getLocalClassName());
	}
}
