package com.mivorio.dev162819.app264527;

/**
 * Where a banner slides out to after showing; NONE leaves it in place.
 */
public enum LayoutMode {
	NONE, UP, DOWN
}
