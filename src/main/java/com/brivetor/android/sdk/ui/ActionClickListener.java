package com.brivetor.android.sdk.ui;

import android.view.View;

import com.brivetor.android.sdk.util.SdkUtils;

/**
 * Opens the country picker from its owner unless SdkUtils reports a fast repeated click.
 */
class ActionClickListener implements View.OnClickListener {
    final CountryPickerDialog owner;

    ActionClickListener(CountryPickerDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!SdkUtils.isFastClick()) {
            owner.showCountryPicker();
        }
    }
}
