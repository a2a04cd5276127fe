/*
 * Base class and static entry point for offer adapters. handle(Context, Offer) chooses an adapter
 * class from offer.type, builds it reflectively through its (Context, Offer) constructor, stores
 * it in the static adapter field and calls its handle. showSingleOffer, spendSinglePoints,
 * addSinglePoints and getSinglePoints forward to that stored adapter, so they need an earlier
 * successful handle; otherwise each throws an undeclared Exception.
 */
package com.adsmogo.offers.adapters;

import android.content.Context;
import android.util.Log;

import com.adsmogo.offers.obj.Offer;
import com.adsmogo.offers.util.MogoOffersUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public abstract class MogoOfferAdapter {

	/**
	 * Holds the adapter from the latest handle call, which replaces it every time, even with null.
	 */
	static MogoOfferAdapter adapter;

	public MogoOfferAdapter(Context context, Offer offer) {
		this.context = context;
		this.offer = offer;
	}
	
	protected Offer offer;
	protected Context context;
	
	public abstract void handle(Context context);

	public static void handle(Context context, Offer offer) {
		try {
			adapter = getAdapter(context, offer);
			if (adapter != null) {
				Log.d(MogoOffersUtil.ADSMOGO, "Valid adapter, calling handle()");
				adapter.handle(context);
			} else {
				// An unsupported type or a failed construction ends here, and the checked
				// Exception escapes through rethrow even though no throws clause declares it.
				throw new Exception("Invalid adapter");
			}
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}


	public abstract void showOffer(Context context);

	public abstract void spendPoints(Context context, int points);

	public abstract void addPoints(Context context, int points);

	public abstract long getPoints(Context context);

	public static void showSingleOffer(Context context) {
		try {
			if (adapter != null)
				adapter.showOffer(context);
			else {
				throw new Exception("Invalid adapter");
			}
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	public static void spendSinglePoints(Context context, int points) {
		try {
			if (adapter != null)
				adapter.spendPoints(context, points);
			else {
				throw new Exception("Invalid adapter");
			}
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	public static void addSinglePoints(Context context, int points) {
		try {
			if (adapter != null)
				adapter.addPoints(context, points);
			else {
				throw new Exception("Invalid adapter");
			}
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	public static int getSinglePoints(Context context) {
			if (adapter == null) throw rethrow(new Exception("Invalid adapter"));
			// The adapter's long balance is narrowed to int.
			return (int) adapter.getPoints(context);
	}

	private static MogoOfferAdapter getAdapter(Context context, Offer offer) {
		MogoOfferAdapter adt = null;

		try {
			// Each case first loads a class from the matching SDK. If that class is absent,
			// ClassNotFoundException leads to unknownOffer and null before the adapter class is
			// tried; for example, type 257 without MiidiWebViewActivity on the classpath yields
			// null.
			switch (offer.type) {
				case 224:
					Class.forName("net.youmi.android.appoffers.YoumiOffersActivity");
					adt = getOfferAdapter("com.adsmogo.offers.adapters.YoumiOfferAdapter", context, offer);
					break;
				case 234:
					Class.forName("com.l.adlib_android.AdBrowseActivity");
					adt = getOfferAdapter("com.adsmogo.offers.adapters.BaifenOfferAdapter", context, offer);
					break;
				case 222:
					Class.forName("com.wiyun.offer.OfferList");
					adt = getOfferAdapter("com.adsmogo.offers.adapters.WeiyunOfferAdapter", context, offer);
					break;
				case 257:
					Class.forName("net.miidi.credit.MiidiWebViewActivity");
					adt = getOfferAdapter("com.adsmogo.offers.adapters.MiDiOfferAdapter", context, offer);
					break;
				case 247:
					Class.forName("com.zestadz.android.ZestADZAdView");
					adt = getOfferAdapter("com.admogo.adapters.ZestAdzAdapter", context, offer);
					break;
				case 258:
					Class.forName("com.adsmogo.offers.adapters.WanpuAdView");
					adt = getOfferAdapter("com.adsmogo.offers.adapters.WanpuOfferAdapter", context, offer);
					break;
				default:
					adt = unknownOffer(offer);
			}
		} catch (ClassNotFoundException e) {
			adt = unknownOffer(offer);
		} catch (VerifyError e) {
			Log.e(MogoOffersUtil.ADSMOGO, "Caught VerifyError", e);
			adt = unknownOffer(offer);
		}
		return adt;
	}

	/**
	 * Logs the type and returns null, which handle turns into the "Invalid adapter" exception.
	 */
	private static MogoOfferAdapter unknownOffer(Offer offer) {
		Log.w(MogoOffersUtil.ADSMOGO, "Unsupported ration type: " + offer.type);
		return null;
	}
	
	/**
	 * Returns null on any reflection failure and swallows each one without logging. An exception
	 * from an adapter's constructor arrives wrapped in InvocationTargetException and is swallowed
	 * too, so a malformed JSON key in an adapter ends as null here and then as "Invalid adapter"
	 * in handle.
	 */
	private static MogoOfferAdapter getOfferAdapter(String adapterClassName,
			Context context, Offer offer) {
		MogoOfferAdapter adapter = null;
		try {
			Class<?> adp = Class.forName(adapterClassName);
			Constructor<?> con = adp.getConstructor(
					new Class[] { Context.class, Offer.class });
			Object[] obj = new Object[] { context, offer };
			adapter = (MogoOfferAdapter) con.newInstance(obj);
		} catch (ClassNotFoundException e) {
		} catch (SecurityException e) {
		} catch (NoSuchMethodException e) {
		} catch (InstantiationException e) {
		} catch (IllegalAccessException e) {
		} catch (InvocationTargetException e) {
		}

		return adapter;
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
		throw (T) throwable;
	}
}
