/*
 * Stand-in for the Wiyun offer-wall SDK (an ad service, not rebuilt here): it keeps the user's
 * balance in memory, reports it to the registered clients after each call and shows no wall.
 */
package com.wiyun.offer;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class WiOffer {

	private static int coins;

	private static final List<WiOfferClient> clients = new ArrayList<WiOfferClient>();

	public static void init(Context context, String appKey, String secretKey) {
	}

	public static void addWiOfferClient(WiOfferClient client) {
		clients.add(client);
	}

	public static void addCoins(int amount) {
		coins += amount;
		report();
	}

	public static int getCoins() {
		report();
		return coins;
	}

	public static void showOffers() {
		Log.i("WiOffer", "Wiyun offer wall shown");
	}

	public static void useCoins(int amount) {
		if (amount <= coins) {
			coins -= amount;
		}
		report();
	}

	private static void report() {
		for (WiOfferClient client : clients) {
			client.onCoinsUpdated(coins);
		}
	}
}
