/*
 * Per-thread cache of SimpleDateFormat objects keyed by pattern string. Each thread reuses its own
 * instances, which matters because SimpleDateFormat is not thread-safe. The map sits behind a
 * SoftReference and is rebuilt after the garbage collector clears it. Every format uses UTC. The
 * cache key ignores useLocale, so the locale chosen when a pattern is first cached on a thread is
 * the one later callers get.
 */
package com.mivorio.dev162819.app264527;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class DateFormatCache {
	
	private static final ThreadLocal formatCache = new SoftMapThreadLocal();
	
	public static java.text.SimpleDateFormat getFormat(final String formatString, final boolean useLocale) {
		// The thread-local's initial value always supplies a reference, so only its referent can
		// be null here.
		Map cache = (Map)((SoftReference)formatCache.get()).get();
		if (cache == null) {
			cache = new HashMap();
			formatCache.set(new SoftReference(cache));
		}
		SimpleDateFormat format = (SimpleDateFormat)cache.get(formatString);
		if (format == null) {
			if (useLocale == true) {
				format = new SimpleDateFormat(formatString, Locale.getDefault());
			} else {
				format = new SimpleDateFormat(formatString, Locale.US);
			}
			format.setTimeZone(TimeZone.getTimeZone("UTC"));
			cache.put(formatString, format);
		}
		return format;
	}
	
}
