/*
 * Background job that gets one page image and hands it to the page. Otherwise it downloads
 * imageUrl with the referer and user agent, decodes the stream in RGB_565 while reporting
 * progress, and cuts a landscape image to one half in double-page mode. Images taller than 4096
 * pixels are saved and shown as tiles. Others go to pageBitmap with a -1 message to the UI
 * handler.
 */
package com.brabevik.ireader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.brabevik.imanga.SharedApplication;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class SaveAndShowTask implements Runnable {
	final ManhuaGestureImageRL page;
	
	final String cachePath;
	
	final String imageUrl;
	
	final String referer;

	SaveAndShowTask(ManhuaGestureImageRL page, String cachePath,
			String imageUrl, String referer) {
		this.page = page;
		this.cachePath = cachePath;
		this.imageUrl = imageUrl;
		this.referer = referer;
	}

	@Override
	public void run() {
		Bitmap b = null;
		Bitmap b2 = null;
		// show the cached copy when one already exists
		if (page.doublePage && (new File(cachePath)).exists()) {
			page.post(new ShowCachedImageTask(this));
		} else {
			InputStream is = null;
			ProgressInputStream backStream = null;
			try {
				// Characters in the second argument are left as they are, so the URL keeps its
				// separators and any existing %-escapes, while a space becomes %20.
				String imgStr = Uri.encode(imageUrl, "@#&=*+-_.,:!?()/~'%");
				URL url = new URL(imgStr);
				// 使用HttpURLConnection打开连接
				HttpURLConnection urlConn = (HttpURLConnection) url
						.openConnection();
				if (referer != null && referer.length() > 0) {
					urlConn.setRequestProperty("Referer", referer);
				}
				urlConn.setRequestProperty("User-Agent",
						SharedApplication.getUserAgent());
				urlConn.connect();
				is = urlConn.getInputStream();
				int contentSize = urlConn.getContentLength();
				backStream = new ProgressInputStream(is, 4096, contentSize);
				backStream.setProgressListener(new DownloadProgressListener(
						this));
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inPreferredConfig = Bitmap.Config.RGB_565;
				options.inPurgeable = true;
				options.inInputShareable = true;
				b = BitmapFactory.decodeStream(backStream, null, options);
				if (is != null) {
					is.close();
				}
				if (backStream != null) {
					backStream.close();
				}
				// b2 is the image shown, while b stays the full image saved to cachePath.
				b2 = b;
				if (b2 != null && page.doublePage
						&& page.isLandscape(b)) {
					b2 = ManhuaGestureImageRL.cropHalf(!page.rightHalfFirst, b);
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			} finally {
				try {
					if (backStream != null) {
						backStream.close();
					}
					if (is != null) {
						is.close();
					}
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			// The height test uses the possibly cut b2. For example, a 1000x5000 image takes the
			// tiled path.
			if (b2 != null && b2.getHeight() > 4096) {
				ManhuaGestureImageRL.saveBitmapAsJpeg(b, cachePath);
				Handler imageShower = new Handler(Looper.getMainLooper());
				imageShower.post(new ImagePostRunnable(this));
			} else {
				// After an IOException b2 is still null, so the UI handler gets -1 with no bitmap
				// and shows the error state.
				page.pageBitmap = b2;
				page.uiHandler.sendEmptyMessage(-1);
				ManhuaGestureImageRL.saveBitmapAsJpeg(b, cachePath);
			}
			// On API 10 and below, a full landscape bitmap in double-page mode is recycled once it
			// has been saved.
			if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1 &&b!=null) {
				if (page.doublePage && page.isLandscape(b)) {
					b.recycle();
				}
			}
		}
	}
}
