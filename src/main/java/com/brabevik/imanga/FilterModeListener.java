/*
 * Saves the search filter choice whenever the radio group's selection changes; "filterByName"
 * becomes true only when the filterByName button is checked, and false for any other button.
 */
package com.brabevik.imanga;

import android.content.SharedPreferences;
import android.widget.RadioGroup;

class FilterModeListener implements RadioGroup.OnCheckedChangeListener
{
	final SearchAc activity;
	final SharedPreferences preferences;

	FilterModeListener(SearchAc activity, SharedPreferences preferences)
	{
		this.activity = activity;
		this.preferences = preferences;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		this.preferences.edit()
				.putBoolean("filterByName", checkedId == R.id.filterByName)
				.commit();
	}
}
