package com.brivetor.android.sdk.ui;

class SharedHost {
    /**
     * One CountryPickerDialog shared by the whole package, created when this class loads.
     */
    static CountryPickerDialog instance = new CountryPickerDialog();
}
