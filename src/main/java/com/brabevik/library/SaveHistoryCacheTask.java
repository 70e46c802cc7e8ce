/*
 * Writes the history JSON to its cache file on a background thread, and writes nothing when the
 * text is null or empty.
 */
package com.brabevik.library;

import android.text.TextUtils;

import com.brabevik.imanga.SharedApplication;

final class SaveHistoryCacheTask implements Runnable {
    final String content;

    SaveHistoryCacheTask(String content) {
        this.content = content;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(this.content))
            StorageHelper.writeStringToFile(this.content, StorageHelper.getCacheHisComicsPath(SharedApplication.appContext));
    }
}
