/*
 * Holds two static defaults, both 0, and a check that always returns false.
 */
package com.mivorio.dev162819.app264527;

public final class FeatureFlags {
    public static int defaultTheme = 0;
    public static int defaultLayout = 0;

    public static boolean isEnabled() {
        return false;
    }
}
