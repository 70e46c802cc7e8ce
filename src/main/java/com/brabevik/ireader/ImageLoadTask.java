/*
 * Shows a downloaded page in the holder's large-image view: it builds the stored file path for the
 * page from the chapter name and page number, applies the given layout params, loads the file as
 * an image source, and swaps the large view in for the photo view.
 */
package com.brabevik.ireader;

import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import com.brabevik.library.StorageHelper;

import java.io.File;

class ImageLoadTask implements Runnable {
    final MangaReader reader;
    final int pageNumber;
    final PageViewHolder holder;
    final FrameLayout.LayoutParams layoutParams;

    ImageLoadTask(MangaReader reader, int pageNumber, PageViewHolder holder, FrameLayout.LayoutParams layoutParams) {
        this.reader = reader;
        this.pageNumber = pageNumber;
        this.holder = holder;
        this.layoutParams = layoutParams;
    }

    @Override
    public void run() {
        String pageFilename = StorageHelper.getPageFileName(reader.chapterName, String.valueOf(pageNumber));
        String path = StorageHelper.getComicFilePath(MangaReader.comicSource, MangaReader.comicId, pageFilename, reader);
        holder.largeImageView.setLayoutParams(layoutParams);
        holder.largeImageView.setImage(com.davemorrissey.labs.subscaleview.ImageSource.uri(Uri.fromFile(new File(path))));
        holder.largeImageView.setVisibility(View.VISIBLE);
        // Only one of the two views stays visible, so they do not overlap in the frame.
        holder.photoView.setVisibility(View.GONE);
    }
}
