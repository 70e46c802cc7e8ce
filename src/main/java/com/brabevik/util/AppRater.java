/*
 * Decides when to show an app-rating dialog from a launch count and a first-launch time kept in
 * the "apprater" preferences file, and builds that dialog. Once "dontshowagain" is set the dialog
 * never returns. Otherwise shouldShowRateDialog updates the counters, and a true result opens a
 * three-button dialog whose callbacks write back through one editor of the same file.
 */
package com.brabevik.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.brabevik.imanga.R;

public class AppRater {
	public static void showRateDialog(final Context mContext) {
		// Thresholds of one launch and one day: nothing shows until a day has passed since the
		// stored first-launch time.
		showRateDialogIfNeeded(mContext, 1, 1);
	}

	public static void showRateDialogIfNeeded(final Context mContext, int daysUntilPrompt, int launchesUntilPrompt ) {
		SharedPreferences prefs = mContext.getSharedPreferences("apprater", 0);
		if (prefs.getBoolean("dontshowagain", false)) { return ; }
		
		if(shouldShowRateDialog(prefs, daysUntilPrompt, launchesUntilPrompt)){
			SharedPreferences.Editor editor = prefs.edit();
			buildRateDialog(mContext, editor);
		}
	}
	
	/**
	 * Every call counts as a launch, committing the incremented count and, when none is stored
	 * (0), a first-launch time of now. Both thresholds must hold: with 3 days and 5 launches, a
	 * fifth call 2 days in returns false, and a sixth call 3 days in returns true.
	 */
	public static boolean shouldShowRateDialog(SharedPreferences prefs, int daysUntilPrompt, int launchesUntilPrompt) {
		SharedPreferences.Editor editor = prefs.edit();
		
		// Increment launch counter
		long launch_count = prefs.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launch_count);
		
		// Get date of first launch
		Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
		if (date_firstLaunch == 0) {
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", date_firstLaunch);
		}
		editor.commit();
		// Wait at least n days before opening
		if (launch_count >= launchesUntilPrompt) {
			// 24L makes the product long, so 30 days gives 2,592,000,000 ms without int overflow.
			if (System.currentTimeMillis() >= date_firstLaunch + (daysUntilPrompt * 24L * 60 * 60 * 1000)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Stored count plus one, without writing it.
	 */
	public static long getLaunchCount(Context mContext) {
		SharedPreferences prefs = mContext.getSharedPreferences("apprater", 0);
		return prefs.getLong("launch_count", 0) + 1;
	}

	private static void buildRateDialog(Context context, SharedPreferences.Editor editor) {
		String title=context.getString(R.string.rate_app_title);
		String text=context.getString(R.string.title_rate_app_desc);
		
		new MaterialDialog.Builder(context)
		.theme(Theme.LIGHT)
		.neutralText(context.getString(R.string.btn_maybe_later))
		.title(title)
		.content(text)
		.negativeText(R.string.btn_now_rate_it)
		.positiveText(R.string.btn_free_1_30_days)
		.onNeutral(new FirstLaunchCallback(editor))
		.onPositive(new ShareCallback(context, editor))
		.onNegative(new DontShowAgainCallback(editor))
		.show();
	}
}
