package com.brabevik.library;

import java.util.ArrayList;

/**
 * Typed subclass that holds the generic list type ArrayList<HistoryEntry>.
 */
final class HistoryListType extends com.a.a.d.a_2<ArrayList<HistoryEntry>> {
}
