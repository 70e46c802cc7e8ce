/*
 * Wraps a JSON array of categories, each an object with a "catName" and a "mangas" array of manga
 * objects, and answers counts, names and per-manga fields from it. The constructor parses once.
 * Every index-based reader first checks the category index against size(), so out-of-range calls
 * return 0, "" or null instead of throwing. The readers that take a JSONObject accept the manga
 * objects that getMangaAt returns.
 */
package com.brabevik.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CategoryList {
    /**
     * Stays null when the input is null, empty, not a JSON array or fails to parse; isEmpty and
     * size treat that as zero categories.
     */
    public JSONArray categories;

    public CategoryList(String jData) {
        JSONTokener jTokener;
        JSONArray iArray;
        try {
            if (jData != null && jData.length() != 0) {
                jTokener = new JSONTokener(jData);
                if (jTokener != null) {
                    Object obj = jTokener.nextValue();
                    if (obj != null && (obj instanceof JSONArray)) {
                        iArray = (JSONArray) obj;
                        categories = iArray;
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
        if (categories == null || categories.length() == 0) {
            return true;
        }
        return false;
    }

    public int size() {
        if (isEmpty()) {
            return 0;
        }
        return categories.length();
    }

    /**
     * Counts the "mangas" entries of one category; a missing array counts as 0.
     */
    public int getMangaCount(int cIndex) {
        if (cIndex < 0 || cIndex >= size()) {
            return 0;
        }
        JSONObject iObject = categories.optJSONObject(cIndex);
        JSONArray mangas = iObject.optJSONArray("mangas");
        return mangas == null ? 0 : mangas.length();
    }

    /**
     * Sums getMangaCount over all categories; two categories holding 3 and 5 mangas give 8, and an
     * empty list gives 0.
     */
    public int getTotalMangaCount() {
        int result = 0;
        int i = 0;
        while (true) {
            int n = size();
            if (i >= n) {
                return result;
            }
            result += getMangaCount(i);
            i += 1;
        }
    }

    public String getCategoryName(int cIndex) {
        if (cIndex < 0 || cIndex >= size()) {
            return "";
        }
        JSONObject iObject = categories.optJSONObject(cIndex);
        return iObject.optString("catName");
    }

    /**
     * Returns null if either index is out of range or the category has no "mangas" array, so
     * callers must null-check the result before using it.
     */
    public JSONObject getMangaAt(int cIndex, int mIndex) {
        if (cIndex < 0 || cIndex >= size()) {
            return null;
        }
        JSONObject iObject = categories.optJSONObject(cIndex);
        JSONArray mangas = iObject.optJSONArray("mangas");
        if (mangas == null || mIndex < 0 || mIndex >= mangas.length()) {
            return null;
        }
        return mangas.optJSONObject(mIndex);
    }

    public String getMangaName(int cIndex, int mIndex) {
        String iResult = "";
        JSONObject manga = getMangaAt(cIndex, mIndex);
        if (manga != null) {

            return manga.optString("name");
        }
        return iResult;
    }

    public String getName(JSONObject manga) {
        String iResult = "";
        if (manga != null) {

            return manga.optString("name");
        }
        return iResult;
    }

    public String getCover(JSONObject manga) {
        String iResult = "";
        if (manga != null) {

            return manga.optString("cover");
        }
        return iResult;
    }

    public String getLatest(JSONObject manga) {
        String iResult = "";
        if (manga != null) {

            return manga.optString("latest");
        }
        return iResult;
    }

    public String getMangaLink(JSONObject manga) {
        String iResult = "";
        if (manga != null) {

            return manga.optString("mJLink");
        }
        return iResult;
    }

    public String getSite(JSONObject manga) {
        String iResult = "";
        if (manga != null) {

            return manga.optString("site");
        }
        return iResult;
    }

    /**
     * Defaults to true only when no object is given; for an object lacking "isOn", optBoolean
     * yields false.
     */
    public boolean isOn(JSONObject manga) {
        boolean iResult= true;
        if (manga != null) {

            return manga.optBoolean("isOn");
        }
        return iResult;
    }

}
