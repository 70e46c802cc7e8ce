/*
 * Gson type token that keeps the generic ArrayList<HistoryEntry> type for deserialization.
 */
package com.brabevik.library;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class HistoryListType extends TypeToken<ArrayList<HistoryEntry>> {
}
