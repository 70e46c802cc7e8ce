package com.heyzap.sdk.networks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAdListener;
import com.heyzap.common.ads.AdResult;
import com.heyzap.mediation.adapter.AdLoadResult;

/**
 * Rewarded video callbacks tied to one holder and two adapter references.
 * The load completes the holder's load with the holder; the impression, click, completion and
 * close fill the holder's show state, each reported as an event of the second adapter. A video
 * closed before it completed is not rewarded.
 */
class FacebookRewardedVideoListener implements RewardedVideoAdListener {
	final FacebookAdapter adapter;
	private final RewardedVideoAdHolder holder;
	private final FacebookAdapter secondaryAdapter;

	public FacebookRewardedVideoListener(FacebookAdapter adapter, RewardedVideoAdHolder holder, FacebookAdapter secondaryAdapter) {
		this.adapter = adapter;
		this.holder = holder;
		this.secondaryAdapter = secondaryAdapter;
	}

	@Override
	public void onAdLoaded(Ad ad) {
		secondaryAdapter.trackEvent("available");
		// The failure comes from fetchFailureFor, so a failed load carries no holder.
		holder.fetchResult.set(new AdLoadResult(adapter, holder));
	}

	@Override
	public void onError(Ad ad, AdError error) {
		secondaryAdapter.trackEvent("fetch_failed");
		holder.fetchResult.set(new AdLoadResult(adapter, FacebookAdapter.fetchFailureFor(error)));
	}

	@Override
	public void onLoggingImpression(Ad ad) {
		secondaryAdapter.trackEvent("show");
		holder.showResult.set(new AdResult());
	}

	@Override
	public void onAdClicked(Ad ad) {
		secondaryAdapter.trackEvent("click");
		holder.clicked.set(true);
	}

	@Override
	public void onRewardedVideoCompleted() {
		secondaryAdapter.trackEvent("incentivized_result_complete");
		holder.completed.set(true);
	}

	@Override
	public void onRewardedVideoClosed() {
		// set(false) takes effect only if onRewardedVideoCompleted has not already set true. A
		// completed video keeps true and skips the incomplete event.
		if (holder.completed.set(false)) {
			secondaryAdapter.trackEvent("incentivized_result_incomplete");
		}
		secondaryAdapter.trackEvent("dismiss");
		// closed is set last, after both close events have been tracked.
		holder.closed.set(true);
	}
}
