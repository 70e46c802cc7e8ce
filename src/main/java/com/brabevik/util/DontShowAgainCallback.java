package com.brabevik.util;

import android.content.SharedPreferences;

import com.afollestad.materialdialogs.c;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.w;

/**
 * Sets "dontshowagain" so showRateDialogIfNeeded returns early from then on.
 */
final class DontShowAgainCallback implements w{
	final SharedPreferences.Editor editor; 

	DontShowAgainCallback(SharedPreferences.Editor editor) {
		this.editor = editor;
	}

	@Override
	public void a(h dialog, c which) {
		if(editor!=null){
			editor.putBoolean("dontshowagain", true);
			editor.commit();
		}
	}
}
