/*
 * Runs the search activity's refresh when posted or executed as a Runnable.
 */
package com.brabevik.imanga;

class SearchRefreshTask implements Runnable
{
	final SearchAc activity;

	SearchRefreshTask(SearchAc activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		this.activity.refresh();
	}
}
