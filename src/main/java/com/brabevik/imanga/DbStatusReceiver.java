package com.brabevik.imanga;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Shows a notice for the database-creation status broadcast: -1, 0 or 1, with a missing extra
 * treated as 0.
 */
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
		int status = intent.getIntExtra("createDBStatus", 0);

		// Existing notices are cleared first so only the current status is shown.
		de.b.a.a.a.d.a();

		switch (status)
		{
			case -1:
			{
				de.b.a.a.a.d.a(this.activity,
						this.activity.getResources().getString(R.string.db_unavailable),
						de.b.a.a.a.i.a).b();
				return;
			}
			case 0:
			{
				de.b.a.a.a.i style = new de.b.a.a.a.k().a(-13388315).a();

				de.b.a.a.a.a_2 configuration =
						new de.b.a.a.a.c().a(-1).a();

				de.b.a.a.a.d.a(this.activity, this.activity.getResources().getString(R.string.init_db), style)
						.a(configuration).b();
			}
			break;
			// Case 1 falls into default, which does nothing.
			case 1:
			{
				de.b.a.a.a.d.a(this.activity, this.activity.getResources().getString(R.string.db_available)
						, de.b.a.a.a.i.b).b();
			}
			default:
		}
	}
}
