package com.brivetor.android.sdk.ui;

import android.view.View;

import com.brivetor.android.sdk.util.SdkUtils;

/**
 * Opens the other payment methods from its owner unless SdkUtils reports a fast repeated click.
 */
class ActionClickListener implements View.OnClickListener {
    final MethodPickerDialog owner;

    ActionClickListener(MethodPickerDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!SdkUtils.isFastClick()) {
            owner.showOtherMethods();
        }
    }
}
