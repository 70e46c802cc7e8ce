/*
 * Holds a JSON array of country entries, each with a "country" string and a "mangas" array of
 * names, and collects the manga names that apply to the device's country or language. The array is
 * parsed once in the constructor and stays null on bad input, which isEmpty reports as empty.
 */
package com.brabevik.json;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import com.brabevik.util.AppUtils;

public class CountryMangaList {

    JSONArray items;

    public CountryMangaList(String jData) {
        JSONTokener jTokener;
        JSONArray jArray;
        try {
            if (jData != null && jData.length() != 0) {

                jTokener = new JSONTokener(jData);
                if (jTokener != null) {

                    Object obj = jTokener.nextValue();
                    if (obj != null && (obj instanceof JSONArray)) {
                        jArray = (JSONArray) obj;
                        items = jArray;
                        return;
                    }
                    return;
                }
                return;
            }
        } catch (JSONException e) {
            return;
        }
    }

    public boolean isEmpty() {

        if (items == null || items.length() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Matches each entry against a country code (the saved "countryCode" preference, else the
     * device locale's country) and against AppUtils.getLanguageCode(). An entry matches when its
     * country equals either value ignoring case, or when it ends with "ALL" (case-sensitive). The
     * lists of all matching entries are appended in array order, duplicates kept; for example,
     * code "us" with entries "US" and "ALL" returns both lists joined.
     */
    public ArrayList<String> getMangasForLocale(Context context) {
        JSONObject iJObject;
        String iCountry;
        String iCC;
        String iLangCountry;
        ArrayList<String> iLg;


        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        iCC = sharedPref.getString("countryCode", "");

        if (TextUtils.isEmpty(iCC)) {

            iCC = context.getResources().getConfiguration().locale.getCountry();
        }

        iLangCountry = AppUtils.getLanguageCode();

        ArrayList<String> iResult = new ArrayList<String>();

        if (!isEmpty()) {

            for (int i = 0; i < items.length(); i++) {

                iJObject = items.optJSONObject(i);
                iCountry = iJObject.optString("country");
                if (iCountry != null && (iCountry.equalsIgnoreCase(iCC) || iCountry.equalsIgnoreCase(iLangCountry) || iCountry.endsWith("ALL"))) {

                    iLg = LanguageMangas.toStringList(iJObject.optJSONArray("mangas"));
                    if (iLg != null) {
                        iResult.addAll(iLg);
                    }
                }
            }
        }

        return iResult;
    }
}
