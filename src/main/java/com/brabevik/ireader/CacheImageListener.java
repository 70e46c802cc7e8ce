package com.brabevik.ireader;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Stores a loaded bitmap on the page. In double-page mode a landscape image is cut to one half.
 */
class CacheImageListener implements ImageLoadingListener {
final ManhuaGestureImageRL page;
final String url;

CacheImageListener(ManhuaGestureImageRL page, String url) {
	this.page = page;
	this.url = url;
}
@Override
public void onLoadingCancelled(String arg0, View arg1) {

}

@Override
public void onLoadingComplete(String arg0, View arg1,Bitmap arg2) {
	if (arg2 != null && page.doublePage && page.isLandscape(arg2)) {
		page.pageBitmap = ManhuaGestureImageRL.cropHalf(!page.rightHalfFirst, arg2);
	} else {
		page.pageBitmap = arg2;
	}

	// The uncropped bitmap is saved, so the cached file always holds the full image.
	ManhuaGestureImageRL.saveBitmapAsJpeg(arg2, url);
	page.uiHandler.sendEmptyMessage(-1);
	// Recycled only after saving, and only when a cropped copy replaced it on the page.
	if (arg2 != null && page.doublePage && page.isLandscape(arg2)) {
		arg2.recycle();
	}
}

@Override
public void onLoadingStarted(String arg0, View arg1) {

}

@Override
public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
	page.uiHandler.sendEmptyMessage(-1);
}

}
