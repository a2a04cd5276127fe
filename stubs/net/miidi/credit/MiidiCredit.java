/*
 * Stand-in for the Miidi offer-wall SDK (an ad service, not rebuilt here): it keeps the user's
 * balance in memory, reports it to the listener after each call and shows no wall.
 */
package net.miidi.credit;

import android.content.Context;
import android.util.Log;

public class MiidiCredit {

	private static int points;

	private static IOffersNotifier listener;

	public static void init(Context context, String productId, String password, boolean testModel) {
	}

	public static void setOffersListener(IOffersNotifier notifier) {
		listener = notifier;
	}

	public static void awardPoints(int amount) {
		points += amount;
		report();
	}

	public static void getPoints() {
		report();
	}

	public static void showAppOffers() {
		Log.i("MiidiCredit", "Miidi offer wall shown");
	}

	public static void spendPoints(int amount) {
		if (amount <= points) {
			points -= amount;
		}
		report();
	}

	private static void report() {
		if (listener != null) {
			listener.onUpdatePointsCb("points", points);
		}
	}
}
