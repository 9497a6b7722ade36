package com.mivorio.dev162819.app264527;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

final class LinkOpener {

	/**
	 * Opens the link in another app; throws ActivityNotFoundException when none takes it.
	 */
	static void openLink(final Context context, final String url) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
