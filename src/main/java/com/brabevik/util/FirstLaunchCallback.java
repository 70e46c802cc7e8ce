package com.brabevik.util;

import android.content.SharedPreferences;

import com.afollestad.materialdialogs.c;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.w;

/**
 * Resets "date_firstlaunch" to now, which restarts the day wait before the next prompt.
 */
final class FirstLaunchCallback implements w{
	final SharedPreferences.Editor editor; 

	FirstLaunchCallback(SharedPreferences.Editor editor) {
		this.editor = editor;
	}

	@Override
	public void a(h dialog, c which) {
		Long date_firstLaunch = System.currentTimeMillis();
		editor.putLong("date_firstlaunch", date_firstLaunch);
		editor.commit();
	}
}
