/*
 * Serializable record of a recently opened item: its URL, title, cover and timestamp.
 */
package com.brabevik.library;

import java.io.Serializable;

public class RecentItem implements Serializable{
    private static final long serialVersionUID = 83533464817816250L;
    String url;
    String title;
    String cover;
    long timestamp;

    public RecentItem(String url, String title, String cover, long timestamp) {
        this.url = url;
        this.title = title;
        this.cover = cover;
        this.timestamp = timestamp;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the text after the last slash of the URL; for example, "a/b/c.zip" gives "c.zip". A
     * null URL, a URL without a slash, or one ending in a slash gives "".
     */
    public String getFileName() {
        String fileName = "";
        if (getUrl() != null) {
            int pos = getUrl().lastIndexOf("/");
            if (pos != -1)
                fileName = getUrl().substring(pos + 1);
        }
        return fileName;
    }
}
