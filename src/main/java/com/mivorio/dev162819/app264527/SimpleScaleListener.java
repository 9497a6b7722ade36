/*
 * ScaleListener whose onScale does nothing and returns true; a subclass can override it.
 */
package com.mivorio.dev162819.app264527;

public class SimpleScaleListener implements ScaleListener {
    
	@Override
	public boolean onScale(final MultiTouchDetector detector) {
		return true;
	}
}
