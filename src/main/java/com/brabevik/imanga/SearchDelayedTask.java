/*
 * Fills the search activity's tag layout from the shared static tag list, then switches that
 * layout to mode 1.
 */
package com.brabevik.imanga;

class SearchDelayedTask implements Runnable
{
	final SearchAc activity;

	SearchDelayedTask(SearchAc activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		SearchAc.populateTagLayout(this.activity.tagLayout, SearchAc.tagList);

		this.activity.tagLayout.setMode(1);
	}
}
