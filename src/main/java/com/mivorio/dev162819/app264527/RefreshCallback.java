/*
 * Load callback that clears the owning activity's refreshing state once loading completes.
 */
package com.mivorio.dev162819.app264527;

final class RefreshCallback implements LoadCallback {
    final Rss38026 owner;

    RefreshCallback(Rss38026 activity) {
        this.owner = activity;
    }

    @Override
    public final void onComplete() {
        this.owner.setRefreshing(false);
    }
}
