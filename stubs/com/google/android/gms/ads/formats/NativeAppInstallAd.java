// Stand-in for Google Mobile Ads' NativeAppInstallAd: a native ad with an app icon (see NativeAd).
package com.google.android.gms.ads.formats;

public class NativeAppInstallAd extends NativeAd {

	public interface OnAppInstallAdLoadedListener {
		void onAppInstallAdLoaded(NativeAppInstallAd ad);
	}

	public NativeAppInstallAd(CharSequence headline, CharSequence body, Image image) {
		super(headline, body, image);
	}

	public Image getIcon() {
		return image;
	}
}
