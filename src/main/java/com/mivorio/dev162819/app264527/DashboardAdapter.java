/*
 * List adapter for dashboard rows, each with a title, an optional subtitle and an icon, taken from
 * resource arrays indexed by row position. Icons go through an IconLoader. getView shows a cached
 * drawable at once; otherwise it queues an IconRequest whose ImageViewTarget callback fills the
 * thumbnail later, and it starts the loader's worker thread if that thread is new, or replaces it
 * if it has finished. The thumbnail's tag holds the position it is waiting for, so late results
 * for a reused row are ignored.
 */
package com.mivorio.dev162819.app264527;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class DashboardAdapter extends BaseAdapter {

	private final Context context;
	private final boolean showSubtitles;
	private String[] titles;
	/**
	 * Indexed with the same positions as titles, so it must be at least as long as titles.
	 */
	private String[] subtitles;
	private TypedArray iconsArray;

	/**
	 * Created in the constructor only when the context returns Resources.
	 */
	private IconLoader iconLoader = null;

	private Bitmap placeholder = null;

	protected final LayoutInflater inflater;

	/**
	 * These fields are protected, so a subclass can point getView at a different row layout and
	 * view ids.
	 */
	protected int rowLayoutId;
	protected int thumbnailId;
	protected int titleId;
	protected int subtitleId;
	private int defaultColor;

	public DashboardAdapter(final Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);

		// Default layout
		rowLayoutId = R.layout.mivorio_dashboard_list_row;
		thumbnailId = R.id.dashboard_thumbnail;
		titleId = R.id.dashboard_title;
		subtitleId = R.id.dashboard_subtitle;
		showSubtitles = true;

		Resources res = context.getResources();
		if (res != null) {
			titles = res.getStringArray(R.array.activity_000_titles);
			subtitles = res.getStringArray(R.array.activity_000_subtitles);
			iconLoader = new IconLoader(new LruIconCache(context), context);
			try {
				defaultColor = res.getColor(R.color.secondary_color);
				// Returns on success; a missing color resource falls through to the fixed fallback
				// value below.
				return;
			} catch (Resources.NotFoundException nfe) {
			}
		}
		// Reached when there are no Resources or the secondary_color resource is missing.
		defaultColor = 0xFF0084C1;
	}

	/**
	 * Releases the TypedArray held by the loader; updateResources obtains a fresh one.
	 */
	public final void recycle() {
		if (iconsArray != null) {
			iconsArray.recycle();
		}
		if (iconLoader != null) {
			iconLoader.recycleIcons();
		}
	}

	/**
	 * Reloads the loader's icon array from this context's Resources; it does nothing if the
	 * context or the loader is null.
	 */
	public final void updateResources(final Context context) {
		if (context == null) {
			return;
		}

		if (iconLoader == null) {
			return;
		}

		Resources res = context.getResources();
		if (res != null) {
			iconLoader.reloadIcons(res);
		}
	}

	public int getCount() {
		// The row count comes from titles alone.
		return titles.length;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean hasStableIds() {
		// Ids equal positions over fixed arrays, so a row keeps its id.
		return true;
	}

	public View getView(final int position, View convertView, final ViewGroup parent) {
		// A new row gets a RowViewHolder in its tag, so later reuse skips the findViewById
		// lookups.
		if (convertView == null) {
			convertView = inflater.inflate(rowLayoutId, parent, false);
			if (convertView != null) {
				RowViewHolder holder = new RowViewHolder();
				holder.titleView = (TextView)convertView.findViewById(titleId);
				holder.subtitleView = (TextView)convertView.findViewById(subtitleId);
				holder.thumbnailView = (ImageView)convertView.findViewById(thumbnailId);
				convertView.setTag(holder);
			}
		}

		if (convertView != null) {
			RowViewHolder holder = (RowViewHolder)convertView.getTag();
			if (holder != null) {
				if (holder.thumbnailView != null) {
					ImageViewTarget target = new ImageViewTarget(holder.thumbnailView, position);
					// Marks the thumbnail as waiting for this position; ImageViewTarget only
					// applies a drawable while the tag still matches.
					holder.thumbnailView.setTag(position);
					IconLoader loader = iconLoader;
					Drawable drawable = null;
					// get can still return null even when contains is true, and that case is
					// queued as if the icon were not cached.
					if (loader.cache.contains(position)) {
						drawable = loader.cache.get(position);
					}
					if (drawable == null) {
						// queue the icon and make sure the worker thread runs
						IconRequest request = new IconRequest(loader, (byte) 0);
						request.position = position;
						request.callback = target;
						// The request is added before the thread check, so a worker that is just
						// starting finds it in the queue.
						loader.queue.add(request);
						// A Thread can run only once. A NEW thread is started, a TERMINATED one is
						// replaced by a new Thread on the same worker, and a running one is left
						// to drain the queue.
						if (loader.workerThread.getState() == Thread.State.NEW) {
							loader.workerThread.start();
						} else if (loader.workerThread.getState() == Thread.State.TERMINATED) {
							loader.workerThread = new Thread(loader.worker);
							loader.workerThread.start();
						}
					}
					if (drawable != null) {
						holder.thumbnailView.setImageDrawable(drawable);
						// Clearing the tag makes any callback still pending for this view a no-op,
						// so it cannot overwrite the cached icon.
						holder.thumbnailView.setTag(null);
					} else {
						// The thumbnail stays blank until the callback delivers, so a reused row
						// does not show the previous row's icon.
						holder.thumbnailView.setImageBitmap(null);
					}
				}

				if (holder.subtitleView != null) {
					String subtitle = subtitles[position];
					holder.subtitleView.setText(subtitle);
					// An empty subtitle hides the view. showSubtitles is set to true in the
					// constructor.
					if ((showSubtitles) && (!subtitle.equals(""))) {
						holder.subtitleView.setVisibility(View.VISIBLE);
					} else {
						holder.subtitleView.setVisibility(View.GONE);
					}
				}

				if (holder.titleView != null) {
					holder.titleView.setText(titles[position]);
				}
			}
		}

		return convertView;
	}
}
