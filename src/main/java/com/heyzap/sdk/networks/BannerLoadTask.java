/*
 * Builds a MoPub banner for one request and starts it loading. MoPubBannerLoader.show submits it
 * to the adapter's executor and gives the same FetchState to the caller. The view is sized from
 * the request's AdConfig and placed bottom-centre in a new RelativeLayout. It also gets a
 * MoPubBannerListener, which later fills that FetchState and wraps the container.
 */
package com.heyzap.sdk.networks;

import android.widget.RelativeLayout;

import com.heyzap.common.ads.FetchState;
import com.heyzap.internal.AdFormat;
import com.heyzap.internal.DisplayUtils;
import com.heyzap.ads.request.AdRequest;
import com.heyzap.sdk.ads.AdConfig;
import com.heyzap.sdk.ads.AdSizeSpec;
import com.mopub.mobileads.MoPubView;

class BannerLoadTask implements Runnable
{
	/**
	 * The loader whose own owner adapter supplies the activity, the ad unit id and the listener's
	 * owner.
	 */
	final MoPubBannerLoader owner;
	final AdRequest request;
	final FetchState result;

	BannerLoadTask(MoPubBannerLoader owner, AdRequest request, FetchState result)
	{
		this.owner = owner;
		this.request = request;
		this.result = result;
	}

	@Override
	public void run()
	{

		final RelativeLayout container;
		RelativeLayout.LayoutParams params;
		container = new RelativeLayout(owner.owner.getContextReference().getActivity());
		final AdConfig config = request.getConfig();
		int width, height;
		// A custom size takes priority over the default size. Only positive custom sides go
		// through DisplayUtils.scaleDimension, so MATCH_PARENT (-1) and WRAP_CONTENT (-2) reach
		// the checks below unchanged.
		if (config.getCustomSize() != null)
		{
			final AdSizeSpec spec = config.getCustomSize();
			if (spec.getWidth() > 0)
			{
				width = DisplayUtils.scaleDimension(owner.owner.getContextReference().getActivity(), spec.getWidth());
			} else
			{
				width = spec.getWidth();
			}
			if (spec.getHeight() > 0)
			{
				height = DisplayUtils.scaleDimension(owner.owner.getContextReference().getActivity(), spec.getHeight());
			} else
			{
				height = spec.getHeight();
			}
		} else
		{
			final AdSizeSpec spec = config.getDefaultSize();
			width = spec.getWidth();
			height = spec.getHeight();
		}
		// MATCH_PARENT takes the decor view's current width as it is. Every other width, including
		// a custom width that was already scaled, is passed through dpToPx.
		if (width == android.view.ViewGroup.LayoutParams.MATCH_PARENT)
		{
			width = owner.owner.getContextReference().getActivity().getWindow().getDecorView().getWidth();
		} else
		{
			width = DisplayUtils.dpToPx(owner.owner.getContextReference().getActivity(), width);
		}
		// Without a fixed height, pick a standard banner height from the screen height.
		if (height == android.view.ViewGroup.LayoutParams.WRAP_CONTENT || height == android.view.ViewGroup.LayoutParams.MATCH_PARENT)
		{
			height = owner.owner.getContextReference().getActivity().getWindow().getDecorView().getHeight();
			height = DisplayUtils.scaleDimension(owner.owner.getContextReference().getActivity(), height);
			// Worked example: a scaled height of 600 gives 50 and 300 gives 32. A height of 1000
			// gives 90 on a tablet and 50 otherwise.
			if (height <= 400)
				height = 32;
			else if (height <= 720)
				height = 50;
			else if (DisplayUtils.isTablet(owner.owner.getContextReference().getActivity()))
				height = 90;
			else
				height = 50;
		}
		// Every height, whether picked above or fixed by the config, goes through dpToPx here.
		height = DisplayUtils.dpToPx(owner.owner.getContextReference().getActivity(), height);
		params = new RelativeLayout.LayoutParams(width, height);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		MoPubView view = new MoPubView(owner.owner.getContextReference().getActivity());
		view.setAdUnitId(owner.owner.getAdUnitId(AdFormat.BANNER));
		// The listener gets the container so that the loaded banner can be handed back inside it.
		view.setBannerAdListener(new MoPubBannerListener(owner.owner, result, container));
		if (DisplayUtils.isTestMode(owner.owner.getContextReference().getActivity()))
		{
			view.setTesting(true);
		}
		// The view is added before loadAd, so it already carries its layout params when the load
		// starts.
		container.addView(view, params);
		view.loadAd();
	}
}
