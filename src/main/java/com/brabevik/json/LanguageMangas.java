/*
 * Holds a JSON array of language entries, each with a "lan" string and a "mangas" array, and
 * returns the manga names of the first entry whose language matches. CountryMangaList also uses
 * toStringList.
 */
package com.brabevik.json;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class LanguageMangas {

    JSONArray languages;

    public LanguageMangas(String jData) {
        JSONTokener jTokener;
        JSONArray jArray;
        try {
            if (jData != null && jData.length() != 0) {
                jTokener = new JSONTokener(jData);
                if (jTokener != null) {
                    Object obj = jTokener.nextValue();
                    if (obj != null && (obj instanceof JSONArray)) {
                        jArray = (JSONArray) obj;
                        languages = jArray;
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
        if (languages == null || languages.length() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Matching is a substring test, so lang "en" matches a "lan" of "en,fr". Only the first
     * matching entry is used, and null (not an empty list) comes back when nothing matches or the
     * list is empty.
     */
    public ArrayList<String> getMangasForLanguage(String lang) {
        if (!isEmpty()) {
            for (int i = 0; i < languages.length(); i++) {
                JSONObject iJObject = languages.optJSONObject(i);
                if (iJObject.optString("lan").contains(lang)) {
                    return toStringList(iJObject.optJSONArray("mangas"));
                }
            }
        }
        return null;
    }

    /**
     * Converts each element with optString, keeping order and duplicates.
     */
    public static ArrayList<String> toStringList(JSONArray jArray) {
        ArrayList<String> iResult = new ArrayList();
        for (int i = 0; i < jArray.length(); i++) {
            iResult.add(jArray.optString(i));
        }
        return iResult;
    }
}
