/*
 * Forwards image-loader progress to the page's UI handler as a whole percentage. For example, 300
 * of 1200 sends 25.
 */
package com.brabevik.ireader;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

class ImageProgressListener implements ImageLoadingProgressListener {
	final ManhuaGestureImageRL page;

	ImageProgressListener(ManhuaGestureImageRL page) {
		this.page = page;
	}

	@Override
	public void onProgressUpdate(String paramString, View paramView,
			int current, int total) {
		float pr = (float)current / total * 100;
		// The cast truncates, so 99.9 percent sends 99.
		page.uiHandler.sendEmptyMessage((int) pr);
	}

}
