package com.brabevik.ireader;

/**
 * Told the page that the pager shows.
 */
public interface PageChangeCallback {
    /**
     * Called with the pager position of the newly shown page.
     */
    void onPageSelected(int position);
}
