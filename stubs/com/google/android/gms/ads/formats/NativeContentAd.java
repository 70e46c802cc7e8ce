// Stand-in for Google Mobile Ads' NativeContentAd: a native ad with a logo (see NativeAd).
package com.google.android.gms.ads.formats;

public class NativeContentAd extends NativeAd {

	public interface OnContentAdLoadedListener {
		void onContentAdLoaded(NativeContentAd ad);
	}

	public NativeContentAd(CharSequence headline, CharSequence body, Image image) {
		super(headline, body, image);
	}

	public Image getLogo() {
		return image;
	}
}
