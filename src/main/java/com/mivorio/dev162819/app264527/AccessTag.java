/*
 * Final class that only code in this package can instantiate, through the constructor that takes a
 * byte.
 */
package com.mivorio.dev162819.app264527;

public final class AccessTag {
	private AccessTag() {}

	/**
	 * The byte argument is ignored; it only gives this constructor a signature distinct from the
	 * private one.
	 */
	AccessTag(final byte unused) {
		this();
	}
}
