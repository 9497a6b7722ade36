/*
 * Stand-in for the MobPartner ad network's banner view (the ad service is not rebuilt here).
 * No network: an empty pool id is reported as a failed load; any other pool id loads a plain
 * placeholder banner reading "Ad". Callbacks are posted, as a real network answers later.
 */
package com.mobpartner.android.publisher.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class MobPartnerAdBanner extends TextView {
	private MobPartnerAdListener listener;

	public MobPartnerAdBanner(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.YELLOW);
		setVisibility(INVISIBLE);
	}

	public void setMobPartnerAdListener(final MobPartnerAdListener listener) {
		this.listener = listener;
	}

	public void setPoolId(final String poolId) {
		post(new Runnable() {
			@Override
			public void run() {
				if (listener == null) {
					return;
				}
				if (poolId == null || poolId.length() == 0) {
					listener.onLoadAdFailed("no pool id");
					return;
				}
				listener.onStartDownloadAds();
				listener.onLoadAdSucceeded();
				listener.onReady();
			}
		});
	}

	public void show() {
		setVisibility(VISIBLE);
	}
}
