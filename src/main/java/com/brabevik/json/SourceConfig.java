/*
 * Holds the app's source configuration: a root JSON object with global settings and a
 * "mangaSource" array of language groups, each with "lan", "cat" and a "websites" array of site
 * objects. Readers find a site either by (language index, website index) or by name through
 * findWebsite, a case-insensitive first-match scan over all groups. Setters and merge change site
 * objects inside config itself, so save writes those changes with everything else.
 * getLanguageStartIndexes and indexOfWebsite map the groups onto one flat list of header rows,
 * each followed by its sites.
 */
package com.brabevik.json;

import android.content.Context;

import com.brabevik.imanga.SharedApplication;
import com.brabevik.library.StorageHelper;
import com.brabevik.util.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SourceConfig {

    /**
     * The parsed root object. It is null on null, empty, non-object or unparsable input, and the
     * global getters then fall back to their defaults.
     */
    JSONObject config;
    /**
     * The array held inside config, so edits to its site objects also change config.
     */
    JSONArray sources;

    public SourceConfig(String jData) {
        JSONTokener jTokener;
        JSONObject jObj;

        try {
            if (jData != null && jData.length() != 0) {
                jTokener = new JSONTokener(jData);
                if (jTokener != null) {
                    Object obj = jTokener.nextValue();
                    if (obj != null && (obj instanceof JSONObject)) {
                        jObj = (JSONObject) obj;
                        config = jObj;
                        sources = config.optJSONArray("mangaSource");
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
     * Empty means no websites across all groups, which also covers a missing config.
     */
    public boolean isEmpty() {

        if (getTotalWebsiteCount() == 0) {

            return true;

        } else {

            return false;
        }
    }

    /**
     * Defaults to on: only a "bannerIsOn" value of "NO" in any case turns it off, and a missing
     * config counts as on.
     */
    public boolean isBannerOn() {

        if (config == null || !config.optString("bannerIsOn").equalsIgnoreCase("NO")) {

            return true;
        }
        return false;
    }

    /**
     * Defaults to off: true only for an "inReview" value of "YES" in any case; isOpenUS follows
     * the same rule for "openUS".
     */
    public boolean isInReview() {

        if (config != null && config.optString("inReview").equalsIgnoreCase("YES")) {

            return true;
        }

        return false;
    }

    public boolean isOpenUS() {

        if (config != null && config.optString("openUS").equalsIgnoreCase("YES")) {

            return true;
        }

        return false;
    }

    /**
     * Returns 0 when the site is unknown or has no "websiteUpdateDate".
     */
    public long getWebsiteUpdateDate(String name) {
        JSONObject jObj = findWebsite(name);
        if (jObj != null) {

            return jObj.optLong("websiteUpdateDate");
        }
        return 0;
    }

    /**
     * Changes the site object in place inside config, so a later save keeps the date; an unknown
     * name does nothing.
     */
    public void setWebsiteUpdateDate(String name, long date) {

        JSONObject jObj = findWebsite(name);
        if (jObj != null) {
            try {
                jObj.put("websiteUpdateDate", date);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the given array itself in the site object, replacing any earlier tags; unknown names
     * are ignored.
     */
    public void setWebsiteFavoritTags(String name, JSONArray jArray) {

        JSONObject jObj = findWebsite(name);
        if (jObj != null) {
            try {
                jObj.put("websiteFavoritTags", jArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public JSONArray getWebsiteFavoritTags(String name) {

        JSONObject jObj = findWebsite(name);
        if (jObj != null) {

            return jObj.optJSONArray("websiteFavoritTags");
        }
        return null;
    }

    /**
     * Falls back to SharedApplication.siteUrl only when there is no config; a config without
     * "mangaRefer" gives "".
     */
    public String getMangaRefer(){

        if (config == null) {

            return SharedApplication.siteUrl;

        } else {

            return config.optString("mangaRefer");
        }
    }

    /**
     * Group readers return null when sources is missing or the index is outside the source array.
     */
    public String getLanguage(int lIndex) {

        if (sources != null && lIndex >= 0 && lIndex < sources.length()) {

            JSONObject jObject = sources.optJSONObject(lIndex);
            return jObject.optString("lan");
        }
        return null;
    }

    public JSONArray getWebsites(int lIndex) {

        if (sources != null && lIndex >= 0 && lIndex < sources.length()) {

            JSONObject jObject = sources.optJSONObject(lIndex);
            return jObject.optJSONArray("websites");
        }
        return null;
    }

    /**
     * Scans the groups in order and returns the first site whose "name" equals site ignoring case.
     * Returns null when sources is missing or nothing matches. Most getters that take a site name
     * go through here.
     */
    public JSONObject findWebsite(String site) {

        if (sources != null) {

            for (int i = 0; i < sources.length(); i++) {

                JSONArray iArray = getWebsites(i);
                for (int j = 0; j < iArray.length(); j++) {

                    JSONObject iObject = iArray.optJSONObject(j);

                    if (iObject.optString("name").equalsIgnoreCase(site)) {

                        return iObject;
                    }
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Lists every site name across all groups in order, duplicates kept.
     */
    public ArrayList<String> getWebsiteNames() {
        ArrayList<String> iResult = new ArrayList<String>();
        if (sources != null) {

            for (int i = 0; i < sources.length(); i++) {

                JSONObject iObject = sources.optJSONObject(i);
                JSONArray iArray = iObject.optJSONArray("websites");
                for (int j = 0; j < iArray.length(); j++) {

                    iObject = iArray.optJSONObject(j);
                    iResult.add(iObject.optString("name"));
                }
            }
        }
        return iResult;
    }

    /**
     * Compares the language exactly (case-sensitive) and stops at the first matching group, so a
     * repeated language contributes only its first group's sites.
     */
    public ArrayList<String> getWebsiteNamesForLanguage(String mLang) {

        ArrayList<String> iResult = new ArrayList<String>();
        if (sources != null && mLang != null) {

            for (int i = 0; i < sources.length(); i++) {

                JSONObject iObject = sources.optJSONObject(i);
                String iLan = iObject.optString("lan");

                if (mLang.equals(iLan)) {

                    JSONArray iArray = getWebsites(i);

                    for (int j = 0; j < iArray.length(); j++) {

                        iObject = iArray.optJSONObject(j);
                        iResult.add(iObject.optString("name"));
                    }
                    break;
                }
            }
        }
        return iResult;
    }

    /**
     * Uses the same case-insensitive scan as findWebsite and returns the "lan" of the matching
     * site's group; getCategoryOfWebsite does the same for "cat".
     */
    public String getLanguageOfWebsite(String site) {

        if (sources != null) {

            for (int i = 0; i < sources.length(); i++) {

                JSONArray iArray = getWebsites(i);
                for (int j = 0; j < iArray.length(); j++) {

                    JSONObject iObject = iArray.optJSONObject(j);

                    if (iObject.optString("name").equalsIgnoreCase(site)) {

                        JSONObject jObject = sources.optJSONObject(i);
                        return jObject.optString("lan");
                    }
                }
            }
            return null;
        }
        return null;
    }

    public String getCategoryOfWebsite(String site) {

        if (sources != null) {

            for (int i = 0; i < sources.length(); i++) {

                JSONArray iArray = getWebsites(i);
                for (int j = 0; j < iArray.length(); j++) {

                    JSONObject iObject = iArray.optJSONObject(j);

                    if (iObject.optString("name").equalsIgnoreCase(site)) {

                        JSONObject jObject = sources.optJSONObject(i);
                        return jObject.optString("cat");
                    }
                }
            }
            return null;
        }
        return null;
    }


    /**
     * Returns null when either index is out of range; getTagsLink and getIntro check the same way.
     */
    public String getWebsiteName(int lIndex, int wIndex) {

        JSONArray jArray = getWebsites(lIndex);
        if (jArray != null && wIndex >= 0 && wIndex < jArray.length()) {

            JSONObject jObject = jArray.optJSONObject(wIndex);
            return jObject.optString("name");
        }
        return null;
    }

    public String getTagsLink(int lIndex, int wIndex) {

        JSONArray jArray = getWebsites(lIndex);
        if (jArray != null && wIndex >= 0 && wIndex < jArray.length()) {
            JSONObject jObject = jArray.optJSONObject(wIndex);
            return jObject.optString("tagsJlink");
        }
        return null;
    }

    /**
     * Getters that take a site name return null for an unknown site and "" for a known site
     * lacking the key.
     */
    public String getIndexLink(String name) {
        JSONObject jObj = findWebsite(name);
        if (jObj != null) {

            return jObj.optString("indexJlink");
        }
        return null;
    }

    /**
     * The home page index (a CategoryList) of the website.
     */
    public String getIndexUrl(String name) {
        JSONObject jObj = findWebsite(name);
        if (jObj != null) {

            return jObj.optString("recommendJlink");
        }
        return null;
    }

    public String getUpdateLinkBase(String name) {
        JSONObject jObj = findWebsite(name);
        if (jObj != null) {

            return jObj.optString("updateJlinkBase");
        }
        return null;
    }

    public String getIntro(int lIndex, int wIndex) {

        JSONArray jArray = getWebsites(lIndex);
        if (jArray != null && wIndex >= 0 && wIndex < jArray.length()) {

            JSONObject jObject = jArray.optJSONObject(wIndex);
            return jObject.optString("intro");
        }
        return null;
    }

    /**
     * Always false for the pro version. Otherwise it is true only when the site's "locked" equals
     * "Yes" ignoring case, and false for bad indexes.
     */
    public boolean isLocked(int lIndex, int wIndex) {
        if (!AppUtils.isProVersion()) {

            JSONArray jArray = getWebsites(lIndex);
            if (jArray != null && wIndex >= 0 && wIndex < jArray.length()) {

                JSONObject jObject = jArray.optJSONObject(wIndex);
                return jObject.optString("locked").equalsIgnoreCase("Yes");
            }
        }

        return false;
    }

    public String getCoverRef(String name) {
        JSONObject jObj = findWebsite(name);
        if (jObj != null) {

            return jObj.optString("coverRef");
        }
        return null;
    }

    public String getVersion(String name) {
        JSONObject jObj = findWebsite(name);
        if (jObj != null) {

            return jObj.optString("version");
        }
        return null;
    }

    public int getSourceCount() {

        if (sources != null) {

            return sources.length();
        }

        return 0;
    }

    /**
     * Returns 0 for an out-of-range group index or a group without "websites".
     */
    public int getWebsiteCount(int lIndex) {

        JSONArray iArray = getWebsites(lIndex);
        if (iArray != null) {

            return iArray.length();
        }

        return 0;
    }

    /**
     * Sums getWebsiteCount over the groups; groups of 3 and 2 sites give 5.
     */
    public int getTotalWebsiteCount() {

        int iCount = 0;
        int i = 0;
        while (true) {

            int n = getSourceCount();
            if (i >= n) {

                return iCount;
            }

            iCount += getWebsiteCount(i);
            i += 1;
        }
    }

    // flat list positions: each language takes one header row followed by its websites
    public ArrayList<Integer> getLanguageStartIndexes() {

        // Each header comes after the previous group's header and sites; groups of 3 and 2 sites
        // give [0, 4].
        ArrayList<Integer> iResult = new ArrayList<Integer>();
        int index = 0;

        for (int i = 0; i < getSourceCount(); i++) {

            iResult.add(index);
            index += (getWebsiteCount(i) + 1);
        }

        return iResult;
    }

    // position of the website in the same flat list, 0 if not found
    public int indexOfWebsite(String site) {

        // Carries the header offset through the groups: with groups of 3 and 2 sites, the second
        // site of the second group sits at 4 + (1 + 1) = 6. A not-found 0 is the same value as the
        // first header's position.
        int iIndex = 0;

        if (sources != null) {

            for (int i = 0; i < sources.length(); i++) {

                JSONArray iArray = getWebsites(i);
                int n = iArray.length();
                for (int j = 0; j < n; j++) {

                    JSONObject iObject = iArray.optJSONObject(j);

                    if (iObject.optString("name").equalsIgnoreCase(site)) {

                        return iIndex + (j + 1);
                    }
                }

                iIndex += (n + 1);
            }
        }
        return 0;
    }

    /**
     * Returns null without a config but "" for a config lacking the key; getKeywordsLink behaves
     * the same way.
     */
    public String getLicensedLink() {

        if (config != null) {

            return config.optString("lisensedJlink");
        }

        return null;
    }

    public String getKeywordsLink() {

        if (config != null) {

            return config.optString("keywordsJlink");
        }

        return null;
    }

    /**
     * Unlike the link getters, this returns "" rather than null when there is no config.
     */
    public String getWebsite() {

        if (config != null) {

            return config.optString("website");
        }

        return "";
    }

    /**
     * Uses the config's "userAgent" when it is non-empty; otherwise, and also when config is
     * missing, uses the built-in desktop browser string.
     */
    public String getUserAgent() {
        String cc = "Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/33.0.1750.154 Safari/537.36";
        String agent = null;
        if (config != null) {
            agent = config.optString("userAgent");
        }

        if (agent == null || agent.length() == 0) {
            agent = cc;
        }

        return agent;
    }

    /**
     * Does nothing without a config. Otherwise it stores the whole config JSON text through
     * StorageHelper.saveIndexString with SharedApplication.activeEntryUrl, including any dates and
     * tags set on sites.
     */
    public void save(Context context) {

        if (config != null) {
            StorageHelper.saveIndexString(context, SharedApplication.activeEntryUrl, config.toString());
        }
    }

    /**
     * Carries per-site state from an older config into this one. For each old site with a non-zero
     * "websiteUpdateDate" or a non-empty "websiteFavoritTags", that value is set on the site of
     * the same name here, ignoring case. The setters skip sites missing from this config, and the
     * old values overwrite any already here.
     */
    public void merge(SourceConfig oldConfig) {

        JSONArray sArray;
        JSONObject wObject;
        JSONArray iArray;

        // Nothing is copied if either config lacks its source array.
        if (sources != null && oldConfig.sources != null) {
            for (int i = 0; i < oldConfig.sources.length(); i++) {
                sArray = oldConfig.getWebsites(i);
                for (int j = 0; j < sArray.length(); j++) {
                    wObject = sArray.optJSONObject(j);
                    String wName = wObject.optString("name");
                    long wUpdateDate = wObject.optLong("websiteUpdateDate");
                    iArray = wObject.optJSONArray("websiteFavoritTags");

                    if (wUpdateDate != 0) {
                        setWebsiteUpdateDate(wName, wUpdateDate);
                    }
                    if (iArray != null && iArray.length() > 0) {
                        setWebsiteFavoritTags(wName, iArray);
                    }
                }
            }
        }
    }

    /**
     * The ad settings return "" both when config is missing and when the key is absent.
     */
    public String getFullAd1() {

        if (config != null) {

            return config.optString("fullAd1");
        }

        return "";
    }

    public String getFullAd2() {

        if (config != null) {

            return config.optString("fullAd2");
        }

        return "";
    }

    public String getBannerAdId() {

        if (config != null) {

            return config.optString("bannerAdId");
        }

        return "";
    }

    public String getBannerType() {

        if (config != null) {

            return config.optString("bannerType");
        }

        return "";
    }
}
