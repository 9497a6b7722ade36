/*
 * Builds one entry page from the arguments that newInstance puts in a bundle, which the fragment
 * manager keeps when it recreates the fragment. onCreateView sets the title and time, then either
 * loads the entry's link into the WebView or renders the excerpt as HTML. An RssWebViewClient is
 * given the fragment, and onLoadingStarted and onLoadingFinished show and hide the progress view.
 */
package com.mivorio.dev162819.app264527;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * One entry: its title, relative time and content, or its link's page when the options say so.
 */
public final class RSSContentFragment extends Fragment {
	boolean loading = false;
	private View progressView;

	static RSSContentFragment newInstance(final String title, final String link, final String excerpt, final String time, final RssLinkAction options) {
		final RSSContentFragment fragment = new RSSContentFragment();
		final Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("link", link);
		args.putString("excerpt", excerpt);
		args.putString("time", time);
		args.putSerializable("options", options);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final Bundle args = getArguments();
		final View view = inflater.inflate(R.layout.rss_content_fragment, container, false);
		((TextView) view.findViewById(R.id.content_title)).setText(args.getString("title"));
		((TextView) view.findViewById(R.id.content_time)).setText(args.getString("time"));
		progressView = view.findViewById(R.id.content_progress);
		final WebView webView = (WebView) view.findViewById(R.id.content_webview);
		webView.setWebViewClient(new RssWebViewClient(this));
		// Only OPEN_LINK_IN_APP loads the page itself; any other option, or none at all, renders
		// the excerpt.
		if (args.getSerializable("options") == RssLinkAction.OPEN_LINK_IN_APP) {
			webView.loadUrl(args.getString("link"));
		} else {
			// Using the link as base URL lets relative links and images in the excerpt resolve
			// against the entry's page.
			webView.loadDataWithBaseURL(args.getString("link"), args.getString("excerpt"), "text/html", "utf-8", null);
		}
		return view;
	}

	/**
	 * progressView is set in onCreateView, so these two methods must only be called once the view
	 * exists.
	 */
	final void onLoadingStarted() {
		progressView.setVisibility(View.VISIBLE);
	}

	final void onLoadingFinished() {
		progressView.setVisibility(View.GONE);
	}
}
