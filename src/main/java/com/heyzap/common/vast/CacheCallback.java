/*
 * Final step of a VAST load after the video cache attempt. A non-null error reports CACHE_FAILED
 * for the task's manager; otherwise that manager starts playback. The result value itself is
 * ignored.
 */
package com.heyzap.common.vast;

import com.heyzap.house.model.ResultCallback;

class CacheCallback implements ResultCallback
{
	final ParseAndCacheTask task;
	
	CacheCallback(ParseAndCacheTask task)
	{
		this.task = task;
	}
	
	@Override
	public void onResult(Object result, Throwable e)
	{
		if (e != null)
		{
			VastManager.reportError(task.owner, VastErrorCode.CACHE_FAILED);
		}
		else
		{
			task.owner.startPlayback();
		}
	}
}
