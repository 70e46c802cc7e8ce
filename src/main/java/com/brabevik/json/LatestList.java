/*
 * Holds a JSON array of objects with "name" and "latest" fields, parsed once in the constructor,
 * and offers lookups by position or by name. On null, empty or non-array input, items stays null
 * and getCount reports 0.
 */
package com.brabevik.json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class LatestList {
    public JSONArray items;

    public LatestList(String jData) {
        JSONTokener jTokener;
        JSONArray iArray;
        try {
            if (jData != null && jData.length() != 0) {
                jTokener = new JSONTokener(jData);
                if (jTokener != null) {
                    Object obj = jTokener.nextValue();
                    if (obj != null && (obj instanceof JSONArray)) {
                        iArray = (JSONArray) obj;
                        items = iArray;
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
        if (items == null || getCount() <= 0) {
            return true;
        }
        return false;
    }

    public int getCount() {
        if (items != null) {
            return items.length();
        }
        return 0;
    }

    /**
     * Returns null only for an out-of-range index; a missing "name" field gives "" from optString.
     */
    public String getName(int index) {
        if (index < 0 || index >= getCount()) {
            return null;
        }
        JSONObject iObject = items.optJSONObject(index);
        return iObject.optString("name");
    }

    /**
     * A linear scan for the first entry whose "name" equals mName exactly, case included. Returns
     * its "latest", or null when mName is null or no entry matches.
     */
    public String getLatestFor(String mName) {
        if (mName == null) {
            return null;
        }
        for (int i = 0; i < getCount(); i++) {
            JSONObject iObject = items.optJSONObject(i);
            if (mName.equals(iObject.optString("name"))) {
                return iObject.optString("latest");
            }
        }
        return null;
    }

    /**
     * Names come back in array order; with 1500 entries, only indexes 0 to 998 are read.
     */
    public List<String> getNames() {
        List<String> names = new ArrayList();
        // at most the first 999 names
        int n = getCount();
        if (n > 999) {
            n = 999;
        }
        for (int i = 0; i < n; i++) {
            String iName = getName(i);
            if (iName != null) {
                names.add(iName);
            }
        }
        return names;
    }
}
