package com.mivorio.dev162819.app264527;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;

/**
 * Fetches the feed at the intent's data URL and stores its entries. A failure is shown as a
 * toast; either way loadCallback, when set, hears of the end on the main thread.
 */
public final class RssService extends IntentService {
	static LoadCallback loadCallback;

	private final Handler handler = new Handler(Looper.getMainLooper());

	public RssService() {
		super("RssService");
	}

	@Override
	protected void onHandleIntent(final Intent intent) {
		final String feedUrl = intent.getDataString();
		try {
			final InputStream in = new URL(feedUrl).openStream();
			try {
				new RssParser().parse(in, feedUrl, new RssEntry(getContentResolver(), System.currentTimeMillis(), false, false));
			} finally {
				in.close();
			}
		} catch (Exception e) {
			handler.post(new ToastRunnable(this, getString(R.string.rss_load_failed, feedUrl)));
		}
		final LoadCallback callback = loadCallback;
		if (callback != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					callback.onComplete();
				}
			});
		}
	}
}
