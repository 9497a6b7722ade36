/*
 * Stand-in for the MobPartner ad network's listener (the ad service is not rebuilt here).
 * Only the callbacks that MobPartnerBanner implements.
 */
package com.mobpartner.android.publisher.views;

public interface MobPartnerAdListener {
	void onStartDownloadAds();

	void onLoadAdSucceeded();

	void onLoadAdFailed(String reason);

	void onReady();

	void onAdDisappeared();
}
