package com.brabevik.iviews;

import com.afollestad.materialdialogs.c;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.w;

/**
 * Cancel: closes the pro dialog.
 */
class UpgradeDialogListener implements w {
    final UpgradeDialogFragment fragment;

    UpgradeDialogListener(UpgradeDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(h dialog, c which) {
        fragment.dismiss();
    }
}
