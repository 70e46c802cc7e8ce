/*
 * Turns each VAST event into a value on one of the manager's observers. Errors set statusObserver,
 * caching sets cachedObserver, start and stop toggle playingObserver, completion sets
 * completeObserver, and the start of playback sets playbackResult.
 */
package com.heyzap.common.vast;

import com.heyzap.common.ads.AdResult;
import com.heyzap.common.ads.AdStatus;
import com.heyzap.internal.ErrorCode;

public class VastCallbackImpl implements VastCallback
{
	final VastManager owner;
	public VastCallbackImpl(VastManager owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void reportUnknownError()
	{
		// A default AdStatus is used because there is no code to report.
		owner.statusObserver.set(new AdStatus());
	}

	@Override
	public void reportError(VastErrorCode error)
	{
		// The code name is lowercased and prefixed, so CACHE_FAILED becomes "vast_cache_failed"; a
		// null error gives "vast_null".
		owner.statusObserver.set(new AdStatus(ErrorCode.UNKNOWN, "vast_" + String.valueOf(error).toLowerCase()));
	}

	@Override
	public void onCached()
	{
		owner.cachedObserver.set(true);
	}

	@Override
	public void onStarted()
	{
		owner.playingObserver.set(true);
	}

	@Override
	public void onStopped()
	{
		owner.playingObserver.set(false);
	}

	@Override
	public void onComplete()
	{
		owner.completeObserver.set(true);
	}

	@Override
	public void onPlaybackStarted()
	{
		owner.playbackResult.set(AdResult.SUCCESS);
	}
}
