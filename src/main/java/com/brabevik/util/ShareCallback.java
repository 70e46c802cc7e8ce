/*
 * Dialog button handler that passes the app's share text to ManhuaDetailAC.shareText as plain
 * text. With a non-null editor it then ends future rating prompts, commits the ad-free start time
 * and sets the static EntranceAC.isAdsFree flag.
 */
package com.brabevik.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brabevik.imanga.EntranceAC;
import com.brabevik.imanga.ManhuaDetailAC;
import com.brabevik.imanga.R;

final class ShareCallback implements MaterialDialog.SingleButtonCallback{
	final Context context;
	final SharedPreferences.Editor editor; 

	ShareCallback(Context context, SharedPreferences.Editor editor) {
		this.context = context;
		this.editor = editor;
	}

	@Override
	public void onClick(MaterialDialog dialog, DialogAction which) {
		String textToSend = context.getResources().getString(R.string.title_app_share); 
		ManhuaDetailAC.shareText(context, textToSend, "text/plain", null);
	
		if(editor!=null){
			editor.putBoolean("dontshowagain", true);
			editor.putLong("adsfreeBeginTime", System.currentTimeMillis());
			editor.commit();
			// The static flag takes effect in this process at once, alongside the committed
			// preference.
			EntranceAC.isAdsFree = true;
		}
	}
}
