/*
 * Holds one page of a paged manga listing: a "mangas" array of objects with name, cover, latest,
 * link and on/off fields, plus the "nextLink" for the following page. Each page is parsed once in
 * the constructor. Pages can be joined with merge, which grows this page's array in place.
 */
package com.brabevik.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MangaPage {

    public String nextLink;
    public JSONArray mangas;

    public MangaPage(String jData) {
        JSONTokener jTokener;
        JSONObject jObject;
        try {
            if (jData != null && jData.length() != 0) {
                jTokener = new JSONTokener(jData);
                if (jTokener != null) {
                    Object obj = jTokener.nextValue();
                    if (obj != null && (obj instanceof JSONObject)) {
                        jObject = (JSONObject) obj;
                        mangas = jObject.optJSONArray("mangas");
                        nextLink = jObject.optString("nextLink");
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

    /**
     * After a successful parse nextLink is at least "", so this is true only when the input was
     * not a JSON object.
     */
    public boolean isEmpty() {
        return nextLink == null && mangas == null;
    }

    public int getCount() {
        if (mangas != null) {
            return mangas.length();
        }
        return 0;
    }

    public String getName(int index) {

        if (index >= 0 && index < getCount()) {

            JSONObject iObject = mangas.optJSONObject(index);
            return iObject.optString("name");
        }
        return null;
    }

    public String getCover(int index) {

        if (index >= 0 && index < getCount()) {

            JSONObject iObject = mangas.optJSONObject(index);
            return iObject.optString("cover");
        }
        return null;
    }

    public String getLatest(int index) {

        if (index >= 0 && index < getCount()) {

            JSONObject iObject = mangas.optJSONObject(index);
            return iObject.optString("latest");
        }
        return null;
    }

    public String getMangaLink(int index) {

        if (index >= 0 && index < getCount()) {

            JSONObject iObject = mangas.optJSONObject(index);
            return iObject.optString("mJLink");
        }
        return null;
    }

    /**
     * Out-of-range indexes default to true, while an object without "isOn" yields false.
     */
    public boolean isOn(int index) {

        if (index >= 0 && index < getCount()) {

            JSONObject iObject = mangas.optJSONObject(index);
            return iObject.optBoolean("isOn");
        }
        return true;
    }

    /**
     * Appends each object of the other page's array to this one; with 20 here and 20 there, the
     * count becomes 40. Nothing is added when this page has no array, and nextLink is left
     * unchanged.
     */
    public void merge(MangaPage mangaPage) {

        JSONArray iArray = mangaPage.mangas;

        if (iArray != null && iArray.length() > 0 && mangas != null) {

            for (int i = 0; i < iArray.length(); i++) {
                mangas.put(iArray.optJSONObject(i));
            }
        }
    }
}
