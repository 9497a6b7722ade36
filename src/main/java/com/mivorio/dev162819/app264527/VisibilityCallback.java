package com.mivorio.dev162819.app264527;

/**
 * Tells whether a menu item is to be shown now.
 */
public interface VisibilityCallback {
	boolean isVisible();
}
