package com.mivorio.dev162819.app264527;

/**
 * Simple single callback notification
 */
public interface LoadCallback {
    /**
     * Takes no arguments, so no result or error is passed back.
     */
    void onComplete();
}
