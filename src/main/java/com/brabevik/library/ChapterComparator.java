/*
 * Sorts Chapter objects in ascending order of their order field, by subtracting one order from the
 * other. For example, orders 3 and 5 give -2, so chapter 3 comes first.
 */
package com.brabevik.library;

import java.util.Comparator;

class ChapterComparator implements Comparator {
    final MangaDetail manga;

    ChapterComparator(MangaDetail manga) {
        this.manga = manga;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareChapters((Chapter) lhs, (Chapter) rhs);
    }

    public int compareChapters(Chapter chapter1, Chapter chapter2) {
        return chapter1.order - chapter2.order;
    }
}
