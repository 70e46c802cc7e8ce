/*
 * Gson type token that keeps the generic ArrayList<Favorite> type for deserialization.
 */
package com.brabevik.library;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class FavoriteListType extends TypeToken<ArrayList<Favorite>> {
}
