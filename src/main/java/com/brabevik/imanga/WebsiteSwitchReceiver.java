package com.brabevik.imanga;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Switches the search screen to the site named in the broadcast and refreshes its tags and status.
 */
class WebsiteSwitchReceiver extends BroadcastReceiver
{
	final SearchAc activity;

	WebsiteSwitchReceiver(SearchAc activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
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
