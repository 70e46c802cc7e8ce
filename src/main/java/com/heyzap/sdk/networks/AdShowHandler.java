/*
 * Keeps a Facebook adapter, the ad data and an owning Adapter together; it stores them and has no
 * other behavior.
 */
package com.heyzap.sdk.networks;

import com.heyzap.mediation.adapter.Adapter;
import com.heyzap.sdk.ads.AdData;

class AdShowHandler {
	final FacebookAdapter adapter;
	final AdData adData;
	private final Adapter listener;

	public AdShowHandler(FacebookAdapter adapter, AdData adData, Adapter listener) {
		this.adapter = adapter;
		this.adData = adData;
		this.listener = listener;
	}
}
