package com.brabevik.library;

/**
 * Second name of MangaDetail used by the download code; the arguments are MangaDetail's, in its
 * order.
 */
public class DownloadedManga extends MangaDetail {
    private static final long serialVersionUID = -6314982577310254411L;

    public DownloadedManga(String name, String author, String cover, String latest, String link, String rating, String ratingCount, boolean enabled, String websites) {
        super(name, author, cover, latest, link, rating, ratingCount, enabled, websites);
    }

    public String getMangaName() {
        return getTitle();
    }

    /**
     * Returns getKey(), so the website and the key are one value.
     */
    public String getWebsite() {
        return getKey();
    }
}
