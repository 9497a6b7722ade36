/*
 * Holds one shared AccessTag, built once when this class is initialized.
 */
package com.mivorio.dev162819.app264527;

final class AccessTagHolder {
	
	public static final AccessTag tag = new AccessTag((byte) 0);

}
