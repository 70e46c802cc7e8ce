/*
 * Sorts Favorite entries, MangaDetail included, alphabetically by title, ignoring case; for
 * example, "apple" comes before "Banana".
 */
package com.brabevik.library;

import java.util.Comparator;

final class TitleComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByTitle((Favorite) lhs, (Favorite) rhs);
    }

    public int compareByTitle(Favorite manga1, Favorite manga2) {
        return manga1.getTitle().compareToIgnoreCase(manga2.getTitle());
    }
}
