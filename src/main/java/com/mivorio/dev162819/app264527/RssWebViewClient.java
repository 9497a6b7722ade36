package com.mivorio.dev162819.app264527;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class RssWebViewClient extends WebViewClient {
    final RSSContentFragment fragment;

    RssWebViewClient(RSSContentFragment fragment) {
        super();

        this.fragment = fragment;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // The flag is set before the callback, so the fragment already sees the new state inside
        // it.
        this.fragment.loading = false;
        this.fragment.onLoadingFinished();
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        this.fragment.loading = true;
        this.fragment.onLoadingStarted();
    }

    /**
     * Always returns true. Every URL is either passed to another app or loaded explicitly with
     * loadUrl, so the WebView never navigates by itself.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("tel:")) {
            // Handle telephone links
            try {
                // Opens the dialer rather than dialing. If no activity can start, the link falls
                // back to the WebView.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                this.fragment.startActivity(intent);
            } catch (Exception e) {
                // Open as part of web view
                view.loadUrl(url);
            }
        } else if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("market://")) {
            // Handle special intent links such as mailto, geo and market
            try {
                // mailto, geo and market links go to ACTION_VIEW. Any failure to start an activity
                // falls back to the WebView.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                this.fragment.startActivity(intent);
            } catch (Exception e) {
                // Open as part of web view
                view.loadUrl(url);
            }
        } else {

            // Determine whether the user tapped on a link, using the WebView HitTestResult.
            boolean openLinkInternally = true;
            // A missing or UNKNOWN_TYPE hit result is treated as not a tap on a link, so that load
            // stays inside the WebView.
            WebView.HitTestResult result = view.getHitTestResult();
            if (result == null || result.getType() == WebView.HitTestResult.UNKNOWN_TYPE) {
                openLinkInternally = false;
            }

            if (openLinkInternally) {
                try {
                    if (URLUtil.isAssetUrl(url)) {
                        view.loadUrl(url); // Can't launch app for asset url; let webview handle
                    } else {
                        try { // Try to open the link in another application
                            LinkOpener.openLink(view.getContext(), url);
                        } catch (ActivityNotFoundException e) {
                            view.loadUrl(url); // Failed to open in an application; load in web view
                        }
                    }

                } catch (Exception e) {
                    // Failed to open another activity; load in web view
                    view.loadUrl(url);
                }

            } else {
                view.loadUrl(url); // Not clicking on a link; load in web view
            }
        }

        // We've handled the link somehow
        return true;
    }

}
