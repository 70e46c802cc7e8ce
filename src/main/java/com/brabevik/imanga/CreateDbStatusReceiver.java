/*
 * Shows database import status on the entrance activity as Crouton banners, chosen by the
 * createDBStatus int extra of each broadcast. Each broadcast first cancels all banners, so only
 * the latest status is shown. Status -1 shows a failure alert, 0 an in-progress banner with the
 * import progress, and 1 a confirmation. Status 2 unlocks navigation: it shows both menu items,
 * enables the sliding menu and turns on the action bar's home button.
 */
package com.brabevik.imanga;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

class CreateDbStatusReceiver extends BroadcastReceiver {

    final EntranceAC activity;
    final ActionBar actionBar;

    CreateDbStatusReceiver(EntranceAC activity, ActionBar actionBar) {
        this.activity = activity;
        this.actionBar = actionBar;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without this extra defaults to 0 and so shows the in-progress banner.
        int status = intent.getIntExtra("createDBStatus", 0);
        Crouton.cancelAllCroutons();
        switch (status) {
            case -1:
                Crouton.makeText(activity, activity.getResources().getString(R.string.cloud_import_fail), Style.ALERT).show();
                break;
            case 0:
                Style inProgressStyle = new Style.Builder().setBackgroundColorValue(0xff33b5e5).build();
                // Infinite duration keeps the banner up until the next broadcast cancels it.
                Configuration inProgressConfig = new Configuration.Builder().setDuration(Configuration.DURATION_INFINITE).build();
                Crouton.makeText(activity, activity.getResources().getString(R.string.cloud_import_inprogress) + " " + SharedApplication.getImportProgress(), inProgressStyle).setConfiguration(inProgressConfig).show();
                break;
            case 1:
                Crouton.makeText(activity, activity.getResources().getString(R.string.cloud_import_complete), Style.CONFIRM).show();
                break;
            case 2:
                // Either menu item may still be null here, so each one is checked before it is
                // shown.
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
            // Any other status changes nothing, but the banners were already cancelled above.
            default:
                break;
        }
    }
}
