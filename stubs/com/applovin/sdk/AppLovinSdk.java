// Stand-in for the AppLovin SDK's entry point: one instance for the app, made with the app's SDK key; it needs no
// network. An SDK without a key fills no ad (NO_FILL). It hands out the native ad service.
package com.applovin.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.applovin.nativeAds.AppLovinNativeAdService;

public class AppLovinSdk {
	static AppLovinSdk instance;
	final String sdkKey;

	AppLovinSdk(String sdkKey) {
		this.sdkKey = sdkKey;
	}

	public static synchronized AppLovinSdk getInstance(String sdkKey, Context context) {
		if (instance == null || !TextUtils.equals(instance.sdkKey, sdkKey)) instance = new AppLovinSdk(sdkKey);
		return instance;
	}

	/** Whether the SDK fills ads, which it does with a key. */
	public boolean fills() {
		return !TextUtils.isEmpty(sdkKey);
	}

	public AppLovinNativeAdService getNativeAdService() {
		return new AppLovinNativeAdService(this);
	}
}
