/*
 * Starts screens either from a ready Intent or from a class name resolved against the sender's
 * package. If the resolved class is an Activity, it is launched with FLAG_ACTIVITY_CLEAR_TOP. Any
 * other class is instantiated, and each of its declared methods named runIntent is called with the
 * sender, and each call that completes is passed to AnalyticsTracker.track with logName. Failures
 * to find, instantiate or access the class are logged, not thrown. ActivityGuard.guard is called
 * before every startActivity.
 */
package com.mivorio.dev162819.app264527;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ActivityLauncher {

	public static void launchIntent(final Activity sender, final Intent intent) {
		ActivityGuard.guard();
		sender.startActivity(intent);
	}

	public static void launchByName(final Activity sender, final String name, final String logName) {
		// The name is appended after a dot, so package p.q and name Foo give p.q.Foo.
		String packageAndName = sender.getPackageName() + "." + name;
		// Get the Class object that corresponds to the class specified
		// by the name parameter
		try {
			Class<? extends Object> cl = Class.forName(packageAndName);

			if (Activity.class.isAssignableFrom(cl)) {
				@SuppressWarnings("unchecked")
				Intent intent = new Intent(sender, (Class<? extends Activity>) cl);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// start the activity!
				ActivityGuard.guard();
				sender.startActivity(intent);
			} else {
				// Create an instance of this class
				Object obj = cl.newInstance();

				// Get the methods associated with this class
				Method[] methods = cl.getDeclaredMethods();
				for (Method meth : methods) {
					// Matching is by name only, so each declared method called runIntent is
					// invoked, with the sender as its single argument.
					if (meth.getName().equals("runIntent")) {
 						try {
							meth.invoke(obj, sender);
							AnalyticsTracker.track(logName);
						} catch (InvocationTargetException ite) {
							// Reflection wraps exceptions thrown inside runIntent, so the cause is
							// logged to show the real error, and tracking is skipped for that
							// call.
							Log.e("ActivityLauncher", "runIntent of '" + packageAndName + "' failed.", ite.getCause());
						}
					}
				}
			}
		} catch (final ClassNotFoundException cnf) {
			final String message = "Unknown class '" + packageAndName + "' for '" + logName + "' activity.";
			Log.e("ActivityLauncher", message, cnf);
		} catch (final InstantiationException ie) {
			Log.e("ActivityLauncher", "Cannot instantiate '" + packageAndName + "'.", ie);
		} catch (final IllegalAccessException iae) {
			Log.e("ActivityLauncher", "Cannot access '" + packageAndName + "'.", iae);
		}
	}
}
