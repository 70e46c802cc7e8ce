package com.brabevik.library;

/**
 * Manga and chapter index of the chapter being downloaded; -1, -1 when idle.
 */
public class DownloadPosition {
    /**
     * Check for -1 before either value is used as an index.
     */
    public int mangaIndex = -1;
    public int chapterIndex = -1;
}
