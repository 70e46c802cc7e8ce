/*
 * Wraps a loaded MoPub banner and its container for the mediation layer, and MoPubBannerListener
 * builds it when the banner loads. getView returns the container, while the sizes come from the
 * banner's own layout params.
 */
package com.heyzap.sdk.networks;

import android.view.View;
import android.widget.RelativeLayout;

import com.heyzap.common.view.BannerAd;
import com.heyzap.common.view.SizeListener;
import com.mopub.mobileads.MoPubView;

class MoPubBannerAd implements BannerAd
{
	final MoPubAdapter owner;
	private RelativeLayout container;
	private MoPubView view;

	MoPubBannerAd(MoPubAdapter owner, RelativeLayout container, MoPubView view)
	{
		this.owner = owner;
		this.container = container;
		this.view = view;
	}

	@Override
	public View getView()
	{
		return container;
	}

	@Override
	public int getWidth()
	{
		return view.getLayoutParams().width;
	}

	@Override
	public int getHeight()
	{
		return view.getLayoutParams().height;
	}

	@Override
	public void setSizeListener(SizeListener listener)
	{
	}

	/**
	 * The argument is not read. The first call empties the container, destroys the banner and
	 * returns true, and later calls return false.
	 */
	@Override
	public boolean setVisible(boolean visible)
	{
		if (container != null)
		{
			container.removeAllViews();
			view.destroy();

			container = null;
			view = null;

			return true;
		}

		return false;
	}
}
