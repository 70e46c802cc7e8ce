/*
 * Writes the download list's JSON to the cache file on a background thread, and writes nothing
 * when the text is null or empty.
 */
package com.brabevik.library;

import android.text.TextUtils;

import com.brabevik.imanga.SharedApplication;

final class SaveDownloadListTask implements Runnable {
    final String content;

    SaveDownloadListTask(String content) {
        this.content = content;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(this.content))
            StorageHelper.writeStringToFile(this.content, StorageHelper.getCacheDlComicsPath(SharedApplication.appContext));
    }
}
