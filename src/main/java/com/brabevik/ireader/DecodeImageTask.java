/*
 * Decodes a cached page file in RGB_565 and hands the result to the page, cutting a landscape
 * image to one half in double-page mode. Either way it then sends -1 to the page's UI handler.
 */
package com.brabevik.ireader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

class DecodeImageTask implements Runnable {
	final ManhuaGestureImageRL page;
	
	final String filePath;

	DecodeImageTask(ManhuaGestureImageRL page, String filePath) {
		this.page = page;
		this.filePath = filePath;
	}

	@Override
	public void run() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		Bitmap bmp = BitmapFactory.decodeFile(filePath,options);
		if (bmp == null) {
			File file = new File(filePath);
			// A file that fails to decode is deleted, and pageBitmap is not assigned.
			file.delete();
		} else {
			if (bmp != null && page.doublePage&&page.isLandscape(bmp)) {
				bmp = ManhuaGestureImageRL.cropHalf(!page.rightHalfFirst, bmp);
			}
			page.pageBitmap = bmp;
		}
		page.uiHandler.sendEmptyMessage(-1);
	}
}
