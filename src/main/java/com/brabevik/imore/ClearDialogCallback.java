/*
 * Positive-button handler of the clear confirmation dialog. It opens a progress dialog from the
 * activity and runs ClearWebsiteTask for the stored row on a new single-thread executor.
 */
package com.brabevik.imore;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.concurrent.Executors;

class ClearDialogCallback implements MaterialDialog.SingleButtonCallback {

	final StorageItemClickListener itemListener;
	/**
	 * Holds the list position minus one, as passed by StorageItemClickListener. ClearWebsiteTask
	 * compares it with sizeItems.size() to pick what to clear.
	 */
	final int position;
	
	ClearDialogCallback(StorageItemClickListener itemListener, int position) {
		this.itemListener = itemListener;
		this.position = position;
	}
	
	@Override
	public void onClick(final MaterialDialog dialog, DialogAction which) {
		final MaterialDialog clearDialog = itemListener.activity.showProgressDialog();
		Executors.newSingleThreadExecutor().execute(new ClearWebsiteTask(this, clearDialog));
	}
}
