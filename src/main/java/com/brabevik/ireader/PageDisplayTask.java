/*
 * Runs on the adapter's handler once a page image has loaded. In split mode it first crops the
 * bitmap to the half this position shows. It then sizes both page views to full width at the
 * image's aspect ratio and shows images under 4096 px tall in photoView. When the loaded URI is
 * the page's network URL and online-only mode is off, the file that ImageLoader's disk cache holds
 * for it is renamed to the page's storage path. Images 4096 px or taller are then shown from that
 * file in largeImageView.
 */
package com.brabevik.ireader;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import java.io.File;

class PageDisplayTask implements Runnable {

    final Bitmap bitmap;
    final String url;
    final ScrollPageLoadListener listener;

    PageDisplayTask(final ScrollPageLoadListener loadListener, final String displayImageUrl, final Bitmap image) {
        listener = loadListener;
        url = displayImageUrl;
        bitmap = image;
    }

    @Override
    public void run() {
        // The check is true only for network loads. A load from the stored path has a different
        // URI, so its file stays where it is.
        boolean currentPageCheck = listener.url.equals(url) && !MangaReader.onlineOnly;

        Bitmap editedBitmap = bitmap;

        if (MangaReader.splitPages) {
            // Odd positions pick the second half. For example, position 5 is the second item of
            // image 2.
            boolean secondrowCheck = listener.position % 2 != 0;
            editedBitmap = ManhuaGestureImageRL.cropHalf(secondrowCheck, bitmap);
        }

        // For example, a 1080-wide screen and a 1000x3000 bitmap give a height of 3240.
        int scaledHeight = listener.adapter.screenSize[0] * (editedBitmap.getHeight()) / editedBitmap.getWidth();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, scaledHeight);
        params.gravity = Gravity.CENTER;

        listener.holder.photoView.setLayoutParams(params);
        // Both views get the same size, so whichever one becomes visible keeps the same page
        // height.
        listener.holder.largeImageView.setLayoutParams(params);

        if (editedBitmap.getHeight()<4096) {
            listener.holder.photoView.setImageBitmap(editedBitmap);
            listener.holder.photoView.setVisibility(View.VISIBLE);
            listener.holder.largeImageView.setVisibility(View.GONE);
        }

        // Move the downloaded file from the image cache to the page's storage path
        if (currentPageCheck) {
            File cachedFile = DiskCacheUtils.findInCache(url, ImageLoader.getInstance().getDiskCache());
            if (cachedFile != null) {

                // renameTo moves the file, so the cache no longer holds it under the URL.
                cachedFile.renameTo(listener.targetFile);

                if (editedBitmap.getHeight() >= 4096) {
                    listener.holder.largeImageView.setImage(ImageSource.uri(Uri.fromFile(listener.targetFile)));
                    listener.holder.largeImageView.setVisibility(View.VISIBLE);
                    listener.holder.photoView.setVisibility(View.GONE);
                }
            }
        }
    }
}
