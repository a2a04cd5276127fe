/*
 * Queued by MogoOffer.addPoints to apply a point increase through the shared manager, or to log
 * when no manager exists yet.
 */
package com.adsmogo.offers;

import android.util.Log;

import com.adsmogo.offers.util.MogoOffersUtil;

final class PointsAdder implements Runnable {

	private int points;

	public PointsAdder(int points) {
		this.points = points;
	}

	public final void run() {
		if (MogoOffer.mogoOffersManager != null) {
			MogoOffer.mogoOffersManager.addPoints(points);
		} else {
			Log.w(MogoOffersUtil.ADSMOGO, "操作积分失败");
		}
	}
}
