package com.brabevik.ireader;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.brabevik.library.StorageHelper;
import com.brabevik.imanga.SharedApplication;
import com.brabevik.util.StorageUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import java.io.File;

/**
 * Posted on the UI thread's handler once a page is shown; stores its image at the page path, then
 * updates the storage-low flag or the thumbnail depending on whether that worked.
 */
class BitmapSaveTask implements Runnable {
    final PageImageLoadListener owner;
    final Bitmap bitmap;

    BitmapSaveTask(PageImageLoadListener owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        boolean success = false;
        // A file already held in the image cache under this key is moved into place instead of
        // encoding the bitmap again.
        File renameFile = DiskCacheUtils.findInCache(owner.cacheKey, ImageLoader.getInstance().getDiskCache());
        if (renameFile != null) {
            success = renameFile.renameTo(new File(owner.pagePath));
            Toast.makeText(owner.reader, "failed" + owner.pageIndex, Toast.LENGTH_SHORT);
        }
        // A file that cannot be moved (or none in the cache) is encoded from the bitmap.
        if (!success) {
            success = ManhuaGestureImageRL.saveBitmapAsJpeg(bitmap, owner.pagePath);
        }
        // Free space is checked only after a failed save, and the toast is raised once per reader;
        // the flag clears again once space is above 5 MB.
        if (!success) {
            long availableMegabytes = StorageUtils.getAvailableMegabytes(StorageHelper.getStoragePath(SharedApplication.appContext));
            if (availableMegabytes < 5) {
                MangaReader.storageLow = true;
                if (!owner.reader.storageToastShown) {
                    owner.reader.runOnUiThread(new ToastTask(this));
                    owner.reader.storageToastShown = true;
                }
            } else {
                MangaReader.storageLow = false;
            }
        } else {
            // The thumbnail is refreshed only while its view is on screen.
            if (owner.reader.thumbnailView != null && owner.reader.thumbnailView.isShown()) {
                owner.reader.updateThumbnail(owner.pageIndex, owner.pagePath);
            }
        }
    }
}
