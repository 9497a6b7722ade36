/*
 * A single check on a share target: whether sharing is currently possible.
 */
package com.mivorio.dev162819.app264527;

public interface ShareEnabledCheck {
    boolean isShareable();
}
