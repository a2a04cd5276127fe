/*
 * Forwards a point spend to the shared MogoOffer.mogoOffersManager on the running thread, or logs
 * a warning when that manager has not been created yet.
 */
package com.adsmogo.offers;

import android.util.Log;

import com.adsmogo.offers.util.MogoOffersUtil;

final class SpendPointsTask implements Runnable {
	
	private int points;

	public SpendPointsTask(int points) {
		this.points = points;
	}

	@Override
	public final void run() {
		if (MogoOffer.mogoOffersManager != null) MogoOffer.mogoOffersManager.spendPoints(this.points);
		else Log.w(MogoOffersUtil.ADSMOGO, "操作积分失败");
	}
}
