/*
 * Caches a dashboard row's title, subtitle and thumbnail views, and is stored in the row's tag.
 */
package com.mivorio.dev162819.app264527;

import android.widget.ImageView;
import android.widget.TextView;

final class RowViewHolder {
	TextView titleView = null;
	TextView subtitleView = null;
	ImageView thumbnailView = null;
	int index = 0;
}
