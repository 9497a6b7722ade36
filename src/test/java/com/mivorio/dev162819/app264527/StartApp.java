/*
 * Drives the app in Robolectric as a scripted walkthrough. show builds an activity, settles it and
 * hands it to print, which renders the decor view into a PNG and dumps its visible text. start
 * runs the comma-separated steps against whichever activity is current, and swaps it whenever a
 * tap starts another one. A loopback feed server runs on the port of rss_feed_url for the whole
 * loop and is stopped in finally, even when a step throws. The pull step casts the current
 * activity to Rss38026 and share casts it to RSSClassicContentActivity; unknown step strings match
 * no branch and do nothing.
 */
package com.mivorio.dev162819.app264527;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.actionbarsherlock.view.SubMenu;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.BindException;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (see README): Robolectric hosts the app. Launches the launcher activity or
 * -Dactivity=Name, then runs -Dsteps in order: tap:N taps list row N, pull pulls the feed list
 * from rss_feed_url (where the sample feed is served on this machine when that port is free),
 * share lists the apps the share item offers. Saves a screenshot of each screen under target/ and
 * prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		final String name = System.getProperty("activity", "");
		final String packageName = RuntimeEnvironment.getApplication().getPackageName();
		// An empty property uses the package's launch intent; otherwise the name is taken relative
		// to the package, so -Dactivity=DashboardActivity gives packageName +
		// ".DashboardActivity".
		Intent intent = name.isEmpty()
				? RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName)
				: new Intent().setClassName(packageName, packageName + "." + name);
		Activity activity = show(intent);
		final URL feed = new URL(RuntimeEnvironment.getApplication().getString(R.string.rss_feed_url));
		HttpServer server = null;
		try {
			// getPort returns -1 when the URL names no port, so the scheme's default (80 for http)
			// is used; on BindException server stays null and finally skips stop.
			server = TestSupport.serveFeeds(feed.getPort() != -1 ? feed.getPort() : feed.getDefaultPort(), feed.getPath());
		} catch (BindException e) {
			System.out.println("a server already listens at " + feed + ": the pull fetches from it");
		}
		try {
			// The default "" splits into a single empty step, which matches no branch, so only the
			// first screen is shown.
			for (final String step : System.getProperty("steps", "").split(",")) {
				if (step.startsWith("tap:")) {
					final ListView list = (ListView) find(activity.getWindow().getDecorView(), ListView.class);
					final int row = Integer.parseInt(step.substring(4));
					// getChildAt counts only attached rows, so the row is shifted by the first
					// visible position; row 5 with first visible 3 picks child 2.
					list.performItemClick(list.getChildAt(row - list.getFirstVisiblePosition()), row, list.getItemIdAtPosition(row));
					// A null intent, or one without a component, leaves the current activity in
					// place.
					intent = shadowOf(activity).getNextStartedActivity();
					System.out.println("tapped row " + row + ": " + intent);
					if (intent != null && intent.getComponent() != null) {
						activity = show(intent);
					}
				} else if (step.equals("pull")) {
					// The service start is only recorded by the shadow, so it is built here and
					// its onHandleIntent run directly before the looper settles.
					TestSupport.pull(((Rss38026) activity).pullToRefreshView, 400);
					final Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
					System.out.println("pulled: " + service);
					Robolectric.buildService(RssService.class, service).create().get().onHandleIntent(service);
					TestSupport.settle();
					print(activity, "after pull");
				} else if (step.equals("share")) {
					// A detached MenuBuilder gives a submenu that onPrepareSubMenu fills with one
					// item per share target.
					final SubMenu menu = new MenuBuilder(activity).addSubMenu("Share");
					((RSSClassicContentActivity) activity).shareProvider.onPrepareSubMenu(menu);
					System.out.println("share offers " + menu.size() + " apps");
					for (int i = 0; i < menu.size(); i++) {
						System.out.println("  " + menu.getItem(i).getTitle());
					}
				}
			}
		} finally {
			if (server != null) {
				// A delay of 0 stops at once without waiting for open exchanges.
				server.stop(0);
			}
		}
	}

	private static Activity show(final Intent intent) throws Exception {
		// The intent must name an explicit component; asSubclass throws ClassCastException when
		// the class is not an Activity.
		final Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		final Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		TestSupport.settle();
		print(activity, type.getSimpleName());
		return activity;
	}

	private static void print(final Activity activity, final String label) throws Exception {
		final View root = activity.getWindow().getDecorView();
		// createBitmap throws on a zero width or height, so the decor view must already be laid
		// out by setup and settle.
		final Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// Spaces become dashes, so "after pull" writes target/screenshot-after-pull.png, and a
		// repeated label overwrites the earlier shot.
		final File file = new File("target/screenshot-" + label.replace(' ', '-') + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("=== " + label + " (" + activity.getTitle() + "), screenshot " + file);
		System.out.print(TestSupport.screenText(root));
	}

	/**
	 * Depth-first, pre-order search; the first match wins and null means no view of that type.
	 */
	private static View find(final View view, final Class<?> type) {
		if (type.isInstance(view)) {
			return view;
		}
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				final View found = find(((android.view.ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
