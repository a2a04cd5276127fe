/*
 * Connects WiOffer's coin callback to the offer layer: every update overwrites the adapter's
 * shared balance, and only the first update for a given Offer is passed on to
 * MogoOffersManager.sendPoint.
 */
package com.adsmogo.offers.adapters;

import com.adsmogo.offers.MogoOffersManager;
import com.adsmogo.offers.obj.Offer;
import com.wiyun.offer.WiOfferClient;

/**
 * WiOfferClient registered by WeiyunOfferAdapter. WiOffer's balance callbacks store the balance in
 * WiPoint.
 */
final class WeiyunOfferClient extends WiOfferClient {

	private final Offer offer;
	private WeiyunOfferAdapter adapter;

	WeiyunOfferClient(WeiyunOfferAdapter weiyunOfferAdapter, Offer offer) {
		this.adapter = weiyunOfferAdapter;
		this.offer = offer;
	}

	@Override
	public void onCoinsUpdated(int coins) {
		WeiyunOfferAdapter.WiPoint = coins;
		// The flag is stored on the Offer, so forwarding happens once per Offer object, however
		// many updates arrive.
		if (!this.offer.isGetPoint) {
			this.offer.isGetPoint = true;
			MogoOffersManager.sendPoint(coins);
		}
	}
}
