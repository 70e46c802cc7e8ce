/*
 * Gson type token that keeps the generic ArrayList<MangaDetail> type for deserialization.
 */
package com.brabevik.library;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class MangaListType extends TypeToken<ArrayList<MangaDetail>> {
}
