package com.mivorio.dev162819.app264527;

import android.net.Uri;

/**
 * Where the stored feed entries are found; one entry is CONTENT_URI/&lt;_id&gt;.
 */
public final class RssContentUris {
	public static final String AUTHORITY = "com.mivorio.dev162819.app264527.rss";
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/entries");
}
