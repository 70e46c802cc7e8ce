// Stand-in for the AppLovin SDK's native ad service: loadNativeAds answers (on the main looper) with that many plain
// native ads, or with NO_FILL when the SDK fills nothing. No network is used.
package com.applovin.nativeAds;

import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinErrorCodes;
import com.applovin.sdk.AppLovinSdk;

import java.util.ArrayList;
import java.util.List;

public class AppLovinNativeAdService {
	final AppLovinSdk sdk;

	public AppLovinNativeAdService(AppLovinSdk sdk) {
		this.sdk = sdk;
	}

	public void loadNativeAds(final int count, final AppLovinNativeAdLoadListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (!sdk.fills()) {
					listener.onNativeAdsFailedToLoad(AppLovinErrorCodes.NO_FILL);
					return;
				}
				List<AppLovinNativeAd> ads = new ArrayList<AppLovinNativeAd>();
				for (int i = 0; i < count; i++) ads.add(new AppLovinNativeAd());
				listener.onNativeAdsLoaded(ads);
			}
		});
	}
}
