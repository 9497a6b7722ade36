/*
 * Cursor adapter that renders RSS entry rows. newView inflates the row layout and caches its child
 * views in a ViewHolder tag. bindView fills in the title (HTML, with inline images replaced by a
 * transparent drawable), the summary, a relative date and an optional thumbnail. Thumbnails come
 * from a static cache of soft bitmap references keyed by the entry's content URI. On a cache miss
 * a ThumbnailLoadTask is started and stored as the image view's tag, so a stale result is dropped.
 * When the cursor content changes, onContentChanged remembers the entry id of the top visible row
 * and re-selects that entry after the reload.
 */
package com.mivorio.dev162819.app264527;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

public final class RssEntryAdapter extends CursorAdapter {
    /**
     * Fully transparent; it stands in for inline images in HTML titles.
     */
    protected static ColorDrawable placeholderDrawable = new ColorDrawable(Color.TRANSPARENT);
    protected final LayoutInflater inflater;
    protected Context context;
    /**
     * Layout resource inflated for every new row.
     */
    protected int layoutResId;

    /**
     * Column indexes are resolved once in the constructor, where getColumnIndexOrThrow makes
     * construction fail if any of the eight columns is missing.
     */
    protected int idColumn;
    protected int titleColumn;
    protected int summaryColumn;
    protected int linkColumn;
    protected int contentColumn;
    protected int pubDateColumn;
    protected int thumbColumn;
    protected int mediaLinkColumn;

    /**
     * View ids looked up in each inflated row. thumbnailViewId is assigned only by the constructor
     * that turns thumbnails on.
     */
    protected int titleViewId;
    protected int descriptionViewId;
    protected int dateViewId;
    protected int thumbnailViewId;

    /**
     * When true, a non-empty media_link value is checked instead of thumb to decide whether the
     * entry has a thumbnail.
     */
    protected boolean useMediaLink = false;
    protected boolean showThumbnails = false;
    /**
     * The thumbnail and its selector are resized only when both values are non-zero; at zero the
     * layout sizes are kept.
     */
    protected int thumbWidth = 0;
    protected int thumbHeight = 0;
    protected int thumbGravity = Gravity.CENTER;

    /**
     * Shared by every adapter instance. It maps URI strings to SoftReference-wrapped bitmaps, so
     * the garbage collector can reclaim images and bindView then finds an empty reference.
     */
    protected final static ConcurrentHashMap bitmapCache = new ConcurrentHashMap(15);

    protected ListView listView;
    /**
     * Set when the list shows one header row before the adapter rows, so list positions run one
     * ahead of cursor positions.
     */
    protected boolean hasHeaderOffset;
    /**
     * When set, newView hides the date view and drops it from the holder, so bindView never sets a
     * date.
     */
    protected boolean hideDate;

    /**
     * In this constructor thumbnails stay off and thumbnailViewId is left unset.
     */
    public RssEntryAdapter(Context context, Cursor cursor, ListView listView, int layout) {
        // Passing true as autoRequery makes the adapter react to cursor content changes, and that
        // reaction runs through onContentChanged.
        super(context, cursor, true);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutResId = layout;

        this.idColumn = cursor.getColumnIndexOrThrow("_id");
        this.titleColumn = cursor.getColumnIndexOrThrow("title");
        this.summaryColumn = cursor.getColumnIndexOrThrow("summary");
        this.linkColumn = cursor.getColumnIndexOrThrow("link");
        this.contentColumn = cursor.getColumnIndexOrThrow("content");
        this.pubDateColumn = cursor.getColumnIndexOrThrow("pubdate");
        this.thumbColumn = cursor.getColumnIndexOrThrow("thumb");
        this.mediaLinkColumn = cursor.getColumnIndexOrThrow("media_link");

        this.titleViewId = R.id.entry_title;
        this.descriptionViewId = R.id.entry_description;
        this.dateViewId = R.id.entry_date;

        this.listView = listView;
        this.hasHeaderOffset = false;
        this.hideDate = false;
    }

    /**
     * Same setup as the other constructor, except that it also sets the thumbnail view id and
     * turns thumbnails on.
     */
    public RssEntryAdapter(Context context, Cursor cursor, ListView listView, int layout, byte variant) {
        super(context, cursor, true);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutResId = layout;

        this.idColumn = cursor.getColumnIndexOrThrow("_id");
        this.titleColumn = cursor.getColumnIndexOrThrow("title");
        this.summaryColumn = cursor.getColumnIndexOrThrow("summary");
        this.linkColumn = cursor.getColumnIndexOrThrow("link");
        this.contentColumn = cursor.getColumnIndexOrThrow("content");
        this.pubDateColumn = cursor.getColumnIndexOrThrow("pubdate");
        this.thumbColumn = cursor.getColumnIndexOrThrow("thumb");
        this.mediaLinkColumn = cursor.getColumnIndexOrThrow("media_link");

        this.titleViewId = R.id.entry_title;
        this.descriptionViewId = R.id.entry_description;
        this.dateViewId = R.id.entry_date;
        this.thumbnailViewId = R.id.thumbnail;

        this.showThumbnails = true;

        this.listView = listView;
        this.hasHeaderOffset = false;
        this.hideDate = false;
    }

    @Override
    protected final void onContentChanged() {
        final ListView listView = this.listView;

        // Get the entryId that was at the top of the list before changes
        int topEntryId = -1;
        int topPos = 0;
        if (listView != null) {
            // With a header row, position 0 is the header: topPos becomes -1 and no entry is
            // remembered.
            topPos = listView.getFirstVisiblePosition();
            if (this.hasHeaderOffset) {
                topPos--;
            }

            if (topPos >= 0) {
                // The first child's ViewHolder carries the entryId stored by bindView.
                View v = listView.getChildAt(0);
                ViewHolder node = null;
                if (v != null) {
                    node = (ViewHolder) v.getTag();
                }
                if (node != null) {
                    topEntryId = node.entryId;
                }
            }
        }

        // Reload the cursor data
        super.onContentChanged();

        // Attempt to restore the position

        if (topEntryId != -1 && listView != null) {

            // Find the new position of the item
            final Cursor cursor = this.getCursor();
            // The reload may leave no cursor or a closed one, and then the position is not
            // restored.
            if (cursor != null && !cursor.isClosed()) {
                if (cursor.moveToFirst()) {
                    int pos = 0;
                    do {
                        // Linear scan of the reloaded cursor for the saved id, where pos counts
                        // cursor rows from 0.
                        if (cursor.getInt(this.idColumn) == topEntryId) {
                            if (pos != topPos) { // Only change selection if it's a different position
                                // Example: the entry was at cursor row 3 and is now at row 5.
                                // listOffset is 2, so the selection moves two rows past the
                                // current first visible position.
                                int listOffset = pos - topPos;
                                int newSelection = listOffset + listView.getFirstVisiblePosition();

                                int offset = 0;
                                View topView = listView.getChildAt(0);
                                if (topView != null) {
                                    // Reusing the first child's top offset keeps the partial
                                    // scroll as well as the row.
                                    offset = topView.getTop();
                                }

                                listView.setSelectionFromTop(newSelection, offset);
                            }
                            // Stops at the first row with the matching id.
                            break;
                        }
                        pos++;
                    } while (cursor.moveToNext());

                }
            }
        }
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        final View view = this.inflater.inflate(this.layoutResId, parent, false);

        if (view != null) {
            ViewHolder node = new ViewHolder();
            node.titleView = (TextView) view.findViewById(titleViewId);
            node.descriptionView = (TextView) view.findViewById(descriptionViewId);
            node.dateView = (TextView) view.findViewById(dateViewId);

            // The date view is hidden in the row and nulled in the holder, so the date step in
            // bindView is skipped.
            if (this.hideDate) {
                if (node.dateView != null) {
                    node.dateView.setVisibility(View.GONE);
                }
                node.dateView = null;
            }

            if (this.showThumbnails) {
                node.thumbnailView = (ImageView) view.findViewById(thumbnailViewId);
            } else {
                node.thumbnailView = null;
            }

            // A fixed size is applied only when both dimensions are non-zero and a thumbnail view
            // exists. The selector gets the same size and centring, so it matches the thumbnail.
            if (thumbWidth != 0 && thumbHeight != 0) {
                if (node.thumbnailView != null) {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(thumbWidth, thumbHeight, Gravity.CENTER);
                    node.thumbnailView.setLayoutParams(params);

                    ImageView selectorView = (ImageView) view.findViewById(R.id.thumbnail_selector);
                    if (selectorView != null) {
                        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(thumbWidth, thumbHeight, Gravity.CENTER);
                        selectorView.setLayoutParams(params2);
                    }
                }
            }

            // The holder tag serves both bindView and the top-entry lookup in onContentChanged.
            view.setTag(node);
        }

        return view;
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        if (view != null && cursor != null) {

            final ViewHolder node = (ViewHolder) view.getTag();
            if (node != null) {
                // Store the ID of this item
                node.entryId = cursor.getInt(this.idColumn);

                // Set the thumbnail
                if (showThumbnails && node.thumbnailView != null) {
                    final ImageView thumbView = node.thumbnailView;
                    if (thumbView != null && cursor != null) {
                        // Clearing the tag detaches any earlier loader from this recycled view, so
                        // its late result fails the tag check and is discarded.
                        thumbView.setTag(null);
                        // Any exception in this block is swallowed, and the view keeps whatever
                        // image it already shows.
                        try {
                            // Both the cache key and the loader use the entry's content URI; the
                            // thumb column only decides whether a load happens.
                            Uri uri = ContentUris.withAppendedId(RssContentUris.CONTENT_URI, cursor.getInt(this.idColumn));

                            if (uri != null) {
                                final String uriString = uri.toString();
                                SoftReference ref = (SoftReference) bitmapCache.get(uriString);
                                Bitmap mediaBitmap = null;

                                if (ref != null) {
                                    // Soft reference is found. Attempt to retrieve the underlying image
                                    mediaBitmap = (Bitmap) ref.get();

                                    // A cleared reference is removed so the entry does not linger,
                                    // and the code falls through to a fresh load.
                                    if (mediaBitmap == null) {
                                        // Soft reference was GC'd; clear it
                                        bitmapCache.remove(uriString);
                                    }
                                }

                                if (mediaBitmap != null) {
                                    // Use cached media image
                                    thumbView.setImageBitmap(mediaBitmap);
                                    thumbView.setTag(null);
                                } else {

                                    String thumbFile = null;
                                    // With useMediaLink on, a non-empty media_link value is used.
                                    // When the flag is off, or that value is null or empty, the
                                    // thumb column is read instead.
                                    if ((!this.useMediaLink) || (thumbFile = cursor.getString(this.mediaLinkColumn)) == null || thumbFile.equals("")) {
                                        thumbFile = cursor.getString(this.thumbColumn);
                                    }

                                    if (thumbFile != null && !thumbFile.equals("")) {

                                        // Blanks the image so that a recycled row does not show
                                        // the previous entry's thumbnail while loading.
                                        thumbView.setImageBitmap(null);

                                        ThumbnailLoadTask loader = new ThumbnailLoadTask(this, thumbView);

                                        // The tag records which task this view is waiting for; the
                                        // task only writes its bitmap while the tag still points
                                        // to it.
                                        thumbView.setTag(loader);
                                        loader.execute(new Uri[]{uri});

                                    } else {
                                        // Use default media image
                                        thumbView.setImageResource(R.drawable.rss_feed_default);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Nothing to do
                        }
                    }

                }

                // Set the title
                if (node.titleView != null) {
                    final String title = cursor.getString(this.titleColumn);
                    if (title != null) {
                        // The shared imageGetter returns the transparent placeholder for every img
                        // tag, so titles never fetch images.
                        CharSequence cs = Html.fromHtml(title, imageGetter, null);
                        node.titleView.setText(cs);
                    } else {
                        node.titleView.setText("");
                    }
                }

                // Set the description
                if (node.descriptionView != null) {
                    final String desc = cursor.getString(this.summaryColumn);

                    if (desc != null) {
                        // A summary that is empty or identical to the title is hidden, so the row
                        // does not repeat the title.
                        if (desc.equals(cursor.getString(this.titleColumn)) || desc.equals("")) {
                            node.descriptionView.setVisibility(View.GONE);
                        } else {
                            // Removes leading whitespace only; trailing whitespace is kept.
                            final String finalDesc = desc.replaceAll("^\\s+", "");
                            node.descriptionView.setText(finalDesc);
                            if (node.descriptionView.getVisibility() != View.VISIBLE) {
                                node.descriptionView.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // No description; hide the view so the layout is adjusted.
                        node.descriptionView.setVisibility(View.GONE);
                    }
                }

                // Set the date
                if (node.dateView != null) {
                    final String pubDateString = cursor.getString(this.pubDateColumn);
                    if (pubDateString != null && !pubDateString.equals("")) {
                        Date pubDate = DateHelper.parseDate(pubDateString);
                        Date now = new Date();
                        if (pubDate != null) {
                            node.dateView.setText(DateHelper.formatRelative(pubDate, now));
                            node.dateView.setVisibility(View.VISIBLE);
                        } else {
                            // An unparseable date clears the text but leaves the view's visibility
                            // as it was.
                            node.dateView.setText("");
                        }
                    } else {
                        node.dateView.setText("");
                    }
                }

            }
        }
    }


    /**
     * A single static getter shared by every title conversion.
     */
    static Html.ImageGetter imageGetter = new HtmlImageGetter();
}
