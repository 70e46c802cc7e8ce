package com.heyzap.sdk.ads;

/**
 * An image of a native ad: its URL and size in pixels.
 */
public interface AdImage {
    /**
     * Width and height as the creative gives them.
     */
    int getWidth();

    int getHeight();

    String getUrl();
}
