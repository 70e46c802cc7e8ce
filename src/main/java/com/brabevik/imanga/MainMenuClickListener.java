package com.brabevik.imanga;

import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.parse.ParseUser;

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
				// A purchase is restored from the signed-in user, whom only a completed payment
				// marks as pro.
				ParseUser user = ParseUser.getCurrentUser();
				boolean pro = user != null && user.getBoolean("pro");
				if (pro) {
					PreferenceManager.getDefaultSharedPreferences(fragment.c()).edit().putBoolean("isProVersion", true).commit();
				}
				Toast.makeText(fragment.c(), pro ? R.string.purchase_restored : R.string.purchase_not_found, Toast.LENGTH_SHORT).show();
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
