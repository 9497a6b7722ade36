/*
 * On a thread's first get, gives that thread its own empty HashMap wrapped in a SoftReference.
 */
package com.mivorio.dev162819.app264527;

import java.lang.ref.SoftReference;
import java.util.HashMap;

final class SoftMapThreadLocal extends ThreadLocal {
	@Override
	protected final Object initialValue() {
		return new SoftReference(new HashMap());
	}
}
