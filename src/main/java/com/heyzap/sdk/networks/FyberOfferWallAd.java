/*
 * Holds a fetched Fyber offer wall as an intent for a wrapper activity and shows it by starting
 * that activity. The constructor copies the fetched intent's extras onto an intent aimed at
 * FyberOfferWallWrapperActivity. show installs an OfferWallCallback that fills resultHolder, then
 * returns resultHolder at once.
 */
package com.heyzap.sdk.networks;

import android.content.Intent;

import com.heyzap.common.ads.DisplayOptions;
import com.heyzap.common.ads.FetchState;
import com.heyzap.internal.Logger;
import com.heyzap.mediation.AdContext;
import com.heyzap.mediation.adapter.AdLoader;
import com.heyzap.mediation.adapter.AdLoaderListener;
import com.heyzap.ads.request.AdRequest;
import com.heyzap.sdk.ads.FyberOfferWallWrapperActivity;
import com.heyzap.sdk.ads.OfferWallOptions;

public class FyberOfferWallAd implements AdLoader {
	final FyberAdapter adapter;
	final FetchState resultHolder;
	private final Intent intent;

	public FyberOfferWallAd(FyberAdapter adapter, Intent intent) {
		this.adapter = adapter;
		this.resultHolder = new FetchState();

		Intent fyberIntent = new Intent(this.adapter.getContextReference().getContext(), FyberOfferWallWrapperActivity.class);
		fyberIntent.putExtras(intent.getExtras());
		this.intent = fyberIntent;
	}

	@Override
	public void setListener(AdLoaderListener listener) {
	}

	@Override
	public FetchState show(AdRequest request, AdContext adContext, DisplayOptions displayOptions) {
		Logger.debug("FyberOfferWallCachedAd - show");

		// The listener is set on the activity class before the activity is started, so callbacks
		// from the new activity reach this ad's state.
		FyberOfferWallWrapperActivity.setListener(new OfferWallCallback(this));
		OfferWallOptions offerwallOptions = (OfferWallOptions) request.getOptions();
		Logger.debug("FyberOfferWallCachedAd - show - offerWallOptions: " + offerwallOptions);
		// Without offer-wall options, the intent keeps whatever close-on-redirect extra was copied
		// from the fetched intent.
		if (offerwallOptions != null) {
			this.intent.putExtra("EXTRA_SHOULD_CLOSE_ON_REDIRECT_KEY", offerwallOptions.closeOnRedirect);
		}
		request.getActivity().startActivity(this.intent);
		return this.resultHolder;
	}
}
