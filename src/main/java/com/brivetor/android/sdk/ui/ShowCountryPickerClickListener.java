/*
 * Opens the shared country list dialog from a PaymentMethodDialog when the user taps the country
 * control, ignoring taps that SdkUtils.isFastClick flags.
 */
package com.brivetor.android.sdk.ui;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import com.brivetor.android.sdk.util.SdkUtils;

class ShowCountryPickerClickListener implements View.OnClickListener {
    final PaymentMethodDialog owner;

    ShowCountryPickerClickListener(PaymentMethodDialog dialog) {
        super();
        this.owner = dialog;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onClick(View view) {
        if (!SdkUtils.isFastClick()) {
            // A new CountrySelectedCallback bound to this listener's dialog is set on every tap,
            // before the dialog is shown.
            PaymentMethodDialog.countryDialog.setCountrySelectionListener(
                    new CountrySelectedCallback(this));
            PaymentMethodDialog.countryDialog.show(this.owner.getFragmentManager(),
                    CountryListDialog.simpleName);
        }
    }
}
