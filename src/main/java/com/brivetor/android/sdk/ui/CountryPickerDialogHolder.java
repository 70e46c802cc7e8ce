package com.brivetor.android.sdk.ui;

/**
 * Lazy holder for the single shared country picker dialog.
 */
class CountryPickerDialogHolder {
    static final CountryPickerDialog INSTANCE = new CountryPickerDialog();
}
