package com.brabevik.imanga;

import android.content.DialogInterface;
import android.content.Intent;

import com.brabevik.imore.AActivity;
import com.brabevik.imore.ManhuaSSManagerAC;
import com.brabevik.imore.OverallStorageManager;
import com.brabevik.imore.SActivity;
import com.brabevik.iviews.UpgradeDialogFragment;

/**
 * Runs the settings dialog's entry at the tapped position; the positions follow the entries that
 * showSettingsMenu builds.
 */
class MainMenuClickListener implements DialogInterface.OnClickListener {
	final MenuFragment fragment;
	final MenuEntry[] entries;

	MainMenuClickListener(MenuFragment fragment, MenuEntry[] entries) {
		this.fragment = fragment;
		this.entries = entries;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Each case number must match the entry's position. Reordering the entries without these
		// cases opens the wrong screen.
		switch (which) {
			case 0:
				fragment.startActivity(new Intent(fragment.c(), SActivity.class));
				break;
			case 1:
				fragment.startActivity(new Intent(fragment.c(), ManhuaSSManagerAC.class));
				break;
			case 2:
				fragment.startActivity(new Intent(fragment.c(), OverallStorageManager.class));
				break;
			case 3:
				// The pro dialog asks the payment server for the account's payment: only a completed
				// one turns pro on, else the dialog offers the purchase.
				UpgradeDialogFragment upgradeDialog = new UpgradeDialogFragment();
				upgradeDialog.show(fragment.c().getSupportFragmentManager(), "pro version");
				upgradeDialog.restorePurchase();
				break;
			case 4:
				fragment.openUrl("market://details?id=" + fragment.c().getPackageName());
				break;
			case 5:
				SharedApplication app = (SharedApplication) fragment.c().getApplication();
				app.updateDatabase();
				app.updateAllWebsites(false);
				break;
			case 6:
				// The feedback mail takes the tapped entry's title.
				MenuFragment.sendFeedbackMail(entries[which].title, SharedApplication.appContext, fragment.c());
				break;
			case 7:
				fragment.startActivity(new Intent(fragment.c(), AActivity.class));
				break;
			// Positions past 7 do nothing.
			default:
				break;
		}
	}
}
