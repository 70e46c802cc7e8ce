/*
 * Turns MoPub banner callbacks into updates of the FetchState that BannerLoadTask shared with the
 * caller. A load completes the state with a MoPubBannerAd around the view and its container. A
 * failure completes it with the error code's text, and a click sets its ready flag.
 */
package com.heyzap.sdk.networks;

import android.widget.RelativeLayout;

import com.heyzap.common.ads.AdResult;
import com.heyzap.common.ads.FetchState;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

class MoPubBannerListener implements MoPubView.BannerAdListener
{
	final MoPubAdapter owner;
	private final FetchState callback;
	/**
	 * The container that BannerLoadTask created as the banner view's parent.
	 */
	private RelativeLayout container;

	MoPubBannerListener(MoPubAdapter owner, FetchState callback, RelativeLayout container)
	{
		this.owner = owner;
		this.callback = callback;
		this.container = container;
	}

	@Override
	public void onBannerLoaded(MoPubView view)
	{
		final AdResult result = new AdResult();
		result.banner = new MoPubBannerAd(owner, container, view);
		callback.result.set(result);
	}

	@Override
	public void onBannerFailed(MoPubView view, MoPubErrorCode code)
	{
		callback.result.set(new AdResult(code.toString()));
	}

	@Override
	public void onBannerClicked(MoPubView view)
	{
		callback.ready.set(true);
	}

	@Override
	public void onBannerExpanded(MoPubView view)
	{
	}

	@Override
	public void onBannerCollapsed(MoPubView view)
	{
	}
}
