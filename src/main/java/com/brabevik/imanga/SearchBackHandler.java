/*
 * Closes the search screen on a right swipe, with no enter or exit animation.
 */
package com.brabevik.imanga;

import android.content.Context;

class SearchBackHandler extends SwipeTouchListener
{
	final SearchAc activity;

	SearchBackHandler(SearchAc activity, Context ctx)
	{
		super(ctx);

		this.activity = activity;
	}

	@Override
	public void onSwipeRight()
	{
		this.activity.finish();
		this.activity.overridePendingTransition(0, 0);
	}
}
