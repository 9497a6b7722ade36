/*
 * Robolectric tests for the sliding banner panel. The panel is VISIBLE after a web screen is set
 * up, and it ends GONE when the banner hides it after a failed load. Its shown flag also survives
 * a round trip through a Parcel into a freshly inflated panel.
 */
package com.mivorio.dev162819.app264527;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

	@Test
	public void bannerSlidesInOnTheWebScreens() {
		final Website140407 activity = Robolectric.buildActivity(Website140407.class).setup().get();
		TestSupport.settle();
		final View panel = activity.findViewById(R.id.slidingPanel);
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
	}

	@Test
	public void aFailedLoadSlidesThePanelOutAndLeavesItGone() {
		final Website140405 activity = Robolectric.buildActivity(Website140405.class).setup().get();
		final LinearLayout content = new LinearLayout(activity);
		activity.setContentView(content);
		final MobPartnerBanner banner = new MobPartnerBanner("");
		assertTrue(banner.show(activity, content, LayoutMode.NONE));
		final SlidingPanel panel = (SlidingPanel) content.getChildAt(0);
		// The panel becomes the banner's slide host, so the banner's failure handling hides this
		// panel. Calling show() first makes it VISIBLE, so the GONE checked later can only come
		// from hiding.
		banner.slideHost = panel;
		panel.show();
		TestSupport.settle();
		assertEquals(View.GONE, panel.getVisibility());
		assertEquals(View.GONE, panel.findViewById(R.id.adView).getVisibility());
	}

	@Test
	public void theShownPanelSurvivesRecreationThroughItsParcel() {
		final Website140424 activity = Robolectric.buildActivity(Website140424.class).setup().get();
		TestSupport.settle();
		final SlidingPanel shown = (SlidingPanel) activity.findViewById(R.id.slidingPanel);
		final Parcel parcel = Parcel.obtain();
		shown.onSaveInstanceState().writeToParcel(parcel, 0);
		// Rewinds the parcel so CREATOR reads from the start, where writeToParcel began.
		parcel.setDataPosition(0);
		final SlidingPanel recreated = (SlidingPanel) activity.getLayoutInflater().inflate(R.layout.mobpartner, null);
		// A fresh inflation starts GONE, so the VISIBLE checked next can only come from the
		// restored flag.
		assertEquals(View.GONE, recreated.getVisibility());
		recreated.onRestoreInstanceState((Parcelable) SlidingPanel.SavedState.CREATOR.createFromParcel(parcel));
		assertEquals(View.VISIBLE, recreated.getVisibility());
	}
}
