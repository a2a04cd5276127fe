/*
 * Stand-in for the Waps offer-wall SDK (an ad service, not rebuilt here): it keeps the user's
 * balance in memory, reports it to the caller's notifier after each call and shows no wall.
 */
package com.waps;

import android.content.Context;
import android.util.Log;

public class AppConnect {

	private static AppConnect instance;

	private int points;

	private String adViewClassName;

	public static AppConnect getInstance(String appId, String channel, Context context) {
		return getInstance(context);
	}

	public static AppConnect getInstance(Context context) {
		if (instance == null) {
			instance = new AppConnect();
		}
		return instance;
	}

	public void setAdViewClassName(String className) {
		adViewClassName = className;
	}

	public void awardPoints(int amount, UpdatePointsNotifier notifier) {
		points += amount;
		notifier.getUpdatePoints("points", points);
	}

	public void getPoints(UpdatePointsNotifier notifier) {
		notifier.getUpdatePoints("points", points);
	}

	public void showOffers(Context context) {
		Log.i("AppConnect", "Waps offer wall shown, ads in " + adViewClassName);
	}

	public void spendPoints(int amount, UpdatePointsNotifier notifier) {
		if (amount > points) {
			notifier.getUpdatePointsFailed("not enough points");
			return;
		}
		points -= amount;
		notifier.getUpdatePoints("points", points);
	}
}
