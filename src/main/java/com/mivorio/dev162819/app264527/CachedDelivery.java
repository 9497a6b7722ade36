/*
 * Runnable, posted to the loader's handler, that hands a request's callback the drawable currently
 * cached for its position. It does nothing if there is no callback or the cache no longer yields a
 * drawable.
 */
package com.mivorio.dev162819.app264527;

import android.graphics.drawable.Drawable;

final class CachedDelivery implements Runnable {
	final IconWorker worker;
	final IconRequest request;

	CachedDelivery(final IconWorker worker, final IconRequest request) {
		this.worker = worker;
		this.request = request;
	}

	@Override
	public final void run() {
		if (request.callback != null) {
			final Drawable drawable = worker.loader.cache.get(request.position);
			if (drawable != null) {
				request.callback.onDrawableLoaded(drawable);
			}
		}
	}
}
