/*
 * Visibility callback that reports the share action visible only when the provider has a
 * ShareEnabledCheck and that check returns true. With no check set, it reports false.
 */
package com.mivorio.dev162819.app264527;

final class ShareVisibilityListener implements VisibilityCallback {
    final ShareActionProvider provider;

    private ShareVisibilityListener(ShareActionProvider provider) {
        this.provider = provider;
    }

    ShareVisibilityListener(ShareActionProvider provider, byte unused) {
        this(provider);
    }

    @Override
    public final boolean isVisible() {
        boolean shareable = false;
        if(this.provider.shareEnabledCheck != null) {
            ShareEnabledCheck check = this.provider.shareEnabledCheck;
            shareable = check.isShareable();
        }

        return shareable;
    }
}
