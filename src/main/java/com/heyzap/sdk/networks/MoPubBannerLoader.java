/*
 * Banner AdLoader for the MoPub adapter. show creates a FetchState, queues a BannerLoadTask on the
 * adapter's executor and returns the state at once, before the banner exists. setListener ignores
 * its listener.
 */
package com.heyzap.sdk.networks;

import com.heyzap.common.ads.DisplayOptions;
import com.heyzap.common.ads.FetchState;
import com.heyzap.mediation.AdContext;
import com.heyzap.mediation.adapter.AdLoader;
import com.heyzap.mediation.adapter.AdLoaderListener;
import com.heyzap.ads.request.AdRequest;

class MoPubBannerLoader implements AdLoader
{
	final MoPubAdapter owner;

	MoPubBannerLoader(MoPubAdapter owner)
	{
		this.owner = owner;
	}

	@Override
	public void setListener(AdLoaderListener listener)
	{
	}

	@Override
	public FetchState show(AdRequest request, AdContext ctx, DisplayOptions options)
	{
		final FetchState result = new FetchState();
		owner.executor.submit(new BannerLoadTask(this, request, result));
		return result;
	}
}
