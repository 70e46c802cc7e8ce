/*
 * Callback for a chosen country, receiving its display name and code.
 */
package com.brivetor.android.sdk.ui;

public interface CountrySelectedListener {
    void onCountrySelected(String name, String code);
}
