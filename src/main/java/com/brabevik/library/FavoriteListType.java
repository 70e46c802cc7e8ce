package com.brabevik.library;

import java.util.ArrayList;

/**
 * Typed subclass that holds the generic list type ArrayList<Favorite>.
 */
final class FavoriteListType extends com.a.a.d.a_2<ArrayList<Favorite>> {
}
