/*
 * Redraws the search tag layout on every touch event the view receives.
 */
package com.brabevik.imanga;

import android.view.MotionEvent;
import android.view.View;

class SearchTouchListener implements View.OnTouchListener
{
	final SearchAc activity;

	SearchTouchListener(SearchAc activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		this.activity.refreshTagLayout(this.activity.tagLayout);

		// Returning false leaves the event unconsumed, so the view's normal touch handling still
		// runs.
		return false;
	}
}
