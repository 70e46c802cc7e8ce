/*
 * Retries a page load when tapped: if the image view still has its image id and URL, it restarts
 * loadPage with its stored arguments, hides the message and retry button, and shows the loading
 * circle.
 */
package com.brabevik.ireader;

import android.view.View;

class ResetImageClickListener implements View.OnClickListener {
    final ManhuaGestureImageRL imageView;

    ResetImageClickListener(ManhuaGestureImageRL imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        if (imageView.imageId != null && imageView.imageUrl != null) {
            imageView.showLoading(false);
            imageView.loadPage(imageView.chapterIndex, imageView.pageNumber, imageView.imageId, imageView.imageUrl, imageView.backupUrl, imageView.doublePage, true);
            imageView.messageView.setVisibility(View.INVISIBLE);
            imageView.retryButton.setVisibility(View.INVISIBLE);
            imageView.retryButton.setImageBitmap(null);
            imageView.loadingCircle.setVisibility(View.VISIBLE);
        }
    }
}
