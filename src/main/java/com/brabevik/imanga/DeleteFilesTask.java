/*
 * Deletes the image files of each selected chapter, running on the executor started by
 * ClearDownloadsCallback. For each selected chapter it reads the stored page index. For each page
 * number it builds the page image path and its thumbnail path and deletes both. When finished it
 * posts DeleteFinishedTask to the UI thread.
 */
package com.brabevik.imanga;

import java.io.File;

import com.brabevik.json.PageList;
import com.brabevik.library.Chapter;
import com.brabevik.library.StorageHelper;

class DeleteFilesTask implements Runnable {

    final ClearDownloadsCallback receiver;
    final com.afollestad.materialdialogs.MaterialDialog dialog;

    DeleteFilesTask(ClearDownloadsCallback receiver, com.afollestad.materialdialogs.MaterialDialog dialog) {
        this.receiver = receiver;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        for (Integer i : receiver.activity.selected) {
            // Each selected entry is a position in the comic's chapter list.
            Chapter ch = receiver.activity.comic.getChapters().get(i);
            String index = StorageHelper.readIndex(receiver.activity.getApplicationContext(), ch.getIndexUrl());
            PageList pl = new PageList(index);
            for (int y = 0; y < pl.getCount(); y++) {
                String link = StorageHelper.getPageFileName(ch.getName(), String.valueOf(y));
                String pic = StorageHelper.getComicFilePath(receiver.activity.comic.getKey(),
                        receiver.activity.comic.getTitle(), link, receiver.activity.getApplicationContext());
                // The thumbnail path is the page path with ".jpg" replaced by "_t.jpg", so a path
                // ending "page.jpg" becomes "page_t.jpg". replace() changes every ".jpg" in the
                // path.
                String pt = pic.replace(".jpg", "_t.jpg");
                File picFile = new File(pic);
                File thumbFile = new File(pt);
                StorageHelper.deleteFile(picFile);
                StorageHelper.deleteFile(thumbFile);
            }
        }

        // This code runs off the main thread, so the dialog and list updates go through
        // runOnUiThread.
        receiver.activity.runOnUiThread(new DeleteFinishedTask(this));
    }
}
