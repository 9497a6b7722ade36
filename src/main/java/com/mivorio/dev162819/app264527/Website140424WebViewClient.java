package com.mivorio.dev162819.app264527;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the action-bar spinner while a page loads. The flag lets a menu built later show it too.
 */
final class Website140424WebViewClient extends WebViewClient {
	final Website140424 activity;

	Website140424WebViewClient(final Website140424 activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
		activity.loading = true;
		activity.showProgress();
	}

	@Override
	public final void onPageFinished(final WebView view, final String url) {
		activity.loading = false;
		activity.hideProgress();
	}
}
