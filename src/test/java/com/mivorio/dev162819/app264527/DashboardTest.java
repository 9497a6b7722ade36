/*
 * Robolectric tests for the dashboard. Its list shows four titled rows with icons, and a tap on a
 * row opens the matching screen. ActivityLauncher.launchByName runs a non-activity class through
 * runIntent and does nothing for a name that doesn't resolve. The icon loader caches icons it
 * loads and skips positions outside its range.
 */
package com.mivorio.dev162819.app264527;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

	@Test
	public void dashboardListsSectionsWithIconsAndOpensTheTappedOne() {
		final DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().pause().resume().get();
		TestSupport.settle();
		final ListView list = activity.getListView();
		// getChildCount counts laid-out rows only, so all four rows must be on screen.
		assertEquals(4, list.getChildCount());
		final String[] titles = { "About us", "Services", "Contact", "News" };
		for (int i = 0; i < 4; i++) {
			final View row = list.getChildAt(i);
			assertEquals(titles[i], ((TextView) row.findViewById(R.id.dashboard_title)).getText().toString());
			assertNotNull("icon of row " + i, ((ImageView) row.findViewById(R.id.dashboard_thumbnail)).getDrawable());
		}
		// The empty subtitle of row 2 is hidden.
		assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.dashboard_subtitle).getVisibility());
		assertEquals(View.VISIBLE, list.getChildAt(3).findViewById(R.id.dashboard_subtitle).getVisibility());

		// Each getNextStartedActivity call consumes one started intent, so the two taps are
		// checked in order.
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertEquals(Website140407.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		list.performItemClick(list.getChildAt(3), 3, 3);
		assertEquals(Rss38026.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	/** Instantiated by ActivityLauncher, which calls its runIntent. */
	public static final class Probe {
		/**
		 * Static, so the test can read what the launcher passed without holding the instance the
		 * launcher built.
		 */
		static Activity ranWith;

		public void runIntent(final Activity sender) {
			ranWith = sender;
		}
	}

	@Test
	public void launchByNameRunsNonActivityClassesAndIgnoresUnknownOnes() {
		final DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
		// An unknown name neither throws nor starts an activity.
		ActivityLauncher.launchByName(activity, "NoSuchScreen", "missing");
		assertNull(shadowOf(activity).getNextStartedActivity());

		// The nested class is given by its binary name with the $ separator.
		ActivityLauncher.launchByName(activity, "DashboardTest$Probe", "probe");
		assertSame(activity, Probe.ranWith);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void iconWorkerCachesLoadedIconsAndSkipsPositionsPastTheArray() {
		final IconLoader loader = new IconLoader(new LruIconCache(RuntimeEnvironment.getApplication()), RuntimeEnvironment.getApplication());
		final List<Drawable> delivered = new ArrayList<>();
		// Only position 0 lies inside the four-entry range. Positions 4 and -1 fall outside, so
		// one drawable is delivered and only position 0 is cached.
		for (final int position : new int[] { 0, 4, -1 }) {
			final IconRequest request = new IconRequest(loader, (byte) 0);
			request.position = position;
			request.callback = delivered::add;
			loader.queue.add(request);
		}
		// Calling run directly works through the queued requests on the test thread instead of a
		// background one.
		loader.worker.run();
		TestSupport.settle();
		assertEquals(1, delivered.size());
		assertTrue(loader.cache.contains(0));
		assertTrue(!loader.cache.contains(4));

		// A drawable without a size is kept as a 1x1 bitmap.
		loader.cache.put(7, new ColorDrawable(0xFF00FF00));
		// A ColorDrawable reports an intrinsic width of -1, so the cache has to fall back to a 1x1
		// bitmap.
		assertEquals(1, loader.cache.get(7).getIntrinsicWidth());
	}
}
