/*
 * Dialog button handler that resets the stored first-launch time to now, so the day threshold in
 * AppRater.shouldShowRateDialog counts again from this click while the launch count stays as it
 * is.
 */
package com.brabevik.util;

import android.content.SharedPreferences;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class FirstLaunchCallback implements MaterialDialog.SingleButtonCallback{
	final SharedPreferences.Editor editor; 

	FirstLaunchCallback(SharedPreferences.Editor editor) {
		this.editor = editor;
	}

	@Override
	public void onClick(MaterialDialog dialog, DialogAction which) {
		Long date_firstLaunch = System.currentTimeMillis();
		editor.putLong("date_firstlaunch", date_firstLaunch);
		editor.commit();
	}
}
