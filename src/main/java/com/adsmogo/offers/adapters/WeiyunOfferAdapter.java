/*
 * Adapter over the static WiOffer API. The first instance, guarded by the static weiyunFlag,
 * parses offer.key as JSON holding AppKey and SecretKey and replaces key and key2 with them. It
 * then initializes WiOffer and registers a WeiyunOfferClient bound to this adapter and offer.
 */
package com.adsmogo.offers.adapters;

import android.content.Context;

import com.adsmogo.offers.obj.Offer;
import com.wiyun.offer.WiOffer;

import org.json.JSONObject;

public class WeiyunOfferAdapter extends MogoOfferAdapter {

	/**
	 * The last reported balance, written by WeiyunOfferClient.onCoinsUpdated and read by
	 * getPoints.
	 */
	public static int WiPoint;

	private static boolean weiyunFlag = false;

	public WeiyunOfferAdapter(Context context, Offer offer) {
		super(context, offer);
		try {
			if (!weiyunFlag) {
				weiyunFlag = true;
				// The flag is set before parsing, so a malformed key is rethrown once, including
				// the checked JSONException, and later instances skip setup.
				JSONObject jo = new JSONObject(this.offer.key);
				offer.key = jo.getString("AppKey");
				offer.key2 = jo.getString("SecretKey");
				WiOffer.init(context, offer.key, offer.key2);
				WiOffer.addWiOfferClient(new WeiyunOfferClient(this, offer));
			}
		} catch (Throwable throwable) {
    		throw rethrow(throwable);
    	}
	}

	public void addPoints(Context context, int points) {
		WiOffer.addCoins(points);
	}

	public long getPoints(Context context) {
		// getCoins reports the balance to WeiyunOfferClient, which stores it in WiPoint.
		WiOffer.getCoins();
		return WiPoint;
	}

	@Override
	public void handle(Context context) {
	}

	@Override
	public void showOffer(Context context) {
		WiOffer.showOffers();
	}

	public void spendPoints(Context context, int points) {
		// Coins are used only when WiPoint, read after the refresh request, covers the amount.
		if (points <= this.getPoints(context)) {
			WiOffer.useCoins(points);
		}
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
		throw (T) throwable;
	}

}
