/*
 * Checks the three website screens under Robolectric by reading what their WebView shadows record.
 * The tests cover the URL loaded by default, with a page extra or after saved state, and the
 * effects of the refresh menu, back key, page callbacks, download listener and about dialog. They
 * also check that the banner panel comes back visible after a restore and that the geolocation
 * prompt follows the screen's setting. web is the shared accessor for webView1's shadow, and every
 * test builds fresh activities.
 */
package com.mivorio.dev162819.app264527;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.internal.view.menu.MenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebScreenTest {
	/**
	 * The value is a path with a leading slash, appended to the screen's asset folder.
	 */
	private static final String PAGE_EXTRA = "com.mivorio.dev162819.app264527.NAVIGATION_PAGE";

	/**
	 * Every screen's layout must contain webView1, or the shadow lookup fails.
	 */
	private static ShadowWebView web(final SherlockActivity activity) {
		return shadowOf((WebView) activity.findViewById(R.id.webView1));
	}

	@Test
	public void eachScreenLoadsItsBundledPageOrTheNamedPageOfItsFolder() {
		for (final Class<? extends SherlockActivity> screen : new Class[] { Website140405.class, Website140407.class, Website140424.class }) {
			final String folder = "file:///android_asset/" + screen.getSimpleName();
			assertEquals(folder + "/index.html", web(Robolectric.buildActivity(screen).setup().get()).getLastLoadedUrl());
			final Intent intent = new Intent().putExtra(PAGE_EXTRA, "/more.html");
			assertEquals(folder + "/more.html", web(Robolectric.buildActivity(screen, intent).setup().get()).getLastLoadedUrl());
		}
	}

	@Test
	public void savedStateWinsOverTheDefaultPageButNotOverAPageExtra() {
		final Bundle saved = new Bundle();
		// A non-null bundle, even an empty one, counts as restored state, so no URL is loaded
		// unless a page extra is present.
		final ActivityController<Website140424> restored = Robolectric.buildActivity(Website140424.class).create(saved);
		assertEquals(null, web(restored.get()).getLastLoadedUrl());
		final Intent intent = new Intent().putExtra(PAGE_EXTRA, "/more.html");
		assertEquals("file:///android_asset/Website140424/more.html",
				web(Robolectric.buildActivity(Website140424.class, intent).create(saved).get()).getLastLoadedUrl());
		// Website140405 follows the same rule as Website140424.
		assertEquals(null, web(Robolectric.buildActivity(Website140405.class).create(saved).get()).getLastLoadedUrl());
	}

	@Test
	public void refreshBackSpinnerDownloadAboutAndUp() {
		final Website140405 activity = Robolectric.buildActivity(Website140405.class).setup().get();
		final ShadowWebView web = web(activity);

		// clickMenuItem returns true only when the item was handled; reload must run exactly once.
		assertTrue(shadowOf(activity).clickMenuItem(R.id.refresh));
		assertEquals(1, web.getReloadInvocations());

		// The shadow must report history, or the back key is not expected to go back inside the
		// page.
		web.setCanGoBack(true);
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(1, web.getGoBackInvocations());

		// The registered client is called directly; the progress flag is set when a page starts
		// and cleared when it finishes.
		web.getWebViewClient().onPageStarted(activity.webView, "file:///x", null);
		assertTrue(activity.showProgressOnStart);
		web.getWebViewClient().onPageFinished(activity.webView, "file:///x");
		assertFalse(activity.showProgressOnStart);

		// The listener must turn the download URL into an ACTION_VIEW intent carrying that URL as
		// its data.
		web.getDownloadListener().onDownloadStart("http://127.0.0.1/file.zip", "agent", "", "application/zip", 10);
		final Intent download = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://127.0.0.1/file.zip", download.getDataString());

		assertTrue(shadowOf(activity).clickMenuItem(R.id.about));
		final Dialog about = ShadowDialog.getLatestDialog();
		assertTrue(about.isShowing());
		// getTitle returns a CharSequence, so it is compared as a String.
		assertEquals(activity.getString(R.string.app_name), shadowOf(about).getTitle().toString());

		assertEquals(DashboardActivity.class.getName(), ActionBarHelper.getParentActivity(activity));
		final MenuBuilder menu = new MenuBuilder(activity);
		// The home id is handled and navigates up to DashboardActivity, while any other id such as
		// R.id.share is left unhandled.
		assertTrue(ActionBarHelper.handleOptionsItem(activity, menu.add(0, android.R.id.home, 0, "Up")));
		assertFalse(ActionBarHelper.handleOptionsItem(activity, menu.add(0, R.id.share, 0, "Other")));
	}

	@Test
	public void theShownBannerIsRestoredWithTheScreensState() {
		for (final Class<? extends SherlockActivity> screen : new Class[] { Website140405.class, Website140407.class, Website140424.class }) {
			final ActivityController<? extends SherlockActivity> shown = Robolectric.buildActivity(screen).setup();
			// Settling lets the banner's posted ad callbacks run, so the saved state records the
			// banner as shown.
			TestSupport.settle();
			final Bundle state = new Bundle();
			shown.saveInstanceState(state);
			// Restored before the new banner loads, as Android restores a recreated screen.
			final SherlockActivity restored = Robolectric.buildActivity(screen).create(state).start().restoreInstanceState(state).get();
			// The screen name is the assertion message, so a failure names the screen.
			assertEquals(screen.getSimpleName(), View.VISIBLE, restored.findViewById(R.id.slidingPanel).getVisibility());
		}
	}

	@Test
	public void geolocationPromptIsAnsweredWithTheScreensSetting() {
		final Website140424 activity = Robolectric.buildActivity(Website140424.class).setup().get();
		// A one-element array lets the lambda store the allow flag it receives.
		final boolean[] answer = new boolean[1];
		web(activity).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://127.0.0.1", (origin, allow, retain) -> answer[0] = allow);
		// geolocationEnabled starts false, so the prompt is denied until the field is set.
		assertFalse(answer[0]);
		activity.geolocationEnabled = true;
		web(activity).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://127.0.0.1", (origin, allow, retain) -> answer[0] = allow);
		assertTrue(answer[0]);

		// On Website140424, onPageStarted sets loading instead of showProgressOnStart.
		web(activity).getWebViewClient().onPageStarted(activity.webView, "file:///x", null);
		assertTrue(activity.loading);
	}
}
