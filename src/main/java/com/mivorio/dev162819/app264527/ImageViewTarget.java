/*
 * DrawableCallback that puts a loaded drawable into an ImageView, held through a SoftReference. It
 * does so only while the view's tag is still the Integer position the target was created for.
 */
package com.mivorio.dev162819.app264527;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ImageViewTarget implements DrawableCallback {
	private final SoftReference viewRef;
	private final int position;
	
	public ImageViewTarget(final ImageView view, final int position) {
		viewRef = new SoftReference(view);
		this.position = position;
	}

	@Override
	public final void onDrawableLoaded(final Drawable drawable) {
		final ImageView v = (ImageView)viewRef.get();
		if (v == null) {
			return;
		}
		final Object tag = v.getTag();
		if (tag != null) {
			if (tag instanceof Integer) {
				final int intTag = (Integer) tag;
				// A different tag means the row was reused for another position, and a null or
				// non-Integer tag is also ignored, so stale results are dropped.
				if (intTag != position) {
					return;
				}
				// Clearing the tag makes any later delivery for this view a no-op.
				v.setTag(null);
				v.setImageDrawable(drawable);
			}
		}
	}
	
}
