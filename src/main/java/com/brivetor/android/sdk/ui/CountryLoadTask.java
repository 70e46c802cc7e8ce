/*
 * Loads the country list off the main thread with AsyncTask. doInBackground reads the asset into
 * Country objects, then onPostExecute publishes the finished list to the static
 * BaseCountryDialog.countries on the UI thread. The task also serves as a Comparator that orders
 * countries by code.
 */
package com.brivetor.android.sdk.ui;

import android.content.Context;
import android.os.AsyncTask;

import com.brivetor.android.sdk.api.Country;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * Reads countries.dat from assets, one country per line, with the line number passed in as its
 * index. It also groups the entries by dialling code into the owner's countriesByDialCode.
 */
public class CountryLoadTask extends AsyncTask implements Comparator {
    final BaseCountryDialog owner;
    private Context context;

    public CountryLoadTask(BaseCountryDialog dialog, Context context) {
        super();
        this.owner = dialog;
        this.context = context;
    }

    public int compareCountries(Country lhs, Country rhs) {
        // Orders by code with String.compareTo, so the order follows character values and is
        // case-sensitive.
        return lhs.getCode().compareTo(rhs.getCode());
    }

    protected ArrayList loadCountriesInBackground(Void... params) {
        // 233 is only the starting capacity; a longer file simply grows the list.
        ArrayList countries = new ArrayList(233);
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(context.getApplicationContext().getAssets().open("countries.dat"), "UTF-8"));
            int line = 0;
            // line starts at 0 and rises after each parsed line, so the first line gets index 0.
            // The loop stops when readLine returns null at the end of the file.
            for(String s = reader.readLine(); s != null; ++line) {
                Country country = new Country(context, s, line);
                countries.add(country);
                // This map belongs to the owner and is filled from the background thread, before
                // onPostExecute runs.
                ArrayList sameCode = (ArrayList)this.owner.countriesByDialCode.get(country.getCountryCode());
                if(sameCode == null) {
                    sameCode = new ArrayList();
                    this.owner.countriesByDialCode.put(country.getCountryCode(), sameCode);
                }

                sameCode.add(country);
                s = reader.readLine();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if(reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        return countries;
    }

    protected void onCountriesLoaded(ArrayList countries) {
        // Runs on the UI thread and replaces the static list that all BaseCountryDialog instances
        // share.
        BaseCountryDialog.countries = countries;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareCountries((Country)o1, (Country)o2);
    }

    @Override
    protected Object doInBackground(Object[] p1) {
        return this.loadCountriesInBackground();
    }

    @Override
    protected void onPostExecute(Object countries) {
        onCountriesLoaded((ArrayList)countries);
    }
}
