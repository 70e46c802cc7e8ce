package com.heyzap.sdk.ads;

import android.view.ViewGroup;

/**
 * Per-request display options of a banner: a size the publisher asks for, else the full width at
 * the standard banner height.
 */
public class AdConfig {
    /**
     * Full width at wrap-content height, shared by every AdConfig.
     */
    private static final AdSizeSpec DEFAULT_SIZE = new AdSizeSpec(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    private final AdSizeSpec customSize;

    public AdConfig() {
        // No custom size, so getBannerSize gives DEFAULT_SIZE.
        this(null);
    }

    public AdConfig(AdSizeSpec customSize) {
        this.customSize = customSize;
    }

    public AdSizeSpec getCustomSize() {
        return customSize;
    }

    public AdSizeSpec getDefaultSize() {
        return DEFAULT_SIZE;
    }

    /**
     * The size the banner is made in.
     */
    public AdSizeSpec getBannerSize() {
        // A custom size replaces both width and height.
        return customSize != null ? customSize : DEFAULT_SIZE;
    }
}
