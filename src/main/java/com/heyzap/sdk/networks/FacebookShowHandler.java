/*
 * Shows a Facebook banner for the mediation layer. show passes the request's configuration to the
 * adapter's banner display and returns the FetchState produced there, without using the held
 * banner holder.
 */
package com.heyzap.sdk.networks;

import com.heyzap.common.ads.DisplayOptions;
import com.heyzap.common.ads.FetchState;
import com.heyzap.mediation.AdContext;
import com.heyzap.mediation.adapter.AdLoader;
import com.heyzap.mediation.adapter.AdLoaderListener;
import com.heyzap.ads.request.AdRequest;

public class FacebookShowHandler implements AdLoader {
	final FacebookAdapter adapter;
	private final FacebookBannerHolder bannerHolder;

	public FacebookShowHandler(FacebookAdapter networkWrapper, FacebookBannerHolder holder) {
		this.adapter = networkWrapper;
		this.bannerHolder = holder;
	}

	@Override
	public FetchState show(AdRequest options, AdContext adContext, DisplayOptions displayOptions) {
		return this.adapter.showBanner(options.getConfig());
	}

	/**
	 * Does nothing, so a listener passed here receives no calls from this loader.
	 */
	@Override
	public void setListener(AdLoaderListener listener) {

	}
}
