package com.brabevik.ireader;

import android.graphics.Bitmap;
import android.view.View;

import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.MaterialIcons;

import java.io.File;

/**
 * Receives load outcomes for one page; holds the position to choose the split half and the file
 * where the download is kept.
 */
class ScrollPageLoadListener implements com.e.a.b.f.a_2 {

    final PageAdapter adapter;
    final PageViewHolder holder;
    final String url;
    final int position;
    final File targetFile;

    ScrollPageLoadListener(final PageAdapter pageAdapter, final PageViewHolder pageHolder, final String pageUrl, final int pagePosition, final File extractTarget) {
        adapter = pageAdapter;
        holder = pageHolder;
        url = pageUrl;
        position = pagePosition;
        targetFile = extractTarget;
    }

    @Override
    public void b(String imageUri, View view) {

    }

    @Override
    public void a(String imageUri, View view, com.e.a.b.a.b_2 failReason) {
        holder.loadingView.setVisibility(View.GONE);
        // A failed load replaces the image with a large close icon and hides the spinner.
        holder.photoView.setImageDrawable(new IconDrawable(adapter.context, MaterialIcons.md_close).colorRes(R.color.page_error_icon).sizeDp(150));
    }

    @Override
    public void a(String imageUri, final View view, final Bitmap loadedImage) {
        holder.loadingView.setVisibility(View.GONE);

        // Display is posted to the adapter's handler so cropping and layout run as a separate task
        // after this callback.
        adapter.handler.post(new PageDisplayTask(this, imageUri, loadedImage));
    }

    @Override
    public void a(String s, View view) {
    }
}
