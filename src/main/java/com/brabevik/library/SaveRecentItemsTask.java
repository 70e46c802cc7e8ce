/*
 * Saves the live RecentItemStore list in two forms: as a serialized object at the local comics
 * path, and as JSON in the cache.
 */
package com.brabevik.library;

import android.text.TextUtils;

import com.brabevik.imanga.SharedApplication;

final class SaveRecentItemsTask implements Runnable {
    @Override
    public void run() {

        synchronized (this) {
            StorageHelper.saveObject(RecentItemStore.recentItems, StorageHelper.getLocalComicsPath(SharedApplication.appContext));
            String json = CloudSync.toJson(RecentItemStore.recentItems);
            // Empty JSON text is not written to the cache.
            if(!TextUtils.isEmpty(json))
                StorageHelper.writeStringToFile(json, StorageHelper.getCacheLocalComicsPath(SharedApplication.appContext));
        }

    }
}
