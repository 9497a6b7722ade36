/*
 * Drains the loader's queue on the worker thread, taking one request at a time from the front,
 * until the queue is empty. If a request's position is already cached, a CachedDelivery is posted.
 * Otherwise the drawable is read from the loader's icon array, cached, and posted through
 * LoadedDelivery. Either way the callback runs on the Handler's thread.
 */
package com.mivorio.dev162819.app264527;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

final class IconWorker implements Runnable {

	final IconLoader loader;

	private IconWorker(final IconLoader loader) {
		this.loader = loader;
	}

	IconWorker(final IconLoader loader, final byte unused) {
		this(loader);
	}

	@Override
	public final void run() {
		// Locks on this worker, so if two threads ever run it, only one drains the queue at a
		// time.
		synchronized (this) {
			while (loader.queue.size() > 0) {
				final IconRequest req = (IconRequest)loader.queue.remove(0);
				if (req == null) {
					continue;
				}
	
				if (loader.cache.contains(req.position) && (loader.cache.get(req.position) != null)) {
					loader.handler.post(new CachedDelivery(this, req));
				} else {
					final Context context = (loader.contextRef != null)
							? (Context)loader.contextRef.get()
							: null;
					TypedArray icons = (loader.iconsRef != null)
							? (TypedArray)loader.iconsRef.get()
							: null;
					// The weakly held array may have been collected. It is obtained again from the
					// context's Resources if the context still exists.
					if (icons == null) {
						if (context != null) {
							loader.reloadIcons(context.getResources());
							if (loader.iconsRef != null) {
								icons = (TypedArray)loader.iconsRef.get();
							}
						}
					}
					if ((context != null) && (icons != null) && (req != null)) {
						// The position must be at least 0, below 16777215 and within the array;
						// any other position is dropped without a callback.
						if ((req.position >= 0) && (req.position < 16777215)) {
							if (req.position < icons.length()) {
								Drawable drawable = null;
								try {
									// A missing resource leaves drawable null, so nothing is
									// cached or delivered for this request.
									drawable = icons.getDrawable(req.position);
								} catch (Resources.NotFoundException nfe) {
									// ignored
								}
								if (drawable != null) {
									loader.cache.put(req.position, drawable);
									loader.handler.post(new LoadedDelivery(this, req, drawable));
								}
							}
						}
					}
				}
			}
		}
	}
}
