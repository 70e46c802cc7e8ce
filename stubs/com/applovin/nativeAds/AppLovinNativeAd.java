// Stand-in for the AppLovin SDK's native ad: a plain ad, its title "Ad", a description and a call to action.
package com.applovin.nativeAds;

public class AppLovinNativeAd {
	public String getTitle() {
		return "Ad";
	}

	public String getDescriptionText() {
		return "AppLovin native ad";
	}

	public String getCtaText() {
		return "Open";
	}
}
