package com.mivorio.dev162819.app264527;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Child views of one feed entry row and the id of the entry it shows, kept in the row's tag.
 */
final class ViewHolder {
	TextView titleView = null;
	TextView descriptionView = null;
	TextView dateView = null;
	ImageView thumbnailView = null;
	int entryId = -1;
}
