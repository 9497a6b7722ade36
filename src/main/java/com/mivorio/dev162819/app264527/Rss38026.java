/*
 * Reads the feed URL and the link action from string resources, then shows the provider's entries
 * in a pull-to-refresh list. A pull calls onRefresh, which stores a RefreshCallback in
 * RssService's static field and starts the service with the feed URL as its data. setRefreshing
 * shows or ends the refreshing header. A tap either opens the entry's link in another app or opens
 * the pager at the tapped position, passing the link action on.
 */
package com.mivorio.dev162819.app264527;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * The feed screen: stored entries, newest first. Pulling the list down fetches the feed again; a
 * tap acts as the rss_link_action setting says.
 */
public class Rss38026 extends SherlockActivity implements PullToRefreshBase.OnRefreshListener, AdapterView.OnItemClickListener {
	static final String EXTRA_POSITION = "com.mivorio.dev162819.app264527.POSITION";
	static final String EXTRA_LINK_ACTION = "com.mivorio.dev162819.app264527.LINK_ACTION";

	/** Settings, read from resources when the screen is created. */
	String feedUrl;
	RssLinkAction linkAction;

	PullToRefreshListView pullToRefreshView;
	private Cursor cursor;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rss38026);
		feedUrl = getString(R.string.rss_feed_url);
		// valueOf throws IllegalArgumentException unless the resource text is exactly one of
		// RssLinkAction's constant names.
		linkAction = RssLinkAction.valueOf(getString(R.string.rss_link_action));
		pullToRefreshView = (PullToRefreshListView) findViewById(R.id.rss_list);
		pullToRefreshView.setOnRefreshListener(this);
		final ListView listView = pullToRefreshView.getRefreshableView();
		listView.setEmptyView(findViewById(R.id.rss_empty));
		cursor = getContentResolver().query(RssContentUris.CONTENT_URI, null, null, null, null);
		listView.setAdapter(new RssEntryAdapter(this, cursor, listView, R.layout.rss_entry_row, (byte) 0));
		listView.setOnItemClickListener(this);
	}

	@Override
	protected void onDestroy() {
		cursor.close();
		super.onDestroy();
	}

	@Override
	public void onRefresh() {
		// The callback lives in a static field, so each refresh replaces whatever callback was
		// stored before.
		RssService.loadCallback = new RefreshCallback(this);
		startService(new Intent(this, RssService.class).setData(Uri.parse(feedUrl)));
	}

	final void setRefreshing(final boolean refreshing) {
		if (refreshing) {
			pullToRefreshView.setRefreshing();
		} else {
			pullToRefreshView.onRefreshComplete();
		}
	}

	@Override
	public void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
		if (linkAction == RssLinkAction.OPEN_LINK_IN_BROWSER) {
			// Row positions equal cursor positions because the list's adapter is built on this
			// same cursor.
			cursor.moveToPosition(position);
			// LinkOpener throws when no app takes the link, and the exception is not caught here.
			LinkOpener.openLink(this, cursor.getString(cursor.getColumnIndexOrThrow("link")));
		} else {
			ActivityLauncher.launchIntent(this, new Intent(this, RSSClassicContentActivity.class)
					.putExtra(EXTRA_POSITION, position)
					.putExtra(EXTRA_LINK_ACTION, linkAction));
		}
	}
}
