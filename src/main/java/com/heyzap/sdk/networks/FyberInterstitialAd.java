/*
 * Turns a fetched Fyber interstitial's callbacks into one FetchState that show returns. show
 * registers this object as the ad's listener and shows the ad on the request's activity. Later
 * callbacks set the result, ready and closed fields of that same state.
 */
package com.heyzap.sdk.networks;

import com.fyber.ads.interstitials.InterstitialAd;
import com.fyber.ads.interstitials.InterstitialAdCloseReason;
import com.fyber.ads.interstitials.InterstitialAdListener;
import com.heyzap.common.ads.AdResult;
import com.heyzap.common.ads.DisplayOptions;
import com.heyzap.common.ads.FetchState;
import com.heyzap.internal.ErrorCode;
import com.heyzap.mediation.AdContext;
import com.heyzap.mediation.adapter.AdLoader;
import com.heyzap.mediation.adapter.AdLoaderListener;
import com.heyzap.ads.request.AdRequest;

/**
 * Adapts a fetched Fyber interstitial to AdLoader, and receives its show callbacks.
 */
public class FyberInterstitialAd implements InterstitialAdListener, AdLoader {
	final FyberAdapter adapter;
	final FetchState resultHolder;
	final InterstitialAd fyberAd;
	/**
	 * Decides how the string callback is read: when true it marks the ad closed, and when false it
	 * records a failed result.
	 */
	public boolean completed;

	public FyberInterstitialAd(FyberAdapter adapter, InterstitialAd interstitialAd) {
		this.adapter = adapter;
		this.resultHolder = new FetchState();
		this.completed = false;
		this.fyberAd = interstitialAd;
	}

	@Override
	public void setListener(AdLoaderListener listener) {
	}

	@Override
	public FetchState show(AdRequest request, AdContext adContext, DisplayOptions displayOptions) {
		// The same resultHolder comes back on every call, so callbacks that arrive after show are
		// seen through it.
		this.fyberAd.a(this).a(request.getActivity());
		return this.resultHolder;
	}

	@Override
	public void a(InterstitialAd ad, String s) {
		// Example: if completed is false, a callback with message s records AdResult(s, INTERNAL)
		// as the result, and closed is left unset.
		if (this.completed) {
			this.resultHolder.closed.set(true);
		} else {
			this.resultHolder.result.set(new AdResult(s, ErrorCode.INTERNAL));
		}
	}

	@Override
	public void a(InterstitialAd ad, InterstitialAdCloseReason closeReason) {
		this.resultHolder.closed.set(true);
	}

	@Override
	public void a(InterstitialAd ad) {
		this.resultHolder.result.set(new AdResult());
	}

	@Override
	public void b(InterstitialAd ad) {
		this.resultHolder.ready.set(true);
	}
}
