/*
 * On a tap, reloads the search tags from one of two sets chosen with equal chance, then redraws
 * the given tag layout.
 */
package com.brabevik.imanga;

import android.view.View;
import android.widget.RelativeLayout;

import java.util.Random;

class SearchRandomClickListener implements View.OnClickListener
{
	final SearchAc activity;
	final RelativeLayout layout;

	SearchRandomClickListener(SearchAc activity, RelativeLayout layout)
	{
		this.activity = activity;
		this.layout = layout;
	}

	@Override
	public void onClick(View view)
	{
		// nextInt(2) yields 0 or 1, selecting loadTags or loadOtherTags.
		int randomIndex = new Random().nextInt(2);

		if (randomIndex == 0)
		{
			this.activity.loadTags();
		}
		else
		{
			this.activity.loadOtherTags();
		}

		this.activity.refreshTagLayout(this.layout);
	}
}
