package com.mivorio.dev162819.app264527;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

/**
 * Decodes a thumbnail from a content URI in the background and caches it. The image is set only if
 * the view's tag still points at this task.
 */
final class ThumbnailLoadTask extends AsyncTask {
	final RssEntryAdapter owner;
	private Uri uri;

	private final WeakReference imageViewRef;

	public ThumbnailLoadTask(RssEntryAdapter owner, ImageView mediaView) {
		super();

		this.owner = owner;
		// A weak reference, so a pending task does not keep the view alive.
		this.imageViewRef = new WeakReference(mediaView);
	}

	@Override
	protected final Object doInBackground(Object[] uris) {
		return loadBitmap((Uri[]) uris);
	}

	private Bitmap loadBitmap(Uri... uris) {
		// Only the first URI is used. It is saved because onPostExecute needs it as the cache key.
		this.uri = uris[0];

		// DO NOT REFERENCE ImageView in background thread!
		Bitmap thumbBitmap = null;
		try {
			InputStream thumbInStream = this.owner.context.getContentResolver().openInputStream(this.uri);
			InputStream unclosedThumbStream = new BufferedInputStream(thumbInStream, 4096);
			// Undecodable data or any exception above yields null, which leads to the default
			// image.
			thumbBitmap = BitmapFactory.decodeStream(unclosedThumbStream);
			unclosedThumbStream.close();
			thumbInStream.close();
		} catch (Exception e) {
			// Nothing to do
		}

		return thumbBitmap;
	}

	@Override
	protected final void onPostExecute(Object result) {
		// This method is executed in the UIThread

		// Store result in the bitmap cache
		Bitmap resultBitmap = (Bitmap) result;

		if (resultBitmap != null) {
			// Null results are not cached, so a failed thumbnail is tried again on the next bind.
			this.owner.bitmapCache.put(uri.toString(), new SoftReference(
					resultBitmap));
		}

		if (this.imageViewRef != null) {
			// Try to obtain the referenced image view
			final ImageView imageView = (ImageView) this.imageViewRef.get();

			// Make sure the view is still waiting for this task
			if (imageView != null && this == imageView.getTag()) {
				// A null result shows the default feed image instead.
				if (resultBitmap != null) {
					// Update with image
					imageView.setImageBitmap(resultBitmap);
				} else {
					// Load default image
					imageView.setImageResource(R.drawable.rss_feed_default);
				}

				// Clear tag after load finished
				imageView.setTag(null);
			}
		}
	}

}
