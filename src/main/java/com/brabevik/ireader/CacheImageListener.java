package com.brabevik.ireader;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Stores a loaded bitmap on the page. In double-page mode a landscape image is cut to one half.
 */
class CacheImageListener implements com.e.a.b.f.a_2 {
final ManhuaGestureImageRL page;
final String url;

CacheImageListener(ManhuaGestureImageRL page, String url) {
	this.page = page;
	this.url = url;
}
@Override
public void b(String arg0, View arg1) {

}

@Override
public void a(String arg0, View arg1,Bitmap arg2) {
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
public void a(String arg0, View arg1) {

}

@Override
public void a(String arg0, View arg1, com.e.a.b.a.b_2 arg2) {
	page.uiHandler.sendEmptyMessage(-1);
}

}
