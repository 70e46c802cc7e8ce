/*
 * Image-loader listener for a page. On completion it stores the bitmap in the page, cutting a
 * landscape image to one half in double-page mode, writes the full bitmap to path as a JPEG, and
 * sends -1 to the page's UI handler. On failure it sends -1 without setting pageBitmap.
 */
package com.brabevik.ireader;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class CacheImageListener implements ImageLoadingListener {
final ManhuaGestureImageRL page;
final String path;

CacheImageListener(ManhuaGestureImageRL page, String path) {
	this.page = page;
	this.path = path;
}
@Override
public void onLoadingCancelled(String imageUri, View view) {

}

@Override
public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	if (loadedImage != null && page.doublePage && page.isLandscape(loadedImage)) {
		page.pageBitmap = ManhuaGestureImageRL.cropHalf(!page.rightHalfFirst, loadedImage);
	} else {
		page.pageBitmap = loadedImage;
	}

	ManhuaGestureImageRL.saveBitmapAsJpeg(loadedImage, path);
	page.uiHandler.sendEmptyMessage(-1);
	if (loadedImage != null && page.doublePage && page.isLandscape(loadedImage)) {
		// The full landscape bitmap is recycled only after saveBitmapAsJpeg has used it.
		loadedImage.recycle();
	}
}

@Override
public void onLoadingStarted(String imageUri, View view) {

}

@Override
public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	page.uiHandler.sendEmptyMessage(-1);
}

}
