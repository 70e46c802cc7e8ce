package com.brivetor.android.sdk.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the country list by the search text as the user types.
 */
class SearchTextWatcher implements TextWatcher {
    final CountryListDialog owner;

    SearchTextWatcher(CountryListDialog dialog) {
        this.owner = dialog;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        // Runs after every edit with the whole text. Clearing the box filters with an empty
        // string.
        owner.filterCountries(s.toString());
    }
}
