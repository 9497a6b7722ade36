/*
 * Slide banner that finds an ad banner view in its layout, registers itself as the ad listener and
 * passes the pool id to it. Ad callbacks drive the slide host. A successful load logs the result
 * and calls show(), onReady makes the banner visible, and a failed load logs the failure, asks the
 * host to hide the banner and sets it GONE. Each status is logged under a label chosen by the pool
 * id.
 */
package com.mivorio.dev162819.app264527;

import android.app.Activity;
import android.view.View;

import com.mobpartner.android.publisher.views.MobPartnerAdBanner;
import com.mobpartner.android.publisher.views.MobPartnerAdListener;

/**
 * SlideBanner implementation to show a MobPartner banner
 */
public final class MobPartnerBanner extends SlideBanner implements MobPartnerAdListener {
	private Activity hostActivity;
	private MobPartnerAdBanner adBanner;
	private String poolId;

	public MobPartnerBanner(String poolId) {
		adBanner = null;
		hostActivity = null;

		this.poolId = poolId;
	}

	// ===========================================================
	// Utility Methods
	// ===========================================================
	private void logStatus(String status) {
		// The fixed pool id only logs the event. Any other id also tracks the event and dispatches
		// it right away.
		if ("33111".equals(poolId)) {// Mivorio pool id.
			AnalyticsTracker.logEvent("MobPartner Banner (Mivorio Pool)", status);
		} else {
			AnalyticsTracker.logEvent("MobPartner Banner (User Pool)", status);
			// Log the status this way as well
			AnalyticsTracker.trackEvent("MobPartner Banner", status);
			AnalyticsTracker.dispatch();
		}
	}

	// ===========================================================
	// Methods for / from SuperClass/Interfaces
	// ===========================================================

	@Override
	protected final boolean isEnabled() {
		return true;
	}

	@Override
	protected final boolean bindView(Activity activity, View view) {
		// Kept so that onClose can tell whether the closing activity is the one this banner was
		// bound to.
		hostActivity = activity;

		if (view != null) {
			adBanner = (MobPartnerAdBanner) view.findViewById(R.id.adView);

			if (adBanner != null) {
				adBanner.setMobPartnerAdListener(this);
				adBanner.setPoolId(poolId);

				return true;
			}
		}
		// Returns false when the view is null or the layout has no adView, meaning nothing was
		// bound.
		return false;
	}

	@Override
	protected final void onAttach(Activity activity) {
	}

	@Override
	protected final void onClose(Activity activity) {
		// Releases the activity only when it is the same instance, so closing a different activity
		// leaves the binding in place.
		if (activity != null && hostActivity != null && activity == hostActivity) {
			hostActivity = null;
		}
	}

	@Override
	protected final int getLayoutResId() {
		return R.layout.mobpartner;
	}

	@Override
	public final void onAdDisappeared() {
	}

	@Override
	public final void onLoadAdFailed(String reason) {
		logStatus("Failed");
		
		// The callbacks act only when bind found the banner view, and the host call is skipped if
		// no host is set.
		if(adBanner != null) {
			if(this.slideHost != null) {
				this.slideHost.hide(hostActivity, adBanner);
			}
			adBanner.setVisibility(View.GONE);
		}

	}

	@Override
	public final void onLoadAdSucceeded() {
		logStatus("Received");

		if (adBanner != null) {
			if (slideHost != null) {
				slideHost.show();
			}
		}
	}

	@Override
	public final void onReady() {

		if (adBanner != null) {
			adBanner.setVisibility(View.VISIBLE);
			adBanner.show();
		}
	}

	@Override
	public final void onStartDownloadAds() {
	}

}
