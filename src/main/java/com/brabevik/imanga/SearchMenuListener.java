/*
 * Lets the search action view expand normally and closes the search screen with no transition when
 * it collapses. Both methods return true, which allows the expand and the collapse.
 */
package com.brabevik.imanga;

import android.support.v4.view.MenuItemCompat;
import android.view.MenuItem;

class SearchMenuListener implements MenuItemCompat.OnActionExpandListener
{
	final SearchAc activity;

	SearchMenuListener(SearchAc activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemActionExpand(MenuItem item)
	{
		return true;
	}

	@Override
	public boolean onMenuItemActionCollapse(MenuItem item)
	{
		this.activity.finish();
		this.activity.overridePendingTransition(0, 0);

		return true;
	}
}
