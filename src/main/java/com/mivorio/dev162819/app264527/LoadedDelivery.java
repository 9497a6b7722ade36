/*
 * Runnable, posted after a load, that passes the newly loaded drawable to the request's callback
 * if there is one. Unlike CachedDelivery, it hands over the drawable it was given instead of
 * reading the cache again.
 */
package com.mivorio.dev162819.app264527;

import android.graphics.drawable.Drawable;

final class LoadedDelivery implements Runnable {
	final IconWorker worker;
	final IconRequest request;
	final Drawable drawable;

	LoadedDelivery(final IconWorker worker, final IconRequest request, final Drawable drawable) {
		this.worker = worker;
		this.request = request;
		this.drawable = drawable;
	}

	@Override
	public final void run() {
		if (request.callback != null) {
			request.callback.onDrawableLoaded(drawable);
		}
	}
}
