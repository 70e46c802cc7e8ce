/*
 * Deferred call to the manager's callback for a failure that has no VastErrorCode.
 */
package com.heyzap.common.vast;

// reports unknown error
class UnknownErrorTask implements Runnable
{
	final VastManager owner;
	
	UnknownErrorTask(VastManager owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void run()
	{
		owner.callback.reportUnknownError();
	}
}
