/*
 * Pager adapter that builds one content fragment for each cursor row. It reads the title and link,
 * gets the content through the activity helper, and turns the pubdate into a time string relative
 * to the current moment. A missing, empty or unparseable date leaves the time as an empty string.
 * Every fragment receives the owning activity's content options.
 */
package com.mivorio.dev162819.app264527;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.Date;

public final class RssContentAdapter extends CursorPagerAdapter {
    final RSSClassicContentActivity activity;

    public RssContentAdapter(RSSClassicContentActivity activity, Context context, FragmentManager fm, Cursor cursor) {
        super(context, fm, cursor);

        this.activity = activity;
    }

    @Override
    public final Fragment createFragment(final Cursor cursor) {
        final String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
        final String link = cursor.getString(cursor.getColumnIndexOrThrow("link"));
        final String excerpt = RSSClassicContentActivity.getEntryContent(cursor);
        String time = "";

        final String pubDateString = cursor.getString(cursor.getColumnIndexOrThrow("pubdate"));
        // Null and empty dates skip parsing; a date that fails to parse also leaves time empty.
        if (pubDateString != null && !pubDateString.equals("")) {
            Date pubDate = DateHelper.parseDate(pubDateString);
            Date now = new Date();
            if (pubDate != null) {
                time = DateHelper.formatRelative(pubDate, now);
            }
        }

        return RSSContentFragment.newInstance(title, link, excerpt, time, this.activity.contentOptions);
    }

}
