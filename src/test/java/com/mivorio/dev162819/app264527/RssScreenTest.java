/*
 * Robolectric tests for the feed screen Rss38026 and the entry pager RSSClassicContentActivity.
 * Pulling past the header height moves the pull-to-refresh view into REFRESHING and starts
 * RssService, which the tests then run by hand. They check the list rows and thumbnails, the pager
 * opened by a tap and its share sub-menu, link handling, and the page spinner. A local HTTP server
 * serves the feed for each test.
 */
package com.mivorio.dev162819.app264527;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ComponentName;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.actionbarsherlock.internal.view.menu.MenuItemImpl;
import com.actionbarsherlock.view.SubMenu;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RssScreenTest {
	private HttpServer server;

	@Before
	public void serve() throws Exception {
		server = TestSupport.serveFeeds(0, "/rss.xml");
		// The bitmap cache is a static field, so it is cleared before each test to keep one test's
		// thumbnails out of the next.
		RssEntryAdapter.bitmapCache.clear();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	/** Opens the feed screen and pulls it, running the service the pull starts. */
	private Rss38026 pulledFeedScreen() {
		final Rss38026 activity = Robolectric.buildActivity(Rss38026.class).setup().get();
		activity.feedUrl = TestSupport.url(server, "/rss.xml");
		pull(activity);
		return activity;
	}

	private static void pull(final Rss38026 activity) {
		// A 400 px pull goes past the header height and reaches REFRESHING.
		// headerGoesFromPullToReleaseOnlyPastItsHeight shows that 50 px does not.
		TestSupport.pull(activity.pullToRefreshView, 400);
		assertEquals(PullToRefreshBase.REFRESHING, activity.pullToRefreshView.state);
		// Robolectric only records a started service, so the intent is taken from that record and
		// handled here.
		run(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
	}

	private static void run(final Intent service) {
		Robolectric.buildService(RssService.class, service).create().get().onHandleIntent(service);
		TestSupport.settle();
	}

	private static String text(final View row, final int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void pullFillsTheListWithThumbnailsOrTheDefaultImage() {
		final Rss38026 activity = pulledFeedScreen();
		// Once the service has finished and the queued work has settled, the header is back in
		// PULL_TO_REFRESH.
		assertEquals(PullToRefreshBase.PULL_TO_REFRESH, activity.pullToRefreshView.state);
		final ListView list = activity.pullToRefreshView.getRefreshableView();
		assertEquals(3, list.getChildCount());
		assertEquals(View.GONE, activity.findViewById(R.id.rss_empty).getVisibility());
		final View third = list.getChildAt(0);
		assertEquals("Third post", text(third, R.id.entry_title));
		// The description equal to the title is hidden.
		assertEquals(View.GONE, third.findViewById(R.id.entry_description).getVisibility());
		assertEquals("A picture from the office.", text(list.getChildAt(1), R.id.entry_description));
		// A BitmapDrawable means the entry's thumbnail was fetched and decoded. The oldest entry
		// has no thumb, so its row shows the default resource instead.
		assertTrue(((ImageView) third.findViewById(R.id.thumbnail)).getDrawable() instanceof BitmapDrawable);
		assertEquals(R.drawable.rss_feed_default,
				shadowOf(((ImageView) list.getChildAt(2).findViewById(R.id.thumbnail)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void headerGoesFromPullToReleaseOnlyPastItsHeight() {
		final Rss38026 activity = Robolectric.buildActivity(Rss38026.class).setup().get();
		final TextView label = activity.pullToRefreshView.header.findViewById(R.id.pull_to_refresh_text);
		TestSupport.pull(activity.pullToRefreshView, 50);
		assertEquals(PullToRefreshBase.PULL_TO_REFRESH, activity.pullToRefreshView.state);
		assertEquals(activity.getString(R.string.pull_to_refresh_pull_label), label.getText().toString());
		// A 50 px pull starts no service.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() == null);
		TestSupport.pull(activity.pullToRefreshView, 400);
		assertEquals(activity.getString(R.string.pull_to_refresh_refreshing_label), label.getText().toString());
		// Ending the refresh returns the label to the pull text.
		activity.setRefreshing(false);
		assertEquals(activity.getString(R.string.pull_to_refresh_pull_label), label.getText().toString());
	}

	@Test
	public void theTopEntryStaysAtTheTopWhenNewerRowsArrive() {
		final Rss38026 activity = Robolectric.buildActivity(Rss38026.class).setup().get();
		final ContentValues values = new ContentValues();
		for (int i = 0; i < 12; i++) {
			values.put("title", "Old post " + i);
			// The pubdates are one day apart and fall as i grows, so newest-first order puts "Old
			// post i" at position i.
			values.put("pubdate", String.format("2026-01-%02d 00:00:00", 20 - i));
			activity.getContentResolver().insert(RssContentUris.CONTENT_URI, values);
		}
		TestSupport.settle();
		final ListView list = activity.pullToRefreshView.getRefreshableView();
		list.setSelection(1);
		TestSupport.settle();
		assertEquals("Old post 1", text(list.getChildAt(0), R.id.entry_title));
		// Scrolled down, the list can't be pulled: the feed arrives from elsewhere.
		run(new Intent(activity, RssService.class).setData(android.net.Uri.parse(TestSupport.url(server, "/rss.xml"))));
		// Three newer feed rows land above. The same entry stays on top, so the first visible
		// position moves from 1 to 4.
		assertEquals(4, list.getFirstVisiblePosition());
		assertEquals("Old post 1", text(list.getChildAt(0), R.id.entry_title));
	}

	@Test
	public void aTapOpensThePagerAtThatEntryWhoseSwipeAndShareFollowTheShownEntry() throws Exception {
		final Rss38026 feed = pulledFeedScreen();
		final ListView list = feed.pullToRefreshView.getRefreshableView();
		// The started intent is handed to the pager activity, which opens at the tapped position
		// 1.
		list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
		final Intent open = shadowOf(feed).getNextStartedActivity();
		final RSSClassicContentActivity content = Robolectric.buildActivity(RSSClassicContentActivity.class, open).setup().get();
		TestSupport.settle();
		assertEquals(1, content.pager.getCurrentItem());
		final String host = TestSupport.url(server, "");
		assertEquals("Second post", text(shownPage(content), R.id.content_title));
		// The body is loaded as data with a base URL. Its image source here is absolute under the
		// server's host.
		assertEquals("<p>Hello <img src=\"" + host + "/thumb.png\"/></p>",
				shadowOf((WebView) shownPage(content).findViewById(R.id.content_webview)).getLastLoadDataWithBaseURL().data);

		// Without smooth scrolling the page is placed at once. The share provider then follows
		// this entry.
		content.pager.setCurrentItem(2, false);
		TestSupport.settle();
		assertEquals("First post", text(shownPage(content), R.id.content_title));
		assertTrue(content.shareProvider.isVisible());

		final ComponentName mail = new ComponentName("org.example.mail", "org.example.mail.Compose");
		// Registering one app that takes ACTION_SEND with text/plain leaves exactly one share
		// target.
		shadowOf(content.getPackageManager()).addActivityIfNotPresent(mail);
		final IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataType("text/plain");
		shadowOf(content.getPackageManager()).addIntentFilterForActivity(mail, filter);
		final SubMenu shareMenu = new MenuBuilder(content).addSubMenu("Share");
		content.shareProvider.onPrepareSubMenu(shareMenu);
		assertEquals(1, shareMenu.size());
		((MenuItemImpl) shareMenu.getItem(0)).invoke();
		// Invoking the item starts the share at that component, with the shown entry's link as
		// text and its title as subject.
		final Intent sent = shadowOf(content).getNextStartedActivity();
		assertEquals(mail, sent.getComponent());
		assertEquals(host + "/first.html", sent.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("First post", sent.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	private static View shownPage(final RSSClassicContentActivity content) {
		for (int i = 0; i < content.pager.getChildCount(); i++) {
			final View page = content.pager.getChildAt(i);
			// The shown page is the child whose left edge lines up with the pager's scroll offset.
			if (page.getLeft() - content.pager.getScrollX() == 0) {
				return page;
			}
		}
		throw new AssertionError("no page shown");
	}

	@Test
	public void linkActionsOpenTheLinkInTheContentScreenOrAnotherApp() {
		final Rss38026 feed = pulledFeedScreen();
		final ListView list = feed.pullToRefreshView.getRefreshableView();
		final String link = TestSupport.url(server, "/third.html");

		// OPEN_LINK_IN_APP loads the entry's link into the pager's WebView.
		feed.linkAction = RssLinkAction.OPEN_LINK_IN_APP;
		list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
		final RSSClassicContentActivity content = Robolectric.buildActivity(RSSClassicContentActivity.class,
				shadowOf(feed).getNextStartedActivity()).setup().get();
		assertEquals(link, shadowOf((WebView) shownPage(content).findViewById(R.id.content_webview)).getLastLoadedUrl());

		// OPEN_LINK_IN_BROWSER starts an ACTION_VIEW on the link instead.
		feed.linkAction = RssLinkAction.OPEN_LINK_IN_BROWSER;
		list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
		final Intent browser = shadowOf(feed).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(link, browser.getDataString());
	}

	@Test
	public void contentLinksToPhonesAndMailGoToOtherAppsAndLoadingDrivesTheSpinner() {
		final Rss38026 feed = pulledFeedScreen();
		final ListView list = feed.pullToRefreshView.getRefreshableView();
		list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
		final RSSClassicContentActivity content = Robolectric.buildActivity(RSSClassicContentActivity.class,
				shadowOf(feed).getNextStartedActivity()).setup().get();
		final View page = shownPage(content);
		final WebView web = page.findViewById(R.id.content_webview);
		// A tel: link goes out as ACTION_DIAL, and a mailto: link goes out with the address as the
		// intent data.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:123");
		assertEquals(Intent.ACTION_DIAL, shadowOf(content).getNextStartedActivity().getAction());
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mailto:a@127.0.0.1");
		assertEquals("mailto:a@127.0.0.1", shadowOf(content).getNextStartedActivity().getDataString());

		// The WebView client's start and finish callbacks switch the page's own progress view
		// between VISIBLE and GONE.
		shadowOf(web).getWebViewClient().onPageStarted(web, "about:blank", null);
		assertEquals(View.VISIBLE, page.findViewById(R.id.content_progress).getVisibility());
		shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
		assertEquals(View.GONE, page.findViewById(R.id.content_progress).getVisibility());
	}

	@Test
	public void anEntryWithoutALinkCannotBeShared() {
		final ContentValues values = new ContentValues();
		values.put("title", "No link");
		// With an empty link there is nothing to share, so the provider reports invisible. The
		// pager still gets an adapter for this one row.
		values.put("link", "");
		RuntimeEnvironment.getApplication().getContentResolver().insert(RssContentUris.CONTENT_URI, values);
		final RSSClassicContentActivity content = Robolectric.buildActivity(RSSClassicContentActivity.class).setup().get();
		assertFalse(content.shareProvider.isVisible());
		assertNotNull(content.pager.getAdapter());
	}
}
