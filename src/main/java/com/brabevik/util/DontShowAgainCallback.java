/*
 * Dialog button handler that stops the rating prompt for good by committing "dontshowagain" = true
 * through the editor it was given; with a null editor a click does nothing.
 */
package com.brabevik.util;

import android.content.SharedPreferences;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class DontShowAgainCallback implements MaterialDialog.SingleButtonCallback{
	final SharedPreferences.Editor editor; 

	DontShowAgainCallback(SharedPreferences.Editor editor) {
		this.editor = editor;
	}

	@Override
	public void onClick(MaterialDialog dialog, DialogAction which) {
		if(editor!=null){
			editor.putBoolean("dontshowagain", true);
			editor.commit();
		}
	}
}
