/*
 * Parse hands over raw JSON bytes; the MangaDetail list decoded from them goes to
 * DownloadManager.setMangas only when it is non-empty, so a fetch error or an empty array keeps
 * the current list.
 */
package com.brabevik.library;

import com.google.gson.Gson;
import com.parse.GetDataCallback;
import com.parse.ParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;

final class ComicDataCallback implements GetDataCallback {

    @Override
    public void done(byte[] jsonBytes, ParseException e) {
        if (e == null) {
            String json = new String(jsonBytes);
            Type type = new ComicTypeToken().getType();
            ArrayList<MangaDetail> comics = new Gson().fromJson(json, type);

            if (comics.size() > 0) {
                DownloadManager.setMangas(comics);
            }
        }
    }
}
