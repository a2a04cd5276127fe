/*
 * Stand-in for the Wiyun SDK's client: WiOffer calls it with the balance after getCoins,
 * addCoins and useCoins.
 */
package com.wiyun.offer;

public class WiOfferClient {

	public void onCoinsUpdated(int coins) {
	}
}
