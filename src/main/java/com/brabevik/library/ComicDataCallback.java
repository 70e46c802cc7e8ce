package com.brabevik.library;

import com.a.a.j;
import com.parse.GetDataCallback;
import com.parse.ParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;

final class ComicDataCallback implements GetDataCallback {

    @Override
    public void done(byte[] jsonBytes, ParseException e) {
        if (e == null) {
            String json = new String(jsonBytes);
            Type type = new ComicTypeToken().b();
            ArrayList<MangaDetail> comics = new j().a(json, type);

            if (comics.size() > 0) {
                DownloadManager.setMangas(comics);
            }
        }
    }
}
