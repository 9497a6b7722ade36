/*
 * Opens every stored entry in a ViewPager, one RssContentAdapter page each, at the position given
 * by the launching intent, and keeps the share action in step with the shown page. The cursor is
 * queried once in onCreate, used by the adapter, by the share intent and by isShareable, and
 * closed in onDestroy. On each page change, updateShareIntent moves the cursor to the current
 * item, rebuilds the share intent from that entry's title and link, and invalidates the menu so
 * the share item's visibility is set again.
 */
package com.mivorio.dev162819.app264527;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The stored entries one page each, opened at the tapped one; the share item sends the shown
 * entry's title and link.
 */
public class RSSClassicContentActivity extends SherlockFragmentActivity implements ShareEnabledCheck {
	/** SHOW_RSS_CONTENT shows each entry's content, OPEN_LINK_IN_APP its link. */
	RssLinkAction contentOptions = RssLinkAction.SHOW_RSS_CONTENT;

	ViewPager pager;
	ShareActionProvider shareProvider;
	private Cursor cursor;

	/**
	 * The entry's content, or its summary when it has none.
	 */
	static String getEntryContent(final Cursor cursor) {
		final String content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
		// Null and empty content both fall back to the summary column, which may itself be null.
		return (content == null || content.equals("")) ? cursor.getString(cursor.getColumnIndexOrThrow("summary")) : content;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rss_content);
		final Intent intent = getIntent();
		// Without this extra the default stays in place, so each entry's content is shown.
		if (intent.hasExtra(Rss38026.EXTRA_LINK_ACTION)) {
			contentOptions = (RssLinkAction) intent.getSerializableExtra(Rss38026.EXTRA_LINK_ACTION);
		}
		shareProvider = new ShareActionProvider(this);
		shareProvider.shareEnabledCheck = this;
		cursor = getContentResolver().query(RssContentUris.CONTENT_URI, null, null, null, null);
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new RssContentAdapter(this, this, getSupportFragmentManager(), cursor));
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(final int position) {
				updateShareIntent();
			}
		});
		// The position matches the list screen's rows because both screens query the same URI with
		// no sort order, which gives the provider's newest-first order.
		pager.setCurrentItem(intent.getIntExtra(Rss38026.EXTRA_POSITION, 0));
		// Called directly because setting the current item does not fire onPageSelected when it
		// does not change the page, for example at position 0.
		updateShareIntent();
	}

	@Override
	protected void onDestroy() {
		cursor.close();
		super.onDestroy();
	}

	final void updateShareIntent() {
		if (cursor.moveToPosition(pager.getCurrentItem())) {
			shareProvider.setShareIntent(new Intent(Intent.ACTION_SEND).setType("text/plain")
					.putExtra(Intent.EXTRA_SUBJECT, cursor.getString(cursor.getColumnIndexOrThrow("title")))
					.putExtra(Intent.EXTRA_TEXT, cursor.getString(cursor.getColumnIndexOrThrow("link"))));
		}
		// Invalidating rebuilds the menu, so the share item's visibility is worked out again for
		// the new page.
		supportInvalidateOptionsMenu();
	}

	/**
	 * An entry with a link can be shared.
	 */
	@Override
	public boolean isShareable() {
		// A pager position with no cursor row counts as not shareable.
		if (!cursor.moveToPosition(pager.getCurrentItem())) {
			return false;
		}
		final String link = cursor.getString(cursor.getColumnIndexOrThrow("link"));
		return link != null && !link.equals("");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.rss_content_menu, menu);
		final MenuItem share = menu.findItem(R.id.share);
		share.setActionProvider(shareProvider);
		share.setVisible(shareProvider.isVisible());
		return super.onCreateOptionsMenu(menu);
	}
}
