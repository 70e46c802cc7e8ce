package com.heyzap.common.vast;

// reports unknown error
class PlaybackStartTask implements Runnable
{
	final VastManager owner;
	
	PlaybackStartTask(VastManager owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void run()
	{
		owner.callback.reportUnknownError();
	}
}
