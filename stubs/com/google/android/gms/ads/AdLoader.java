// Stand-in for Google Mobile Ads' native AdLoader: a plain native ad that needs no network. loadAd reports (on the
// main looper) a content ad, or an app-install ad when only that kind is asked for, for a non-empty ad unit id: its
// headline is "Ad", its body the ad unit id, its image (and logo or icon) a solid green square; an empty ad unit id
// reports no fill (code 3).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

public class AdLoader {
	final String adUnitId;
	final NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallListener;
	final NativeContentAd.OnContentAdLoadedListener contentListener;
	final AdListener listener;

	AdLoader(Builder builder) {
		adUnitId = builder.adUnitId;
		appInstallListener = builder.appInstallListener;
		contentListener = builder.contentListener;
		listener = builder.listener;
	}

	/**
	 * The request is ignored and nothing is fetched; the real AdLoader loads over the network and
	 * may give either kind when both are asked for.
	 */
	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (TextUtils.isEmpty(adUnitId)) {
					listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
				} else if (contentListener != null) {
					contentListener.onContentAdLoaded(new NativeContentAd("Ad", adUnitId, new NativeAd.Image()));
				} else {
					appInstallListener.onAppInstallAdLoaded(new NativeAppInstallAd("Ad", adUnitId, new NativeAd.Image()));
				}
			}
		});
	}

	public static class Builder {
		final String adUnitId;
		NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallListener;
		NativeContentAd.OnContentAdLoadedListener contentListener;
		AdListener listener = new AdListener() {
		};

		public Builder(Context context, String adUnitId) {
			this.adUnitId = adUnitId;
		}

		public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
			appInstallListener = listener;
			return this;
		}

		public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
			contentListener = listener;
			return this;
		}

		public Builder withAdListener(AdListener listener) {
			this.listener = listener;
			return this;
		}

		public AdLoader build() {
			return new AdLoader(this);
		}
	}
}
