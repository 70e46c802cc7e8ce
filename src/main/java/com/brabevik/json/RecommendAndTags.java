/*
 * Holds two JSON arrays taken from one object, "recommends" and "allTags", whose entries carry a
 * "tagName" and a "tJLink". The constructor parses once. The getTag* readers index into recommends
 * and are bounded by getRecommendCount; the getAllTag* readers index into allTags and are bounded
 * by getTagCount.
 */
package com.brabevik.json;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class RecommendAndTags {
    /**
     * Both stay null on null, empty, non-object or unparsable input.
     */
    JSONArray recommends;
    JSONArray allTags;

    public RecommendAndTags(String jData) {
        JSONTokener jTokener;
        JSONObject jObject;
        try {
            if (jData != null && jData.length() != 0) {

                jTokener = new JSONTokener(jData);
                if (jTokener != null) {

                    Object obj = jTokener.nextValue();
                    if (obj != null && (obj instanceof JSONObject)) {

                        jObject = (JSONObject) obj;
                        recommends = jObject.optJSONArray("recommends");
                        allTags = jObject.optJSONArray("allTags");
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
     * True when either array is missing, even if the other has entries.
     */
    public boolean isEmpty() {
        if (recommends == null || allTags == null) {
            return true;
        }
        return false;
    }

    public int getRecommendCount() {
        if (recommends != null) {
            return recommends.length();
        }

        return 0;
    }

    public int getTagCount() {
        if (allTags != null) {
            return allTags.length();
        }

        return 0;
    }

    /**
     * Reads the recommended entry at index, not allTags; returns null when the index is out of
     * range.
     */
    public String getTagName(int index) {

        if (index >= 0 && index < getRecommendCount()) {
            JSONObject jObject = recommends.optJSONObject(index);
                return jObject.optString("tagName");

        }
        return null;

    }


    public String getTagLink(int index) {

        if (index >= 0 && index < getRecommendCount()) {
            JSONObject jObject = recommends.optJSONObject(index);
                return jObject.optString("tJLink");

        }
        return null;

    }

    public String getAllTagName(int index) {

        if (index >= 0 && index < getTagCount()) {
            JSONObject jObject = allTags.optJSONObject(index);
            return jObject.optString("tagName");

        }
        return null;

    }

    /**
     * Returns "" when the entry lacks "tJLink", and null only for an out-of-range index.
     */
    public String getAllTagLink(int index) {

        if (index >= 0 && index < getTagCount()) {
            JSONObject jObject = allTags.optJSONObject(index);
            return jObject.optString("tJLink");

        }
        return null;

    }

    /**
     * Returns every tag name in allTags order, keeping duplicates, or an empty list when allTags
     * is missing.
     */
    public ArrayList<String> getAllTagNames() {
        ArrayList<String> r = new ArrayList<String>();
        String iName;

        int n = getTagCount();
        for (int i = 0; i < n; i++) {
            JSONObject jObject = allTags.optJSONObject(i);
            iName = jObject.optString("tagName");
            r.add(iName);
        }

        return r;

    }
}
