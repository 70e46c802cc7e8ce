package com.heyzap.sdk.ads;

/**
 * A banner's size: width and height in density-independent pixels, or
 * ViewGroup.LayoutParams.MATCH_PARENT or WRAP_CONTENT.
 */
public class AdSizeSpec {
    /**
     * Either value may be a LayoutParams constant, which is negative, rather than a size.
     */
    private final int width;
    private final int height;

    public AdSizeSpec(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
