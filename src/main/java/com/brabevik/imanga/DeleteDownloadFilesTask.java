/*
 * Runs as a background job that deletes the whole folder of each selected downloaded manga, found
 * by website and manga name, and then hands the UI work to DeleteDownloadDoneRunnable through
 * runOnUiThread.
 */
package com.brabevik.imanga;

import android.app.Activity;

import com.brabevik.library.DownloadManager;
import com.brabevik.library.DownloadedManga;
import com.brabevik.library.StorageHelper;

import java.io.File;

class DeleteDownloadFilesTask implements Runnable {
    final DeleteAllDownloadsCallback parent;
    final com.afollestad.materialdialogs.MaterialDialog dialog;
    // Taken on the UI thread: the fragment has no activity once it is detached while this runs.
    final Activity activity;
    
    DeleteDownloadFilesTask(DeleteAllDownloadsCallback parent, com.afollestad.materialdialogs.MaterialDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
        this.activity = parent.fragment.getActivity();
    }

    @Override
    public void run() {
        // Selected indexes are positions in DownloadManager's manga list, and the selection stays
        // in place until the done runnable clears it.
        for(Integer index : parent.fragment.selectedIndexes)
        {
            DownloadedManga manga = (DownloadedManga) DownloadManager.getMangas().get(index);
            File dir = new File(StorageHelper.getComicDir(manga.getWebsite(), manga.getMangaName(), activity.getApplicationContext()));
            StorageHelper.deleteRecursively(dir);
        }
        
        // UI updates
        activity.runOnUiThread(new DeleteDownloadDoneRunnable(this));
    }
}
