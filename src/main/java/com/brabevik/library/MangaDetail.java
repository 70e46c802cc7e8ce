/*
 * Adds a chapter list to a Favorite and answers questions about its chapters' download state as a
 * whole. Every member reaches the list through getChapters, which swaps a null field for an empty
 * list before use. Chapters are sorted by their order field through ChapterComparator.
 */
package com.brabevik.library;

import java.util.ArrayList;
import java.util.Collections;

public class MangaDetail extends Favorite {
    private static final long serialVersionUID = 2572066959423265882L;

    ArrayList<Chapter> chapters = new ArrayList<Chapter>();

    public MangaDetail(String title, String url, String image, String newestChapter, String updateTime, String author, String description, Boolean authorized, String linkKey) {
        super(title, url, image, newestChapter, updateTime, author, description, authorized, linkKey);
    }

    public ArrayList<Chapter> getChapters() {
        if (chapters == null)
            chapters = new ArrayList<Chapter>();
        return chapters;
    }

    public void sortChapters() {
        Collections.sort(getChapters(), new ChapterComparator(this));
    }


    /**
     * Index 0 holds the downloaded pages and index 1 the total pages, summed over all chapters.
     * For example, chapters at 10 of 20 and 5 of 5 give {15, 25}.
     */
    public int[] getPageCounts() {
        int[] counts = new int[]{0, 0};

        for (int index = 0; index < getChapters().size(); index++) {
            // Reading the field directly is safe here, because the loop condition has already
            // called getChapters.
            Chapter chapter = chapters.get(index);
            counts[1] += chapter.totalPages;
            counts[0] += chapter.downloadedPages;
        }

        return counts;
    }


    /**
     * True when each chapter is either downloaded or finished; a manga with no chapters counts as
     * ready.
     */
    public boolean hasAllChaptersReady() {
        for (Chapter chapter : getChapters()) {
            if (!(chapter.isDownloaded() || chapter.isFinished()))
                return false;
        }

        return true;
    }

    /**
     * Stricter than hasAllChaptersReady: every chapter must be finished. An empty list gives true.
     */
    public boolean allChaptersFinished() {
        for (Chapter chapter : getChapters()) {
            if (!chapter.isFinished())
                return false;
        }

        return true;
    }

    /**
     * Removes chapters whose refUrl matches any of the given URLs; chapters with a null refUrl are
     * kept. Matches are collected first, because removing inside the for-each loop would throw.
     */
    public void removeChapters(ArrayList<String> refUrls) {
        ArrayList<Chapter> deletedChapters = new ArrayList<Chapter>();
        for (Chapter chapter : getChapters()) {
            for (String refUrl : refUrls) {
                if(chapter.refUrl != null && refUrl.equals(chapter.refUrl)) {
                    deletedChapters.add(chapter);
                }
            }
        }
        getChapters().removeAll(deletedChapters);
    }
}
