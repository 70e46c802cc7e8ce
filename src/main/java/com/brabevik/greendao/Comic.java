package com.brabevik.greendao;

/**
 * One manga row of a website's database. The public fields are not stored: the search and the
 * related list fill them in for display.
 */
public class Comic {
    /**
     * Stored columns, in the order of ComicDao.Properties; id stays null until the row is
     * inserted.
     */
    Long id;
    String name;
    String author;
    String cover;
    String latest;
    String jlink;
    String genres;
    int rating;
    boolean isOn;

    /**
     * These are not columns: ComicDao neither binds nor reads them.
     */
    public String website, websites, siteKey, source, label;

    public Comic(Long id, String name, String author, String cover, String latest, String jlink, String genres, int rating, boolean isOn) {
        this.id = id;
        this.name = name;
        this.author = author;
        this.cover = cover;
        this.latest = latest;
        this.jlink = jlink;
        this.genres = genres;
        this.rating = rating;
        this.isOn = isOn;
    }

    public String getName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }

    public String getCover() {
        return cover;
    }

    public String getLatest() {
        return latest;
    }

    public String getLink() {
        return jlink;
    }

    public boolean isOn() {
        return isOn;
    }
}
