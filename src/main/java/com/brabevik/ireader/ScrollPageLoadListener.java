/*
 * Receives ImageLoader's result for one page. On failure it hides the loading view and shows a
 * close icon in the photo view. On success it hides the loading view and posts a PageDisplayTask
 * to the adapter's handler.
 */
package com.brabevik.ireader;

import android.graphics.Bitmap;
import android.view.View;

import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.MaterialIcons;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;

class ScrollPageLoadListener implements ImageLoadingListener {

    final PageAdapter adapter;
    final PageViewHolder holder;
    /**
     * This is always the page's network URL, even when the load used the stored file.
     * PageDisplayTask uses it to tell the two cases apart.
     */
    final String url;
    final int position;
    /**
     * The storage path that a downloaded image is moved to.
     */
    final File targetFile;

    ScrollPageLoadListener(final PageAdapter pageAdapter, final PageViewHolder pageHolder, final String pageUrl, final int pagePosition, final File extractTarget) {
        adapter = pageAdapter;
        holder = pageHolder;
        url = pageUrl;
        position = pagePosition;
        targetFile = extractTarget;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        holder.loadingView.setVisibility(View.GONE);
        holder.photoView.setImageDrawable(new IconDrawable(adapter.context, MaterialIcons.md_close).colorRes(R.color.page_error_icon).sizeDp(150));
    }

    @Override
    public void onLoadingComplete(String imageUri, final View view, final Bitmap loadedImage) {
        holder.loadingView.setVisibility(View.GONE);

        adapter.handler.post(new PageDisplayTask(this, imageUri, loadedImage));
    }

    @Override
    public void onLoadingStarted(String s, View view) {
    }
}
