package com.brabevik.library;

import java.util.ArrayList;

/**
 * Typed subclass that holds the generic list type ArrayList<HistoryEntry>.
 */
final class ChapterListType extends com.a.a.d.a_2<ArrayList<HistoryEntry>> {
}
