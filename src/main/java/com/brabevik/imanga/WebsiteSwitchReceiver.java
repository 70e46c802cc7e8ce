package com.brabevik.imanga;

import android.content.Context;
import android.content.Intent;

/**
 * Switches the search screen to the site named in the broadcast and refreshes its tags and status;
 * for the menu it does what TagDataReceiver does.
 */
class WebsiteSwitchReceiver extends TagDataReceiver
{
	final SearchAc activity;

	WebsiteSwitchReceiver(SearchAc activity)
	{
		super(null);
		this.activity = activity;
	}

	WebsiteSwitchReceiver(MenuFragment fragment)
	{
		super(fragment);
		this.activity = null;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (this.activity == null)
		{
			super.onReceive(context, intent);
			return;
		}
		final String tmpUrl = intent.getStringExtra("switchToWebsiteName");
		this.activity.switchWebsite(tmpUrl);

		this.activity.loadTags();

		if (SharedApplication.getMangaSource() != null)
		{
		}

		// The status line shows the site name and the row count of the comic table after the
		// switch.
		this.activity.siteStatusText.setText(tmpUrl + ": " + SharedApplication.getComicDao()
				.count());

		SourceFragment.prepare(this.activity.getApplicationContext(), true);
	}
}
