/*
 * Static entry point where each call queues a task on a Handler bound to the thread that first
 * loads this class, and those tasks act on the shared mogoOffersManager. addPoints and spendPoints
 * change totalPoint at once, before the queued task saves the change and applies it to the
 * adapters. showOffer and getPoints act directly on the calling thread.
 */
package com.adsmogo.offers;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.adsmogo.offers.util.MogoOffersUtil;

public class MogoOffer {

	private static final Handler handler = new Handler();

	public static String countryCode;

	public static void RefreshPoints() {
		handler.post(new PointsRefresher());
	}

	public static void addPoints(int amount) {
		MogoOffersManager.totalPoint = MogoOffersManager.totalPoint + amount;
		handler.post(new PointsAdder(amount));
	}

	/**
	 * 用来清除不同产品之间的一些固有标识。 目前的数据有：国籍，url位置，临时配置
	 */
	public static void clear() {
		Log.v(MogoOffersUtil.ADSMOGO, "clear data");
		// Resets the country and returns both URL templates to the primary host, so the next fetch
		// starts the host sequence over.
		countryCode = "";
		MogoOffersManager.URL_INDEX = 0;
		MogoOffersManager.changeURL(0);
		MogoOffersManager.offertempConfig.clear();
	}

	public static int getPoints() {
		return MogoOffersManager.totalPoint;
	}

	public static void init(Context context, String appkey) {
		handler.post(new ManagerInitTask(context, appkey));
	}

	static MogoOffersManager mogoOffersManager;

	public static void showOffer() {
		if (mogoOffersManager != null) {
			mogoOffersManager.showOffers();
		} else {
			Log.w(MogoOffersUtil.ADSMOGO, "显示积分墙失败");
		}
	}

	public static void spendPoints(int amount) {
		// The amount must lie between 0 and the current balance; with a balance of 100, a request
		// for 100 passes, while 101 or -1 only logs.
		if (amount >= 0 && amount <= MogoOffersManager.totalPoint) {
			MogoOffersManager.totalPoint = MogoOffersManager.totalPoint
					- amount;
			handler.post(new SpendPointsTask(amount));
		} else {
			Log.w(MogoOffersUtil.ADSMOGO, "您持有的积分值不足");
		}
	}

}
