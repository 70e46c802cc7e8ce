/*
 * Runnable that passes one VAST error code to its manager's callback, deferring the report until
 * the task runs.
 */
package com.heyzap.common.vast;

class ErrorReportTask implements Runnable
{
	final VastManager owner;
	final VastErrorCode error;
	
	ErrorReportTask(VastManager owner, VastErrorCode error)
	{
		this.owner = owner;
		this.error = error;
	}
	
	@Override
	public void run()
	{
		owner.callback.reportError(error);
	}
}
