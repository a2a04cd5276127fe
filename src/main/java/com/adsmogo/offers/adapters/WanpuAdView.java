package com.adsmogo.offers.adapters;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The view class that WanpuOfferAdapter names to AppConnect for the Wanpu SDK's ads.
 */
public class WanpuAdView extends LinearLayout {

	public WanpuAdView(Context context) {
		super(context);
	}
}
