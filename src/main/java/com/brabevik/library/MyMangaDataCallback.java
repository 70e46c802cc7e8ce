/*
 * Decodes the JSON bytes Parse returns into a Favorite list, which replaces FavoriteStore's
 * contents only when it is non-empty. After a fetch without error, whether the list is empty or
 * not, it sends a local "updateMyManga" broadcast through the app context so listeners can
 * refresh. A ParseException skips both steps.
 */
package com.brabevik.library;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.brabevik.imanga.SharedApplication;
import com.parse.GetDataCallback;
import com.parse.ParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;

final class MyMangaDataCallback implements GetDataCallback {

    @Override
    public void done(byte[] jsonBytes, ParseException e) {
        if (e == null) {
            String json = new String(jsonBytes);
            Type type = new MyMangaTypeToken().getType();
            ArrayList<Favorite> favorites = new Gson().fromJson(json, type);

            if (favorites.size() > 0) {
                FavoriteStore.replaceAll(favorites);
            }

            Intent intent = new Intent("updateMyManga");
            LocalBroadcastManager.getInstance(SharedApplication.appContext).sendBroadcast(intent);
        }
    }
}
