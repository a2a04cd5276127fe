/*
 * Retries the configuration fetch on the next backup host by advancing the shared URL_INDEX; once
 * the index passes 3 it does nothing.
 */
package com.adsmogo.offers;

final class ConfigRetrier implements Runnable {

	private MogoOffersManager manager;

	ConfigRetrier(MogoOffersManager manager) {
		this.manager = manager;
	}

	public final void run() {
		if (++MogoOffersManager.URL_INDEX < 4) {
			MogoOffersManager
					.changeURL(MogoOffersManager.URL_INDEXARRAY[MogoOffersManager.URL_INDEX]);
			manager.fetchConfig();
		}
	}
}
