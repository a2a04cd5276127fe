/*
 * Stand-in for the Youmi offer-wall SDK (an ad service, not rebuilt here): it shows no wall.
 */
package net.youmi.android.appoffers;

import android.content.Context;
import android.util.Log;

public class YoumiOffersManager {

	public static void init(Context context, String appKey, String secretKey) {
	}

	public static void showOffers(Context context, int type) {
		Log.i("YoumiOffersManager", "Youmi offer wall shown");
	}
}
