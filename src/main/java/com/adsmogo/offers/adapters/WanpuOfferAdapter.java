/*
 * Adapter over the AppConnect singleton, which also receives its balance callbacks as
 * UpdatePointsNotifier. The first instance, guarded by the static wanpuFlag, creates the singleton
 * with offer.key and sets its ad view class; other calls get it through
 * AppConnect.getInstance(context). Balances from getUpdatePoints go into the static wanpuPoints,
 * which getPoints returns after asking for a refresh.
 */
package com.adsmogo.offers.adapters;

import android.content.Context;
import android.util.Log;

import com.adsmogo.offers.MogoOffersManager;
import com.adsmogo.offers.obj.Offer;
import com.adsmogo.offers.util.MogoOffersUtil;
import com.waps.AppConnect;
import com.waps.UpdatePointsNotifier;

public class WanpuOfferAdapter extends MogoOfferAdapter implements
		UpdatePointsNotifier {

	private Offer offer;

	public static int wanpuPoints;

	private static boolean wanpuFlag = false;

	public WanpuOfferAdapter(Context context, Offer offer) {
		super(context, offer);
		this.offer = offer;
		if (!wanpuFlag) {
			wanpuFlag = true;
			try {
				// A failure here is only logged, and since the flag is already set, no later
				// instance retries.
				AppConnect.getInstance(this.offer.key, "WAPS", context);
				AppConnect.getInstance(context).setAdViewClassName(
						"com.adsmogo.offers.adapters.WanpuAdView");
			} catch (Exception e) {
				Log.w(MogoOffersUtil.ADSMOGO, "请检查您万普积分墙ID填写是否正确");
			}
		}
	}

	@Override
	public void addPoints(Context context, int points) {
		AppConnect.getInstance(context).awardPoints(points, this);
	}

	@Override
	public long getPoints(Context context) {
		AppConnect.getInstance(context).getPoints(this);
		// Returns whatever wanpuPoints holds at this moment; the refresh asked for above changes
		// it only through getUpdatePoints.
		return wanpuPoints;
	}

	@Override
	public void handle(Context context) {

	}

	@Override
	public void showOffer(Context context) {
		AppConnect.getInstance(context).showOffers(context);
	}

	@Override
	public void spendPoints(Context context, int points) {
		// The check uses that stored balance, and a spend larger than it is skipped without
		// notice.
		if (points <= this.getPoints(context)) {
			AppConnect.getInstance(context).spendPoints(points, this);
		}
	}

	@Override
	public void getUpdatePoints(String message, int points) {
		wanpuPoints = points;
		// The first balance for each Offer goes to sendPoint; later ones only update wanpuPoints.
		if (!this.offer.isGetPoint) {
			this.offer.isGetPoint = true;
			MogoOffersManager.sendPoint(points);
		}
	}

	@Override
	public void getUpdatePointsFailed(String message) {

	}
}
