/*
 * Robolectric tests for the feed data path. RssService fetches feeds from a local HTTP server
 * started for each test, and RssParser stores each item through the content provider. The tests
 * then check stored rows, thumbnails and date handling. loadCallback is a static field shared by
 * every service instance, so it counts completions here and is reset after each test. Native
 * graphics mode lets BitmapFactory really decode the served thumbnail.
 */
package com.mivorio.dev162819.app264527;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RssDataTest {
	private HttpServer server;
	private String host;
	private int completions;

	@Before
	public void serve() throws Exception {
		server = TestSupport.serveFeeds(0, "/rss.xml");
		// The base address is built from the port the server actually bound.
		host = "http://127.0.0.1:" + server.getAddress().getPort();
		// Counts each onComplete the service posts; without the reset in stop(), one test's count
		// would leak into the next.
		RssService.loadCallback = () -> completions++;
	}

	@After
	public void stop() {
		server.stop(0);
		RssService.loadCallback = null;
	}

	private void fetch(final String url) {
		final Intent intent = new Intent(RuntimeEnvironment.getApplication(), RssService.class).setData(Uri.parse(url));
		// Calling onHandleIntent directly runs the fetch synchronously on the test thread. The
		// toast and callback are posted to the main looper, so settle is needed before they show.
		Robolectric.buildService(RssService.class, intent).create().get().onHandleIntent(intent);
		TestSupport.settle();
	}

	/** title -> "link | pubdate | thumb | media_link", newest first. */
	private static Map<String, String> rows() {
		final Map<String, String> rows = new LinkedHashMap<>();
		try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(RssContentUris.CONTENT_URI, null, null, null, null)) {
			while (c.moveToNext()) {
				rows.put(c.getString(c.getColumnIndexOrThrow("title")), c.getString(c.getColumnIndexOrThrow("link")) + " | "
						+ c.getString(c.getColumnIndexOrThrow("pubdate")) + " | " + c.getString(c.getColumnIndexOrThrow("thumb")) + " | "
						+ c.getString(c.getColumnIndexOrThrow("media_link")));
			}
		}
		return rows;
	}

	@Test
	public void rssFeedBecomesRowsOnceEvenWhenFetchedTwice() {
		fetch(host + "/rss.xml");
		final ContentValues stale = new ContentValues();
		stale.put("title", "Stale title");
		// The row is keyed by guid "post-3". On the second fetch, store() finds that guid and,
		// because RssService passes keepExisting false, overwrites the hand-made title. No
		// duplicate row is inserted.
		RuntimeEnvironment.getApplication().getContentResolver().update(RssContentUris.CONTENT_URI, stale, "guid = ?", new String[] { "post-3" });
		// The second fetch updates the stored items instead of adding them again.
		fetch(host + "/rss.xml");
		final Map<String, String> expected = new LinkedHashMap<>();
		expected.put("Third post", host + "/third.html | 2026-12-15 08:30:00 | " + host + "/thumb.png | ");
		expected.put("Second post", host + "/second.html | 2026-12-14 09:00:00 | " + host + "/thumb.png | ");
		expected.put("First post", host + "/first.html | 2026-12-13 08:00:00 |  | ");
		assertEquals(expected, rows());
		// One completion per fetch.
		assertEquals(2, completions);
	}

	@Test
	public void atomFeedResolvesRelativeLinksAndReadsLinkAndMediaAttributes() {
		fetch(host + "/atom.xml");
		final Map<String, String> expected = new LinkedHashMap<>();
		// Published wins over updated; an image enclosure is both thumbnail and media link.
		expected.put("Atom one", host + "/blog/2026/one.html | 2026-12-15 08:00:00 | " + host + "/thumb.png | " + host + "/thumb.png");
		// Only an updated date; the thumbnail comes from media:group, which is
		// not replaced by a later media:content; absolute https links ignore xml:base.
		final String secure = "https" + host.substring(4);
		expected.put("Atom two", secure + "/blog/two.html | 2026-12-14 06:30:00 | " + host + "/thumb.png | " + secure + "/two.png");
		// An absolute xml:base replaces the feed's address.
		expected.put("Atom three", host + "/news/three.html | 2026-12-13 07:00:00 |  | ");
		assertEquals(expected, rows());
	}

	@Test
	public void aFailedFetchShowsAToastAndStillCompletes() {
		// Opening a missing path throws inside onHandleIntent's try. The catch posts the toast,
		// and the callback still runs afterwards, so there is one completion and no rows.
		fetch(host + "/missing.xml");
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.rss_load_failed, host + "/missing.xml"), ShadowToast.getTextOfLatestToast());
		assertEquals(1, completions);
		assertTrue(rows().isEmpty());
	}

	@Test
	public void anEntrysThumbnailOpensThroughTheProvider() throws Exception {
		fetch(host + "/rss.xml");
		final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		try (Cursor c = resolver.query(RssContentUris.CONTENT_URI, new String[] { "_id" }, "title = ?", new String[] { "Second post" }, null)) {
			c.moveToFirst();
			// One entry's URI is CONTENT_URI with its _id appended. Opening it as a stream yields
			// the thumbnail image, which decodes to 16 px wide here.
			try (InputStream in = resolver.openInputStream(ContentUris.withAppendedId(RssContentUris.CONTENT_URI, c.getLong(0)))) {
				assertEquals(16, BitmapFactory.decodeStream(in).getWidth());
			}
		}
	}

	@Test
	public void mediaContentGivesAThumbnailOnlyForImagesAndKeepsAnEarlierOne() {
		final RssEntry entry = new RssEntry(null, 0, false, false);
		// Null parser and parent: the handler is driven directly through a(index, value, target).
		// Index 0 is url and index 1 is type, matching the attribute order given to the
		// constructor.
		final MediaLinkHandler media = new MediaLinkHandler(null, null, "media:content", "url", "type");
		media.a(0, "http://127.0.0.1/a.mp3", entry);
		media.a(1, "audio/mpeg", entry);
		assertEquals("", entry.thumbnail);
		media.a(0, "http://127.0.0.1/a.png", entry);
		media.a(1, "image/png", entry);
		media.a(0, "http://127.0.0.1/b.png", entry);
		media.a(1, "image/png", entry);
		// The first image stays as the thumbnail, while mediaLink follows the latest
		// media:content.
		assertEquals("http://127.0.0.1/a.png", entry.thumbnail);
		assertEquals("http://127.0.0.1/b.png", entry.mediaLink);
	}

	@Test
	public void feedDatesAreStoredInUtcAndShownRelativeToNow() {
		// The +0200 offset is removed, so 10:30 is stored as 08:30 UTC. All three input styles
		// reach the same "yyyy-MM-dd HH:mm:ss" form, and a date-only input lands at midnight.
		assertEquals("2026-12-15 08:30:00", DateHelper.formatDate("Tue, 15 Dec 2026 10:30:00 +0200"));
		assertEquals("2026-12-15 08:30:00", DateHelper.formatDate("2026-12-15T08:30:00.000Z"));
		assertEquals("2026-12-15 00:00:00", DateHelper.formatDate("2026-12-15"));
		final Date now = DateHelper.parseDate("2026-12-16 12:00:00");
		// Even unparseable input formats to a string that parseDate accepts.
		assertNotNull(DateHelper.parseDate(DateHelper.formatDate("not a date")));
		// The text depends on the gap to now. 30 s gives "just now", 60 s "1 minute ago", 5 h "5
		// hours ago" and 6 days stays relative. A 7-day gap falls back to day, month and year.
		assertEquals("just now", DateHelper.formatRelative(DateHelper.parseDate("2026-12-16 11:59:30"), now));
		assertEquals("1 minute ago", DateHelper.formatRelative(DateHelper.parseDate("2026-12-16 11:59:00"), now));
		assertEquals("5 hours ago", DateHelper.formatRelative(DateHelper.parseDate("2026-12-16 07:00:00"), now));
		assertEquals("6 days ago", DateHelper.formatRelative(DateHelper.parseDate("2026-12-10 12:00:00"), now));
		assertEquals("9 Dec 2026", DateHelper.formatRelative(DateHelper.parseDate("2026-12-09 12:00:00"), now));
	}
}
