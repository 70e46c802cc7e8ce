// Stand-in for the Fyber SDK's AdsProcessorOperation (readable core): processes the offers in their order on the SDK
// runner, each within the processing timeout (seconds), and answers the ad of the first one that succeeds (or null).
// Each offer is tracked as "ready" or "error".
package com.fyber.operations;

import android.content.Context;

import com.fyber.SdkCore;
import com.fyber.ads.Ad;
import com.fyber.ads.internal.Offer;
import com.fyber.ads.internal.TrackingData;
import com.fyber.utils.Logger;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public abstract class AdsProcessorOperation implements Callable<Ad> {
	private final List<? extends Offer> offers;
	protected WeakReference<Context> contextReference;

	protected AdsProcessorOperation(final List<? extends Offer> offers) {
		this.offers = offers;
	}

	protected abstract int getProcessingTimeout();

	protected abstract String getName();

	protected abstract TrackingOperation createTrackingOperation(TrackingData offer);

	protected abstract int getSourceType();

	protected abstract Ad createAd(Object result, Offer offer);

	protected abstract Future processOffer(Offer offer);

	public final Future<Ad> execute(final WeakReference<Context> contextReference) {
		this.contextReference = contextReference;
		return SdkCore.getRunner().submit(this);
	}

	@Override
	public final Ad call() {
		for (final Offer offer : offers) {
			final Future future = processOffer(offer);
			Ad ad = null;
			if (future != null) {
				try {
					ad = createAd(future.get(getProcessingTimeout(), TimeUnit.SECONDS), offer);
				} catch (final Exception e) {
					future.cancel(true);
					Logger.warn(getName(), "Offer " + offer.endpoint + " (source type " + getSourceType() + ") failed: " + e);
				}
			}
			createTrackingOperation(offer).getTracker().track(ad == null ? "error" : "ready");
			if (ad != null) {
				return ad;
			}
		}
		return null;
	}
}
