package com.adsmogo.offers.adapters;

import com.adsmogo.offers.obj.Offer;
import com.wiyun.offer.WiOfferClient;

/**
 * WiOfferClient registered by WeiyunOfferAdapter. It keeps the adapter and offer it was created
 * with.
 */
final class WeiyunOfferClient extends WiOfferClient {

	private final Offer offer;
	private WeiyunOfferAdapter adapter;

	WeiyunOfferClient(WeiyunOfferAdapter weiyunOfferAdapter, Offer offer) {
		this.adapter = weiyunOfferAdapter;
		this.offer = offer;
	}
}
