/*
 * IconCache built on Picasso's LruCache that stores each drawable as a bitmap under the position's
 * decimal string. put flattens a drawable that is not a BitmapDrawable by drawing it into a new
 * ARGB_8888 bitmap. get wraps the stored bitmap in a new BitmapDrawable on each call. The context
 * is held weakly and is used only to get the Resources for those drawables.
 */
package com.mivorio.dev162819.app264527;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.LruCache;

import java.lang.ref.WeakReference;

public final class LruIconCache implements IconCache {
	private final LruCache cache;
	private WeakReference contextRef = null;

	public LruIconCache(final Context context) {
		this.cache = new LruCache(context);
		contextRef = new WeakReference(context);
	}

	@Override
	public final Drawable get(final int position) {
		final Bitmap bitmap = cache.get(Integer.toString(position));
		Resources res = null;
		Context context;
		if ((contextRef != null) && ((context = (Context)contextRef.get()) != null)) {
			res = context.getResources();
		}
		// Returns null if the bitmap is missing or the context is gone, even when a bitmap is
		// cached.
		return ((bitmap != null) && (res != null))
			? new BitmapDrawable(res, bitmap)
			: null;
	}

	@Override
	public final void put(final int position, final Drawable drawable) {
		Bitmap bitmap = null;
		if (drawable instanceof BitmapDrawable) {
			bitmap = ((BitmapDrawable)drawable).getBitmap();
		} else {
			// A drawable with no intrinsic size gets 1 for that side; for example, width -1 and
			// height 48 give a 1x48 bitmap.
			final int width = drawable.getIntrinsicWidth() > 0
				? drawable.getIntrinsicWidth()
				: 1;
			final int height = drawable.getIntrinsicHeight() > 0
				? drawable.getIntrinsicHeight()
				: 1;
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			drawable.draw(canvas);
		}
		if (bitmap != null) {
			cache.set(Integer.toString(position), bitmap);
		}
	}

	@Override
	public final boolean contains(final int position) {
		// Checks only the bitmap, so contains can be true while get returns null because the
		// context is gone.
		return cache.get(Integer.toString(position)) != null;
	}
}
