package com.brabevik.ireader;

import java.util.ArrayList;

/**
 * One page of a chapter: its place in the chapter, the image's url (or file) and the referer it is fetched with.
 */
class PageItem {
    /**
     * order is given by the caller and is not tied to the page's index in Pages.
     */
    int order;
    String url;
    String ref;

    PageItem(int order, String url, String ref) {
        this.order = order;
        this.url = url;
        this.ref = ref;
    }

    /** The pages of a chapter. */
    static class Pages extends ArrayList<PageItem> {
        int count() {
            return size();
        }
    }
}
