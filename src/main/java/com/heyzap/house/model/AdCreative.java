/*
 * Native house ad that reads its title, body, icon and image from the server's JSON when
 * constructed and holds them in final fields for the publisher's layout.
 */
package com.heyzap.house.model;

import org.json.JSONObject;

/**
 * A house native creative: its texts and images ({"url", "width", "height"}) for the publisher to
 * lay out.
 */
public class AdCreative extends Ad {
    public static final String CREATIVE_TYPE = "native";

    private final String title;
    private final String body;
    private final JSONObject icon;
    private final JSONObject image;

    public AdCreative(JSONObject json) {
        super(json);
        // A missing title or body reads as an empty string.
        this.title = json.optString("title");
        this.body = json.optString("body");
        this.icon = image(json, "icon");
        this.image = image(json, "image");
    }

    /**
     * A missing or non-object field gives an empty JSONObject, so getIcon and getImage never
     * return null.
     */
    private static JSONObject image(JSONObject json, String name) {
        JSONObject image = json.optJSONObject(name);
        return image != null ? image : new JSONObject();
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public JSONObject getIcon() {
        return icon;
    }

    public JSONObject getImage() {
        return image;
    }
}
