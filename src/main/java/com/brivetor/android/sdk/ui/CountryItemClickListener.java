/*
 * Handles a tap on a country row: it hides the soft keyboard, reports the chosen country to the
 * dialog's listener and closes the dialog.
 */
package com.brivetor.android.sdk.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.brivetor.android.sdk.api.Country;
import com.brivetor.android.sdk.util.SdkUtils;

class CountryItemClickListener implements AdapterView.OnItemClickListener {
    final CountryListDialog owner;

    CountryItemClickListener(CountryListDialog dialog) {
        super();
        this.owner = dialog;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Taps that SdkUtils.isFastClick flags are ignored entirely.
        if (!SdkUtils.isFastClick()) {
            InputMethodManager imm = (InputMethodManager) this.owner.c().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            if (this.owner.listener != null) {
                // position indexes filteredCountries, the list being shown. Without a listener
                // nothing is reported and the dialog stays open.
                Country country = (Country) this.owner.filteredCountries.get(position);
                // The description goes first and the name second, matching the name and code
                // arguments of CountrySelectedListener.
                this.owner.listener.onCountrySelected(country.getDescription(), country.getName());
                this.owner.dismiss();
            }
        }
    }
}
