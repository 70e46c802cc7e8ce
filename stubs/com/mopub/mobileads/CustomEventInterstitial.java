// Stand-in for the MoPub SDK's CustomEventInterstitial: the base of an interstitial that another network serves, which
// MoPubInterstitial creates by class name from its ad unit's custom event data, loads, shows and invalidates.
package com.mopub.mobileads;

import android.content.Context;

import java.util.Map;

public abstract class CustomEventInterstitial {

	/**
	 * The SDK's listener also has clicked and dismissed callbacks; this one has only these three.
	 */
	public interface CustomEventInterstitialListener {
		void onInterstitialLoaded();

		void onInterstitialFailed(MoPubErrorCode errorCode);

		void onInterstitialShown();
	}

	protected abstract void loadInterstitial(Context context, CustomEventInterstitialListener listener,
			Map<String, Object> localExtras, Map<String, String> serverExtras);

	protected abstract void showInterstitial();

	protected abstract void onInvalidate();
}
