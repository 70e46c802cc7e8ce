/*
 * Reacts to a country choice from the picker opened by ShowCountryPickerClickListener. It stores
 * the code as USED_COUNTRY, reloads that country's payment methods and rebuilds the
 * PaymentMethodDialog's content, then shows a shortened name in its country label.
 */
package com.brivetor.android.sdk.ui;

import com.brivetor.android.sdk.util.SdkUtils;

class CountrySelectedCallback implements CountrySelectedListener {
    final ShowCountryPickerClickListener owner;

    CountrySelectedCallback(ShowCountryPickerClickListener listener) {
        super();
        this.owner = listener;
    }

    public void onCountrySelected(String method, String code) {
        this.owner.owner.popularPayments.clear();
        this.owner.owner.saveStringSetting("USED_COUNTRY", code);
        this.owner.owner.loadPaymentMethods(code);
        this.owner.owner.getDialog().setContentView(this.owner.owner.createContentView());
        // Names of 12 or more characters are cut to 12 and given an ellipsis, so "South Africa"
        // becomes "South Africa...".
        if (method.length() >= 12) {
            method = method.substring(0, 12) + "...";
        }

        this.owner.owner.selectedCountryView.setText(method);
        // The shortened text, not the full name, is what gets added to the selected-countries
        // collection.
        SdkUtils.getSelectedCountries().add(method);
    }
}
