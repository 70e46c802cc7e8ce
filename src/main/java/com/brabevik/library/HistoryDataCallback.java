package com.brabevik.library;

import com.a.a.j;
import com.parse.GetDataCallback;
import com.parse.ParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;

final class HistoryDataCallback implements GetDataCallback {

    @Override
    public void done(byte[] jsonBytes, ParseException e) {
        if (e == null) {
            String json = new String(jsonBytes);
            Type type = new HistoryListType().b();
            ArrayList<HistoryEntry> entries = new j().a(json, type);

            if (entries.size() > 0) {
                HistoryStore.replaceAll(entries);
            }
        }
    }
}
