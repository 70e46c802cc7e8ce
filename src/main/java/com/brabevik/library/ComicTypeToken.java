/*
 * Subclassing TypeToken keeps the ArrayList<MangaDetail> type argument available for Gson's typed
 * decoding.
 */
package com.brabevik.library;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ComicTypeToken extends TypeToken<ArrayList<MangaDetail>> {
}
