// Stand-in for the Facebook Audience Network's AdListener: the load outcome and the clicks of an ad.
package com.facebook.ads;

public interface AdListener {
	void onError(Ad ad, AdError error);

	void onAdLoaded(Ad ad);

	void onAdClicked(Ad ad);
}
