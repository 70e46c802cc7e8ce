/*
 * Shows the database-creation status carried by a broadcast as a Crouton message on the SearchAc
 * activity, replacing whatever Crouton was already showing.
 */
package com.brabevik.imanga;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

class DbStatusReceiver extends BroadcastReceiver
{
	final SearchAc activity;

	DbStatusReceiver(SearchAc activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		// A missing "createDBStatus" extra reads as 0, so an intent without it shows the
		// initialising message.
		int status = intent.getIntExtra("createDBStatus", 0);

		// Cancelling first leaves at most one status message per broadcast; a status other than
		// -1, 0 or 1 only clears the screen.
		Crouton.cancelAllCroutons();

		switch (status)
		{
			case -1:
			{
				Crouton.makeText(this.activity,
						this.activity.getResources().getString(R.string.db_unavailable),
						Style.ALERT).show();
				return;
			}
			case 0:
			{
				Style style = new Style.Builder().setBackgroundColorValue(-13388315).build();

				// An infinite duration keeps the initialising message up until a later broadcast
				// cancels it.
				Configuration configuration =
						new Configuration.Builder().setDuration(Configuration.DURATION_INFINITE).build();

				Crouton.makeText(this.activity, this.activity.getResources().getString(R.string.init_db), style)
						.setConfiguration(configuration).show();
			}
			break;
			case 1:
			{
				Crouton.makeText(this.activity, this.activity.getResources().getString(R.string.db_available)
						, Style.CONFIRM).show();
			}
			default:
		}
	}
}
