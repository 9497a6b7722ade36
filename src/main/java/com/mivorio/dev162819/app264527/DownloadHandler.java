/*
 * Turns each WebView download into a view intent for its URL and starts it through
 * ActivityLauncher. The user agent, content disposition, MIME type and length are ignored.
 */
package com.mivorio.dev162819.app264527;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download started in a WebView to another app.
 */
public final class DownloadHandler implements DownloadListener {
	private final Activity activity;

	public DownloadHandler(final Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimetype, final long contentLength) {
		ActivityLauncher.launchIntent(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
