/*
 * Queued by MogoOffer.RefreshPoints to recompute totalPoint from the adapters, once a manager with
 * parsed extra data exists.
 */
package com.adsmogo.offers;

import android.util.Log;

import com.adsmogo.offers.util.MogoOffersUtil;

final class PointsRefresher implements Runnable {
	public final void run() {
		if (MogoOffer.mogoOffersManager != null
				&& MogoOffer.mogoOffersManager.extra != null) {
			MogoOffer.mogoOffersManager.getPoints();
		} else {
			Log.w(MogoOffersUtil.ADSMOGO, "获取积分失败");
		}
	}
}
