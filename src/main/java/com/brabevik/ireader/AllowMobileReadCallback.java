/*
 * Dialog button callback that saves allowReadInMobile as true in the default shared preferences,
 * then asks the page to fetch its image.
 */
package com.brabevik.ireader;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

class AllowMobileReadCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
final ManhuaGestureImageRL page;
final String[] args;
AllowMobileReadCallback(ManhuaGestureImageRL page, String[] args) {
	this.page = page;
	this.args = args;
}
@Override
public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog,
		com.afollestad.materialdialogs.DialogAction which) {
	SharedPreferences sp = PreferenceManager
			.getDefaultSharedPreferences(page.context);
	sp.edit().putBoolean("allowReadInMobile", true).commit();
	// args must hold at least three entries, which are passed to fetchImage in order.
	page.fetchImage(args[0], args[1], args[2]);
}
}
