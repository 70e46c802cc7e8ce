// Stand-in for the AppLovin SDK's AppLovinNativeAdLoadListener: the outcome of a native ad load.
package com.applovin.nativeAds;

import java.util.List;

public interface AppLovinNativeAdLoadListener {
	void onNativeAdsLoaded(List<AppLovinNativeAd> ads);

	void onNativeAdsFailedToLoad(int errorCode);
}
