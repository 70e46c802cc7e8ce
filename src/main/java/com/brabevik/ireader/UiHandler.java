/*
 * Main-thread handler for a page's loading messages. A -1 with no pageBitmap shows the retry
 * button as an error and shows the message view, adding a network hint when offline. A -1 with a
 * bitmap puts it into the image view. Every -1 then hides the tiled view, removes the loading
 * views and clears pageBitmap. A non-negative value sets the loading circle's progress.
 */
package com.brabevik.ireader;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.brabevik.util.NetworkUtil;

class UiHandler extends Handler {
final ManhuaGestureImageRL page;
UiHandler(ManhuaGestureImageRL page) {
	this.page = page;
}
@Override
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public void handleMessage(Message msg) {
	// -1 signals that loading has finished; other non-negative values are progress percentages
	if (msg.what == -1) {
		if (page.pageBitmap == null) {
			if (page.retryButton != null) {
				page.retryButton.setImageResource(R.drawable.error);
				page.retryButton.setVisibility(View.VISIBLE);
			}
			if (page.messageView != null) {
				if (!NetworkUtil
						.isNetworkAvailable(page.context)) {
					// The text is set only when offline, so otherwise the message view keeps its
					// current text.
					page.messageView.setText(R.string.please_check_network);
				}
				page.messageView.setVisibility(View.VISIBLE);
			}
		} else {
			if (page.imageView != null) {
				page.imageView.setScaleType(ImageView.ScaleType.MATRIX);
				page.imageView.setImageBitmap(page.pageBitmap);
			}
		}
		if (page.imageView != null) {
			page.imageView.setVisibility(View.VISIBLE);

		}

		if (page.tiledView != null) {
			page.tiledView.setVisibility(View.GONE);
		}
		if (page.loadingView != null) {
			page.loadingView.setVisibility(View.GONE);
			if (page.loadingCircle != null) {
				page.loadingCircle.setVisibility(View.GONE);
			}
			page.removeView(page.loadingView);
			// Set to null so later progress messages skip the removed circle.
			page.loadingCircle = null;
		}
		if (page.loadingBar != null) {
			page.loadingBar.setVisibility(View.GONE);
			page.removeView(page.loadingBar);
		}
		// Cleared after use, so each -1 message needs a freshly set pageBitmap.
		page.pageBitmap = null;
	} else if (msg.what >= 0) {
		if (page.loadingCircle != null) {
			// For example, what 42 sets progress 0.42.
			page.loadingCircle.setProgress(((float) msg.what) / 100);
		}
	}
}

}
