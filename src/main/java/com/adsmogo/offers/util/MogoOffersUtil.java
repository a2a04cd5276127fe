package com.adsmogo.offers.util;

public class MogoOffersUtil {

	/** The offers library's log tag. */
	public static final String ADSMOGO = "AdsMOGO_Offers";
}
