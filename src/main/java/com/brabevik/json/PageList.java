/*
 * Gives bounds-checked access to a chapter's pages, built either by parsing JSON text or by
 * wrapping an existing array. The readers return null for indexes outside 0 to getCount()-1.
 */
package com.brabevik.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Ordered list of the pages of a chapter, each carrying "pRef" (its referer) and "pUrl".
 */
public class PageList {

    /**
     * Null when the text was null, empty, not an array or unparsable; getCount then reports 0.
     */
    JSONArray items;

    public PageList(String jData) {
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

    /**
     * Keeps the caller's array itself, so later changes to it show here; a null array behaves as
     * an empty list.
     */
    public PageList(JSONArray jArray) {

        items = jArray;
    }

    public int getCount() {

        if (items != null) {
            return items.length();
        }
        return 0;
    }

    public String getPageRef(int index) {
        JSONObject iObject;
        if (index >= 0 && index < getCount()) {
            iObject = items.optJSONObject(index);

            return iObject.optString("pRef");
        }
        return null;
    }

    public String getPageUrl(int index) {
        JSONObject iObject;
        if (index >= 0 && index < getCount()) {
            iObject = items.optJSONObject(index);

            return iObject.optString("pUrl");
        }
        return null;
    }
}
