package com.heyzap.house.model;

import com.heyzap.house.request.AdController;
import com.heyzap.internal.AdFormat;

import org.json.JSONObject;

/**
 * A house ad as the SDK's server sent it: an HTML interstitial, or the base of the other creative
 * types. Its content comes inline, so it is ready once fetched.
 */
public class Ad {
    /**
     * The creative type assumed when the server names none; ads of that type are built as a plain
     * Ad.
     */
    public static final String CREATIVE_TYPE = "static";

    /**
     * The source of the last house ads fetched, as the server names it.
     */
    public static String sourceName;

    private final String impressionId;
    private final String creativeType;
    private final String html;
    private final String clickUrl;
    private AdController adController;
    private AdFormat format;
    private String placement;

    public Ad(JSONObject json) {
        this.impressionId = json.optString("impression_id");
        this.creativeType = json.optString("creative_type", CREATIVE_TYPE);
        // html and click_url stay null when absent, while a missing impression_id becomes an empty
        // string.
        this.html = json.optString("html", null);
        this.clickUrl = json.optString("click_url", null);
    }

    /**
     * The ad of the server's answer, by its creative type.
     */
    public static Ad fromJson(JSONObject json) {
        String type = json.optString("creative_type", CREATIVE_TYPE);
        // Unknown creative types fall back to a plain Ad, which AdRequest accepts only for STATIC
        // requests.
        if (VideoAd.CREATIVE_TYPE.equals(type)) {
            return new VideoAd(json);
        } else if (AdCreative.CREATIVE_TYPE.equals(type)) {
            return new AdCreative(json);
        }
        return new Ad(json);
    }

    public String getImpressionId() {
        return impressionId;
    }

    public String getCreativeType() {
        return creativeType;
    }

    public String getHtml() {
        return html;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public Boolean isReady() {
        return true;
    }

    public void setAdController(AdController adController) {
        this.adController = adController;
    }

    public AdController getAdController() {
        return adController;
    }

    public void setFormat(AdFormat format) {
        this.format = format;
    }

    public AdFormat getFormat() {
        return format;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public String getPlacement() {
        return placement;
    }

    @Override
    public String toString() {
        return creativeType + " ad " + impressionId;
    }
}
