/*
 * Gson type token that keeps the generic ArrayList<RecentItem> type for deserialization.
 */
package com.brabevik.library;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class RecentItemListType extends TypeToken<ArrayList<RecentItem>> {
}
