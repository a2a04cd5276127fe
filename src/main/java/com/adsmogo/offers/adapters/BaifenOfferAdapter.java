/*
 * Maps the common point and display operations onto the AppOffersManager singleton. The static
 * baifenFlag makes sure the SDK is initialized once per process, with offer.key parsed as an
 * integer app id. A non-numeric key is only logged, and because the flag is already set, later
 * instances do not retry.
 */
package com.adsmogo.offers.adapters;

import android.content.Context;
import android.util.Log;

import com.adsmogo.offers.obj.Offer;
import com.adsmogo.offers.util.MogoOffersUtil;
import com.l.adlib_android.AppOffersManager;

public class BaifenOfferAdapter extends MogoOfferAdapter {

	private Offer offer;
	private static boolean baifenFlag = false;

	public BaifenOfferAdapter(Context context, Offer offer) {
		super(context, offer);
		this.offer = offer;
		if (!baifenFlag) {
			baifenFlag = true;
			try {
				int appId = Integer.valueOf(offer.key);
				AppOffersManager.getInstance(context).initSdk(appId);
			} catch (Exception e) {
				Log.w(MogoOffersUtil.ADSMOGO, "请检查您百分通联积分墙ID填写是否正确");
			}
		}
	}

	@Override
	public void addPoints(Context context, int points) {
		AppOffersManager.getInstance(context).AddPoints(points);
	}

	@Override
	public long getPoints(Context context) {
		// The SDK balance is narrowed to int and then widened back to long.
		return (int) AppOffersManager.getInstance(context).getPoints();
	}

	@Override
	public void handle(Context context) {

	}

	@Override
	public void showOffer(Context context) {
		AppOffersManager.getInstance(context).showAppOffers();
	}

	@Override
	public void spendPoints(Context context, int points) {
		// Points are spent only when the current balance covers the amount; otherwise the call
		// does nothing and reports nothing.
		if (points <= this.getPoints(context)) {
			AppOffersManager.getInstance(context).spendPoints(points);
		}
	}

}
