/*
 * When the first storage tip is confirmed, this opens the storage dialog and records that the tip
 * has been shown.
 */
package com.brabevik.imore;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class FirstStorageTipConfirmListener implements MaterialDialog.SingleButtonCallback{
    final SActivity activity;
    final SharedPreferences preferences;
    FirstStorageTipConfirmListener(SActivity activity, SharedPreferences preferences){
        this.activity = activity;
        this.preferences = preferences;
    }
    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        activity.showStorageDialog();
        // commit() writes the choseStorageTipShown flag synchronously, so it is saved before
        // onClick returns.
        preferences.edit().putBoolean("choseStorageTipShown",true).commit();
    }
}
