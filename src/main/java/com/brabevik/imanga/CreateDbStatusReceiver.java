package com.brabevik.imanga;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * Maps the "createDBStatus" broadcast extra to user feedback, and on status 2 unlocks navigation
 * that stays hidden until then.
 */
class CreateDbStatusReceiver extends BroadcastReceiver {

    final EntranceAC activity;
    final ActionBar actionBar;

    CreateDbStatusReceiver(EntranceAC activity, ActionBar actionBar) {
        this.activity = activity;
        this.actionBar = actionBar;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra defaults to 0, so an intent without a status is shown as "in progress".
        int status = intent.getIntExtra("createDBStatus", 0);
        // Runs before every case so each status replaces the previous message rather than
        // stacking.
        de.b.a.a.a.d.a();
        switch (status) {
            case -1:
                de.b.a.a.a.d.a(activity, activity.getResources().getString(R.string.cloud_import_fail), de.b.a.a.a.i.a).b();
                break;
            case 0:
                // Status 0 builds its own style and configuration, with the progress text appended
                // to the message.
                de.b.a.a.a.i inProgressStyle = new de.b.a.a.a.k().a(0xff33b5e5).a();
                de.b.a.a.a.a_2 inProgressConfig = new de.b.a.a.a.c().a(-1).a();
                de.b.a.a.a.d.a(activity, activity.getResources().getString(R.string.cloud_import_inprogress) + " " + SharedApplication.getImportProgress(), inProgressStyle).a(inProgressConfig).b();
                break;
            case 1:
                de.b.a.a.a.d.a(activity, activity.getResources().getString(R.string.cloud_import_complete), de.b.a.a.a.i.b).b();
                break;
            case 2:
                // The menu items may not be created yet, so each is null-checked independently.
                if (activity.primaryMenuItem != null) {
                    activity.primaryMenuItem.setVisible(true);
                }
                if (activity.secondaryMenuItem != null) {
                    activity.secondaryMenuItem.setVisible(true);
                }
				/* enable sliding menu */
                activity.getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayUseLogoEnabled(false);
                actionBar.setHomeButtonEnabled(true);
                break;
            default:
                break;
        }
    }
}
