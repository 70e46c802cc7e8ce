package com.brabevik.library;

import com.a.a.j;
import com.parse.GetDataCallback;
import com.parse.ParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;

final class PageDataCallback implements GetDataCallback {

    @Override
    public void done(byte[] jsonBytes, ParseException e) {
        if (e == null) {
            String json = new String(jsonBytes);
            Type type = new PageTypeToken().b();
            ArrayList<HistoryEntry> pages = new j().a(json, type);

            if (pages.size() > 0) {
                HistoryStore.replaceAll(pages);
            }
        }
    }
}
