/*
 * Handles taps in the search tag area. A tapped tag label plays a pop animation and is submitted
 * as the search query. A tap on anything else hides the keyboard, reloads the tags from one of two
 * sets chosen with equal chance, and redraws the layout.
 */
package com.brabevik.imanga;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Random;

class SearchTagClickListener implements View.OnClickListener
{
	final SearchAc activity;
	final RelativeLayout layout;

	SearchTagClickListener(SearchAc activity, RelativeLayout layout)
	{
		this.activity = activity;
		this.layout = layout;
	}

	@Override
	public void onClick(View view)
	{
		if (view instanceof TextView)
		{
			view.startAnimation(
					AnimationUtils.loadAnimation(this.activity.getApplicationContext(), R
							.anim.rotate_pop));

			String tag = ((TextView) view).getText()
					.toString();
			// query is set before setQuery submits, so the submit path sees the tag.
			activity.query = tag;
			activity.searchView.setQuery(tag, true);
		}
		else
		{
			InputMethodManager imm = (InputMethodManager) this.activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// The keyboard is hidden using the tapped view's window token, with no flags.
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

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
}
