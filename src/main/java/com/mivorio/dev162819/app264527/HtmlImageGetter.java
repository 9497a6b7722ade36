package com.mivorio.dev162819.app264527;

import android.graphics.drawable.Drawable;
import android.text.Html;

final class HtmlImageGetter implements Html.ImageGetter {

    /**
     * Every source gets the same shared drawable, so nothing is fetched.
     */
    @Override
    public final Drawable getDrawable(String source) {
        // Inline images are replaced by a transparent placeholder
        return RssEntryAdapter.placeholderDrawable;
    }

}
