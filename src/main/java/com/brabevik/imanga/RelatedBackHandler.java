/*
 * Closes the related-titles screen on a right swipe, with no enter animation and slide_middle_out2
 * as the exit animation.
 */
package com.brabevik.imanga;

import android.content.Context;

class RelatedBackHandler extends SwipeTouchListener
{
	final RelatedMangasAC activity;

	RelatedBackHandler(RelatedMangasAC activity, Context ctx)
	{
		super(ctx);
		this.activity = activity;
	}

	@Override
	public void onSwipeRight()
	{
		this.activity.finish();
		this.activity.overridePendingTransition(0, R.anim.slide_middle_out2);
	}
}
