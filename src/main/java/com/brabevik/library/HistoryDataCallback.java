/*
 * Parse hands over raw JSON bytes; the HistoryEntry list decoded from them replaces HistoryStore's
 * entries only when it is non-empty, so a fetch error or an empty array keeps what is stored.
 */
package com.brabevik.library;

import com.google.gson.Gson;
import com.parse.GetDataCallback;
import com.parse.ParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;

final class HistoryDataCallback implements GetDataCallback {

    @Override
    public void done(byte[] jsonBytes, ParseException e) {
        if (e == null) {
            String json = new String(jsonBytes);
            Type type = new HistoryListType().getType();
            ArrayList<HistoryEntry> entries = new Gson().fromJson(json, type);

            if (entries.size() > 0) {
                HistoryStore.replaceAll(entries);
            }
        }
    }
}
