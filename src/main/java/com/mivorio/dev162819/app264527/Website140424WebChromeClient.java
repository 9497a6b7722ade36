package com.mivorio.dev162819.app264527;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/**
 * Answers a page's geolocation prompt with the activity's setting, without remembering it.
 */
final class Website140424WebChromeClient extends WebChromeClient {
	final Website140424 activity;

	Website140424WebChromeClient(final Website140424 activity) {
		this.activity = activity;
	}

	@Override
	public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
		callback.invoke(origin, activity.geolocationEnabled, false);
	}
}
