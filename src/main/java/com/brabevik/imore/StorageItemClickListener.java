/*
 * Handles taps on the storage list. Rows with no clear action are ignored. Any other row opens a
 * confirmation dialog whose title names what will be cleared, and whose positive button passes the
 * row on to ClearDialogCallback.
 */
package com.brabevik.imore;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

class StorageItemClickListener implements OnItemClickListener {
	
	final OverallStorageManager activity;
	
	StorageItemClickListener(OverallStorageManager activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// Taps that arrive while the activity is finishing are dropped, so no dialog opens on a
		// closing window.
		if (activity.isFinishing())
			return;
		// The list is offset by one, so the adjusted position is p = position-1. With n size
		// items, p of 0, -1 and n+1 are skipped, n+2 is the cache row and n+3 is other data. Every
		// other p is a website row.
		if (position - 1== 0 || position - 1== -1
				|| position - 1== OverallStorageManager.sizeItems.size() + 1) {
			// these rows have no clear action
			return;
		} else {
			
			String dialogTxt = null;
			if (position - 1== OverallStorageManager.sizeItems.size() + 3)
				dialogTxt = activity.getResources().getString(R.string.COcon);
			else if (position - 1== OverallStorageManager.sizeItems.size() + 2) {
				String SD_TEXT = activity.getResources().getString(
						R.string.SD_TEXT);
				dialogTxt = String.format(activity.getResources().getString(
						R.string.CSCoconSD), SD_TEXT);
			} else {
				// An adjusted position p reads sizeItems index p-1, so list position 2 shows the
				// name of item 0.
				String itemText = (String) OverallStorageManager.sizeItems.get(position - 1 - 1)
						.get("SizeWebsiteName");
				dialogTxt = String.format(activity.getResources().getString(
						R.string.CScon), itemText);
			}
			
			// Only the positive button clears anything. It receives the adjusted position, which
			// ClearWebsiteTask and ClearWebsiteDone test against the same n+2 and n+3 values.
			new MaterialDialog.Builder(activity)
					.theme(Theme.LIGHT)
					.title(dialogTxt)
					.positiveText(activity.getResources().getString(R.string.CC))
					.negativeText(activity.getResources().getString(R.string.OK_U_TEXT))
					.onPositive(new ClearDialogCallback(this, position - 1)).autoDismiss(true)
					.show();
		}
	}
}
