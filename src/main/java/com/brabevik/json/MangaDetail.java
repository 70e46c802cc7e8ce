/*
 * Parses one manga's detail JSON object into public fields and keeps its "chs" chapter array
 * private, exposing chapters through readers that work by index or by name. The constructor is the
 * only writer. On null, empty, non-object or unparsable input, every field stays at its default
 * (null or false). Chapter readers check bounds against getChapterCount, which treats a missing
 * array as zero chapters.
 */
package com.brabevik.json;

import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MangaDetail {

    public String ref;

    public String intro;
    public String author;
    public String rating;
    public String ratingCount;
    public String views;
    public boolean enabled;
    public boolean usesPageRef;
    public String genres;
    public String updateTime;
    public String cover;
    public String title, description, extraInfo, extraDetail, tags;
    public boolean finished;
    public JSONArray related;
    JSONArray chapters;

    public JSONArray readers;

        public MangaDetail(String jData) {

        JSONTokener jTokener;

        JSONObject jObject;

            if (jData == null || jData.length() == 0) {

                return;
            }

        try {
            jTokener = new JSONTokener(jData);
            if (jTokener == null) {

                return;
            }

            Object obj = jTokener.nextValue();
            if (obj != null && (obj instanceof JSONObject)) {

                jObject = (JSONObject) obj;

                // optString yields "" for absent keys, so after a successful parse every string
                // field is non-null even if the JSON lacked that key.
                ref = jObject.optString("ref");
                intro = jObject.optString("intro");
                author = jObject.optString("author");
                rating = jObject.optString("r");
                ratingCount = jObject.optString("rn");
                views = jObject.optString("views");

                enabled = jObject.optBoolean("isOn");
                usesPageRef = jObject.optBoolean("isPageRef");

                genres =  jObject.optString("genres");
                updateTime =  jObject.optString("updateTime");
                cover =  jObject.optString("cover");

                title = jObject.optString("title");
                description = jObject.optString("description");
                extraInfo = jObject.optString("extraInfo");
                extraDetail = jObject.optString("extraDetail");
                tags = jObject.optString("tags");
                finished = jObject.optBoolean("finished");
                related = jObject.optJSONArray("related");

                // Chapters are stored under the short key "chs"; each entry is read for "cName",
                // "cTitle" and "cJLink".
                chapters = jObject.optJSONArray("chs");
                readers = jObject.optJSONArray("peopleRead");
            }
        }
        catch (JSONException e)
        {
            return;
        }
    }

    /**
     * Because optString returns "" rather than null, intro and author are null only when no JSON
     * object was parsed. This therefore reports a failed parse that also has no chapters.
     */
    public boolean isEmpty() {
        if (intro == null && author == null && getChapterCount() == 0) {
            return true;
        }
        return false;
    }

    public int getChapterCount() {
        if (chapters != null) {
            return chapters.length();
        }

        return 0;
    }

    /**
     * Returns null for an out-of-range index or for an entry that is not an object.
     */
    public String getChapterName(int cIndex) {

        if (cIndex >= 0 && cIndex < getChapterCount()) {
            JSONObject iObject = chapters.optJSONObject(cIndex);
            if (iObject != null) {

                return iObject.optString("cName");
            }
            return null;
        }
        return null;
    }

    /**
     * Returns the first index whose "cName" equals cName exactly, or -1; entries that are not
     * objects are skipped.
     */
    public int indexOfChapter(String cName) {

        for (int i = 0; i < getChapterCount(); i++) {

            JSONObject iObject = chapters.optJSONObject(i);
            if (iObject != null) {

                String name = iObject.optString("cName");
                if (name != null && name.equals(cName)) {

                    return i;
                }
            }
        }
        return -1;
    }

    public String getChapterLink(int cIndex) {

        if (cIndex >= 0 && cIndex < getChapterCount()) {
            JSONObject iObject = chapters.optJSONObject(cIndex);
            if (iObject != null) {

                return iObject.optString("cJLink");
            }
            return null;
        }
        return null;
    }

    public String getChapterTitle(int cIndex) {

        if (cIndex >= 0 && cIndex < getChapterCount()) {
            JSONObject iObject = chapters.optJSONObject(cIndex);
            if (iObject != null) {

                return iObject.optString("cTitle");
            }
            return null;
        }
        return null;
    }

    /**
     * The HashSet drops duplicate chapter names and does not keep chapter order.
     */
    public HashSet<String> getChapterNames() {

        HashSet<String> iSet = new HashSet<String>();

        JSONObject iObject;
        for (int i = 0; i < getChapterCount(); i++) {

            iObject = chapters.optJSONObject(i);
            iSet.add(iObject.optString("cName"));
        }

        return iSet;
    }
}
