/*
 * Subclassing TypeToken keeps the ArrayList<Favorite> type argument available for Gson's typed
 * decoding.
 */
package com.brabevik.library;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class MyMangaTypeToken extends TypeToken<ArrayList<Favorite>> {
}
