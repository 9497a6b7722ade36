package com.mivorio.dev162819.app264527;

import java.text.ParseException;
import java.util.Date;

/**
 * Dates are stored as UTC text that sorts by time. Feed dates come as RFC 822 (RSS) or
 * ISO 8601 (Atom).
 */
final class DateHelper {
	private static final String STORED_FORMAT = "yyyy-MM-dd HH:mm:ss";

	private static final String[] FEED_FORMATS = {
		"EEE, dd MMM yyyy HH:mm:ss Z",
		"EEE, dd MMM yyyy HH:mm Z",
		"dd MMM yyyy HH:mm:ss Z",
		"yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
		"yyyy-MM-dd'T'HH:mm:ssXXX",
		"yyyy-MM-dd"
	};

	static String currentDate() {
		return DateFormatCache.getFormat(STORED_FORMAT, false).format(new Date());
	}

	/**
	 * A date in none of the feed formats is taken as now.
	 */
	static String formatDate(final String feedDate) {
		final String value = feedDate.trim();
		for (final String pattern : FEED_FORMATS) {
			try {
				final Date date = DateFormatCache.getFormat(pattern, false).parse(value);
				return DateFormatCache.getFormat(STORED_FORMAT, false).format(date);
			} catch (ParseException e) {
				// try the next format
			}
		}
		return currentDate();
	}

	static Date parseDate(final String stored) {
		try {
			return DateFormatCache.getFormat(STORED_FORMAT, false).parse(stored);
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * "just now", "5 minutes ago", "3 hours ago", "2 days ago"; a week or older gives the date.
	 */
	static String formatRelative(final Date date, final Date now) {
		final long minutes = (now.getTime() - date.getTime()) / 60000L;
		if (minutes < 1) {
			return "just now";
		} else if (minutes < 60) {
			return ago(minutes, "minute");
		} else if (minutes < 24 * 60) {
			return ago(minutes / 60, "hour");
		} else if (minutes < 7 * 24 * 60) {
			return ago(minutes / (24 * 60), "day");
		}
		return DateFormatCache.getFormat("d MMM yyyy", true).format(date);
	}

	private static String ago(final long count, final String unit) {
		return count + " " + unit + (count == 1 ? "" : "s") + " ago";
	}
}
