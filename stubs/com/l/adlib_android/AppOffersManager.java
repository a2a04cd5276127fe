/*
 * Stand-in for the Baifen offer-wall SDK (an ad service, not rebuilt here): it keeps the user's
 * balance in memory and shows no wall.
 */
package com.l.adlib_android;

import android.content.Context;
import android.util.Log;

public class AppOffersManager {

	private static AppOffersManager instance;

	private long points;

	public static AppOffersManager getInstance(Context context) {
		if (instance == null) {
			instance = new AppOffersManager();
		}
		return instance;
	}

	public void initSdk(int appId) {
	}

	public void AddPoints(int amount) {
		points += amount;
	}

	public long getPoints() {
		return points;
	}

	public void showAppOffers() {
		Log.i("AppOffersManager", "Baifen offer wall shown");
	}

	public void spendPoints(int amount) {
		if (amount <= points) {
			points -= amount;
		}
	}
}
