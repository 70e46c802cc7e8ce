// Stand-in for Universal-Image-Loader 1.9.x DisplayImageOptions.Builder (ProGuard name com.e.a.b.f_2): each member
// hands on to the served UIL 1.9.5 builder; a() builds the d_2 holding the real DisplayImageOptions.
package com.e.a.b;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.Map;

public class f_2 {
	final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

	/** showImageOnLoading */
	public f_2 a(int imageRes) {
		builder.showImageOnLoading(imageRes);
		return this;
	}

	/** showImageOnLoading */
	public f_2 a(Drawable drawable) {
		builder.showImageOnLoading(drawable);
		return this;
	}

	/** cacheInMemory */
	public f_2 b(boolean cacheInMemory) {
		builder.cacheInMemory(cacheInMemory);
		return this;
	}

	/** cacheOnDisk */
	public f_2 a(boolean cacheOnDisk) {
		builder.cacheOnDisk(cacheOnDisk);
		return this;
	}

	/** considerExifParams */
	public f_2 c(boolean considerExifParams) {
		builder.considerExifParams(considerExifParams);
		return this;
	}

	/** bitmapConfig */
	public f_2 a(Bitmap.Config bitmapConfig) {
		builder.bitmapConfig(bitmapConfig);
		return this;
	}

	/** imageScaleType (see com.e.a.b.a.e) */
	public f_2 a(ImageScaleType imageScaleType) {
		builder.imageScaleType(imageScaleType);
		return this;
	}

	/** extraForDownloader: the app passes the request headers (Referer, User-Agent) for the image downloader. */
	public f_2 a(Map<String, String> headers) {
		builder.extraForDownloader(headers);
		return this;
	}

	/** build */
	public d_2 a() {
		return new d_2(builder.build());
	}
}
