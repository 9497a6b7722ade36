/*
 * One queued icon load: the row position and the callback that receives the drawable.
 */
package com.mivorio.dev162819.app264527;

final class IconRequest {
	private IconRequest(final IconLoader owner) {
		this.owner = owner;
	}

	IconRequest(final IconLoader owner, final byte unused) {
		this(owner);
	}

	final IconLoader owner;
	public int position;
	public DrawableCallback callback;
}
