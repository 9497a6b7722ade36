package com.mivorio.dev162819.app264527;

public final class CubicEase {

	/**
	  * Easing equation function for a cubic (t^3) easing out: 
	  * decelerating from zero velocity, starting at zero.
	  * 
	  * @param t: Current time.
	  * @param c: Final value.
	  * @param d: Duration of animation.
	  * @return The correct value.
	  */
	public static float easeOutCubic(final float t, final float c, final float d) {
		float t1 = t;
		// t/d - 1 runs from -1 to 0, so the result goes from 0 to c. At t = d/2: (-0.5)^3 + 1 =
		// 0.875, giving 0.875·c.
		return 0.0f + (c * ((t1 = t1 / d - 1) * t1 * t1 + 1));
	}
}
