/*
 * Adapter over the static YoumiOffersManager and YoumiPointsManager APIs. The first instance,
 * guarded by the static youmiFlag, parses offer.key as JSON holding AppKey and SecretKey, replaces
 * key and key2 with those values and initializes the SDK. Unlike the callback-based adapters,
 * getPoints asks the SDK for the balance directly, and spendPoints compares against that returned
 * value.
 */
package com.adsmogo.offers.adapters;

import android.content.Context;

import com.adsmogo.offers.obj.Offer;

import net.youmi.android.appoffers.YoumiOffersManager;
import net.youmi.android.appoffers.YoumiPointsManager;

import org.json.JSONObject;

public class YoumiOfferAdapter extends MogoOfferAdapter {

	private Offer offer;

	private static boolean youmiFlag = false;

	public YoumiOfferAdapter(Context context, Offer offer) {
		super(context, offer);
		try {
			this.offer = offer;
			// The flag is set before parsing, so a malformed key is rethrown once, undeclared
			// through rethrow, and later instances never retry setup.
			if (!youmiFlag) {
				youmiFlag = true;
				JSONObject jo = new JSONObject(this.offer.key);
				offer.key = jo.getString("AppKey");
				offer.key2 = jo.getString("SecretKey");
				YoumiOffersManager.init(context, offer.key, offer.key2);
			}
		} catch (Throwable throwable) {
    		throw rethrow(throwable);
    	}
	}

	public void addPoints(Context context, int points) {
		YoumiPointsManager.awardPoints(context, points);
	}

	public long getPoints(Context context) {
		return YoumiPointsManager.queryPoints(context);
	}

	@Override
	public void handle(Context context) {
	}

	@Override
	public void showOffer(Context context) {
		YoumiOffersManager.showOffers(context, 0);
	}

	public void spendPoints(Context context, int points) {
		// A spend larger than the queried balance is skipped without notice.
		if (points <= this.getPoints(context)) {
			YoumiPointsManager.spendPoints(context, points);
		}
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
		throw (T) throwable;
	}

}
