/*
 * Writes a snapshot of the download list to disk, then clears DownloadManager.dirty.
 */
package com.brabevik.library;

import com.brabevik.imanga.SharedApplication;

import java.util.ArrayList;

final class SaveMangasTask implements Runnable {
    final ArrayList mangas;

    SaveMangasTask(ArrayList mangas) {
        this.mangas = mangas;
    }

    @Override
    public void run() {
        // Skips the save when any entry lacks a title. An empty snapshot is written only after
        // clearMangas has set dirty, so an empty list does not replace the stored one otherwise.
        if (!DownloadManager.allMangasValid() || (!DownloadManager.dirty && mangas.size() == 0))
            return;
        StorageHelper.saveObject(this.mangas, StorageHelper.getDlComicsPath(SharedApplication.appContext));
        DownloadManager.dirty = false;
    }
}
