/*
 * Keeps the recent items list in a static field. The list loads lazily from the local comics path,
 * and each new item triggers a background save through SaveRecentItemsTask, which reads the same
 * field.
 */
package com.brabevik.library;

import com.brabevik.imanga.SharedApplication;

import java.util.ArrayList;
import java.util.concurrent.Executors;

public class RecentItemStore {

    static ArrayList<RecentItem> recentItems = new ArrayList<RecentItem>();

    public static ArrayList<RecentItem> getRecentItems() {

        // Only an empty list triggers the disk load, and a stored list that is null or empty
        // leaves the current list in place.
        if(recentItems.size() == 0) {
            ArrayList<RecentItem> storedRecentItems = (ArrayList<RecentItem>) StorageHelper.loadObject(StorageHelper.getLocalComicsPath(SharedApplication.appContext));
            if (storedRecentItems != null && storedRecentItems.size() > 0) {
                recentItems = storedRecentItems;
            }
        }

        return recentItems;
    }

    public static void saveAsync() {
        // Each save runs on a new single-thread executor.
        Executors.newSingleThreadExecutor().execute(new SaveRecentItemsTask());
    }

    /**
     * Synchronized on the class, so concurrent adds cannot both pass the duplicate check. Items
     * with a null URL are ignored, and duplicates are found by URL alone.
     */
    public synchronized static void addRecentItem(RecentItem recentItem) {
        if( recentItem == null || recentItem.getUrl() == null) {
            return;
        }

        boolean exists = false;
        for(RecentItem item : getRecentItems()) {
            if(item.getUrl().equals(recentItem.getUrl())){
                exists = true;
                break;
            }
        }

        if(exists == false) {
            getRecentItems().add(recentItem);
            saveAsync();
        }
    }
}
