/*
 * Receives a MultiTouchDetector for a scale step and returns a boolean result.
 */
package com.mivorio.dev162819.app264527;

public interface ScaleListener {
    boolean onScale(final MultiTouchDetector detector);
}
