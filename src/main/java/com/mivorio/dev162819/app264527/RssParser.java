package com.mivorio.dev162819.app264527;

import android.content.ContentValues;
import android.database.Cursor;

import com.a.a.a.a;
import com.a.a.a.c;

import java.io.InputStream;

/**
 * Reads RSS 2.0 and Atom feeds into RssEntry, one item at a time, and stores each item. An item
 * already stored (same guid, or same link without one) is updated rather than added again.
 */
final class RssParser {
	private final c document = new c(null, "");

	RssParser() {
		// RSS 2.0
		final c channel = new c(new c(document, "rss"), "channel");
		new TextHandler(new c(channel, "image"), "url", "channel_image");
		final c item = new ItemHandler(channel, "item");
		new TextHandler(item, "title", "title");
		new TextHandler(item, "link", "link");
		new TextHandler(item, "guid", "guid");
		new TextHandler(item, "description", "description");
		new TextHandler(item, "content:encoded", "encoded");
		new TextHandler(item, "pubDate", "pubdate");
		new TextHandler(item, "dc:date", "pubdate");
		addMedia(item);

		// Atom
		final c feed = new XmlBaseHandler(document, "feed", "feed_xmlbase");
		final c entry = new ItemHandler(feed, "entry");
		new TextHandler(entry, "title", "title");
		new AtomLinkHandler(this, entry, "link", "type", "rel", "href");
		new TextHandler(entry, "id", "guid");
		new TextHandler(entry, "summary", "description");
		new TextHandler(entry, "content", "content");
		new TextHandler(entry, "published", "pubdate");
		new TextHandler(entry, "updated", "updated");
		addMedia(entry);
	}

	private void addMedia(final c item) {
		new MediaLinkHandler(this, item, "media:content", "url", "type");
		new ThumbnailHandler(this, item, "media:thumbnail", "url");
		new ThumbnailFallbackHandler(this, new c(item, "media:group"), "media:thumbnail", "url");
	}

	/**
	 * The feed's address is the base that a relative entry xml:base extends; a feed-level xml:base
	 * replaces it.
	 */
	final void parse(final InputStream in, final String feedUrl, final RssEntry entry) throws Exception {
		entry.setElement("feed_xmlbase", feedUrl);
		document.parse(in, entry);
	}

	/** Puts an element's trimmed text into the entry under key. */
	private static final class TextHandler extends c {
		private final String key;

		TextHandler(final c parent, final String name, final String key) {
			super(parent, name);
			this.key = key;
		}

		@Override
		public final void end(final String text, final Object target) {
			((RssEntry) target).setElement(key, text.trim());
		}
	}

	/** Puts an element's xml:base attribute, when it has one, into the entry under key. */
	private static class XmlBaseHandler extends a {
		private final String key;

		XmlBaseHandler(final c parent, final String name, final String key) {
			super(parent, name, "xml:base");
			this.key = key;
		}

		@Override
		public final void a(final int index, final String value, final Object target) {
			if (value != null) {
				((RssEntry) target).setElement(key, value);
			}
		}
	}

	/** Starts a fresh entry for each item and stores it when the item ends. */
	private static final class ItemHandler extends XmlBaseHandler {
		ItemHandler(final c parent, final String name) {
			super(parent, name, "xmlbase");
		}

		@Override
		public final void start(final Object target) {
			((RssEntry) target).reset();
		}

		@Override
		public final void end(final String text, final Object target) {
			store((RssEntry) target);
		}
	}

	static void store(final RssEntry entry) {
		final String content = entry.encodedContent.equals("") ? entry.content : entry.encodedContent;
		entry.extractThumbnail(content.equals("") ? entry.description : content);
		final String key = entry.guid.equals("") ? entry.link : entry.guid;

		final ContentValues values = new ContentValues();
		values.put("guid", key);
		values.put("title", entry.title);
		values.put("summary", entry.description);
		values.put("link", entry.link);
		values.put("content", content);
		// A published date wins; an Atom entry with only an updated date uses that.
		values.put("pubdate", (entry.pubDate.equals(entry.fetchedDate) && !entry.updatedDate.equals("")) ? entry.updatedDate : entry.pubDate);
		values.put("thumb", entry.thumbnail);
		values.put("media_link", entry.mediaLink);

		final Cursor cursor = entry.contentResolver.query(RssContentUris.CONTENT_URI, new String[] { "_id" }, "guid = ?", new String[] { key }, null);
		try {
			if (cursor != null && cursor.moveToFirst()) {
				entry.fresh = false;
				if (!entry.keepExisting) {
					entry.contentResolver.update(RssContentUris.CONTENT_URI, values, "guid = ?", new String[] { key });
				}
				return;
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		entry.contentResolver.insert(RssContentUris.CONTENT_URI, values);
	}
}
