/*
 * On the dialog's OK button, this opens the storage dialog. Unlike FirstStorageTipConfirmListener,
 * it records nothing in preferences.
 */
package com.brabevik.imore;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class StorageDialogOkListener implements MaterialDialog.SingleButtonCallback{
    final SActivity activity;
    StorageDialogOkListener(SActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        activity.showStorageDialog();
    }
}
