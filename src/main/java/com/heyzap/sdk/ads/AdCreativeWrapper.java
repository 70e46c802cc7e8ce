/*
 * Wraps a house AdCreative for the publisher. Title and body are read from the creative on each
 * call, while icon and image are built once, in the constructor, from the creative's icon and
 * image JSON.
 */
package com.heyzap.sdk.ads;

import com.heyzap.house.model.AdCreative;

import org.json.JSONObject;

/**
 * A house native creative as the publisher reads it.
 */
public class AdCreativeWrapper {
    private final AdCreative creative;
    private final AdImage icon;
    private final AdImage image;

    AdCreativeWrapper(AdCreative creative) {
        this.creative = creative;
        JSONObject icon = creative.getIcon();
        JSONObject image = creative.getImage();
        // A missing width or height reads as 0 and a missing url as null. The creative's icon and
        // image objects must be non-null, or the constructor throws.
        this.icon = new AdCreativeInfo(this, icon.optInt("width"), icon.optString("url", null), icon.optInt("height"));
        this.image = new AdCreativeDetail(this, image.optInt("width"), image.optString("url", null), image.optInt("height"));
    }

    public String getTitle() {
        return creative.getTitle();
    }

    public String getBody() {
        return creative.getBody();
    }

    public AdImage getIcon() {
        return icon;
    }

    public AdImage getImage() {
        return image;
    }
}
