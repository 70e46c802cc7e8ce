package com.brabevik.imanga;

import android.content.DialogInterface;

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
		switch (which) {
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
				MenuFragment.sendFeedbackMail(entries[which].title, SharedApplication.appContext, fragment.c());
				break;
			default:
				break;
		}
	}
}
