/*
 * Runs the VAST load for one ad URL. It builds a parser from a config made with the host's context
 * and parses the URL. A NONE result stores the parsed ad on the manager and starts video caching;
 * CacheCallback then begins playback or reports CACHE_FAILED. Any other code goes straight to
 * VastManager.reportError.
 */
package com.heyzap.common.vast;

import android.content.Context;

import com.heyzap.common.video.VideoCacheManager;
import com.heyzap.common.vast.parser.VastXmlParser;
import com.heyzap.common.vast.config.VastConfig;

class ParseAndCacheTask implements Runnable
{
	final VastManager owner;
	final String adUrl;
	
	ParseAndCacheTask(VastManager owner, String adUrl)
	{
		this.owner = owner;
		this.adUrl = adUrl;
	}
	
	@Override
	public void run()
	{
		Context context = owner.host.getContext();
		VastConfig config = new VastConfig(context);
		VastXmlParser parser = new VastXmlParser(config);

		VastErrorCode errorCode = parser.parse(adUrl);
		
		// On a successful parse, cache the video before playback starts
		if (errorCode == VastErrorCode.NONE)
		{
			// Stored before caching because the cache call reads the ad back from owner.vast.
			owner.vast = parser.getResult();
			
			VideoCacheManager.cache(owner.host.getContext(), owner.vast, new CacheCallback(this));
		}
		else
		{
			VastManager.reportError(owner, errorCode);
		}
	}
}
