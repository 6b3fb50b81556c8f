/*
 * Stand-in for the ad SDK's banner view (stubs/ads, see README): an empty view of the banner's
 * size. Ads are not rebuilt; no request leaves the device.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {
	private final AdSize size;

	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
		this.size = size;
	}

	/**
	 * Empty here, unlike the SDK's AdView, which requests an ad for the unit and shows it.
	 */
	public void loadAd(AdRequest request) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension((int) (size.getWidth() * density), (int) (size.getHeight() * density));
	}
}
