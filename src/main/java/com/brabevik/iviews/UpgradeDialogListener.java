/*
 * Button handler that closes the upgrade dialog fragment it was built with, whichever button
 * action it is attached to.
 */
package com.brabevik.iviews;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Cancel: closes the pro dialog.
 */
class UpgradeDialogListener implements MaterialDialog.SingleButtonCallback {
    final UpgradeDialogFragment fragment;

    UpgradeDialogListener(UpgradeDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        fragment.dismiss();
    }
}
