/*
 * Adapter over the static MiidiCredit API. The first instance parses offer.key as JSON holding
 * ProductId and PasswordId, overwrites key and key2 with those values, initializes the SDK and
 * registers itself as the listener. Balance updates arrive through onUpdatePointsCb into the
 * static midiPoints, which getPoints returns.
 */
package com.adsmogo.offers.adapters;

import android.content.Context;

import com.adsmogo.offers.MogoOffersManager;
import com.adsmogo.offers.obj.Offer;

import net.miidi.credit.IOffersNotifier;
import net.miidi.credit.MiidiCredit;

import org.json.JSONObject;

public class MiDiOfferAdapter extends MogoOfferAdapter implements
		IOffersNotifier {

	private Offer offer;

	public static int midiPoints;

	private static boolean midiFlag = false;

	public MiDiOfferAdapter(Context context, Offer offer) {
		super(context, offer);
		try {
			this.offer = offer;
			// The flag is set before parsing, so a JSON failure is rethrown once, undeclared
			// through rethrow, and later instances skip setup entirely.
			if (!midiFlag) {
				midiFlag = true;
				JSONObject jo = new JSONObject(this.offer.key);
				offer.key = jo.getString("ProductId");
				offer.key2 = jo.getString("PasswordId");
				MiidiCredit.init(context, offer.key, offer.key2, offer.isTestModel);
				MiidiCredit.setOffersListener(this);
			}
		} catch (Throwable throwable) {
    		throw rethrow(throwable);
    	}
	}

	public void addPoints(Context context, int points) {
		MiidiCredit.awardPoints(points);
	}

	public long getPoints(Context context) {
		// This requests a balance update; the value returned is whatever midiPoints holds at this
		// moment, and only onUpdatePointsCb changes it.
		MiidiCredit.getPoints();
		return midiPoints;
	}

	@Override
	public void handle(Context context) {
		
	}

	@Override
	public void showOffer(Context context) {
		MiidiCredit.showAppOffers();
	}

	public void spendPoints(Context context, int points) {
		if (points <= this.getPoints(context)) {
			MiidiCredit.spendPoints(points);
		}
	}

	public void onShowAppsFinishCb() {
	}

	/**
	 * Every update is stored, but the isGetPoint flag on the Offer lets only the first one per
	 * Offer reach MogoOffersManager.sendPoint.
	 */
	public void onUpdatePointsCb(String message, int points) {
		midiPoints = points;
		if (!offer.isGetPoint) {
			offer.isGetPoint = true;
			MogoOffersManager.sendPoint(points);
		}
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
		throw (T) throwable;
	}
}
