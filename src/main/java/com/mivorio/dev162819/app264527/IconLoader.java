/*
 * Shared state for loading icons in the background: a request queue, a position-keyed cache, one
 * IconWorker, the thread that runs it, and a Handler for posting results. The no-argument Handler
 * is bound to the looper of the thread that creates the loader, so results run on that thread. The
 * context and the icon TypedArray are held weakly. recycleIcons releases the array and reloadIcons
 * obtains a fresh one.
 */
package com.mivorio.dev162819.app264527;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class IconLoader {

	final Handler handler = new Handler();

	final ArrayList queue;

	final IconCache cache;

	WeakReference contextRef = null;
	WeakReference iconsRef = null;
	/**
	 * Remembered so reloadIcons can obtain the same array resource again.
	 */
	private int iconsResId = 0;

	final IconWorker worker = new IconWorker(this, (byte) 0);

	/**
	 * Created but not started; DashboardAdapter starts it, and replaces it after it terminates.
	 */
	Thread workerThread = new Thread(worker);

	IconLoader(final IconCache cache, final Context context) {
		this.cache = cache;
		queue = new ArrayList();
		iconsResId = R.array.activity_000_icons;
		contextRef = new WeakReference(context);
		final Resources res = context.getResources();
		if (res != null) {
			iconsRef = new WeakReference(res.obtainTypedArray(R.array.activity_000_icons));
		}
	}

	public final void recycleIcons() {
		if (iconsRef == null) {
			return;
		}

		final TypedArray icons = (TypedArray)iconsRef.get();
		if (icons == null) {
			return;
		}
		icons.recycle();
	}

	public final void reloadIcons(final Resources res) {
		recycleIcons();

		if (res != null) {
			iconsRef = new WeakReference(res.obtainTypedArray(iconsResId));
		}
	}
}
