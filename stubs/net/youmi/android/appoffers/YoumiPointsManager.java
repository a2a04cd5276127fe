/*
 * Stand-in for the Youmi SDK's points (an ad service, not rebuilt here): it keeps the user's
 * balance in memory.
 */
package net.youmi.android.appoffers;

import android.content.Context;

public class YoumiPointsManager {

	private static int points;

	public static void awardPoints(Context context, int amount) {
		points += amount;
	}

	public static int queryPoints(Context context) {
		return points;
	}

	public static void spendPoints(Context context, int amount) {
		if (amount <= points) {
			points -= amount;
		}
	}
}
