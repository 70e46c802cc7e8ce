// Stand-in for the image-loader options builder the app names com.image.loader.core.ImageOptionsBuilder: hands on
// to the served Universal-Image-Loader 1.9.5 DisplayImageOptions.Builder, as com.e.a.b.f_2 does.
package com.image.loader.core;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.Map;

public class ImageOptionsBuilder {
	final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

	public ImageOptionsBuilder placeholder(Drawable drawable) {
		builder.showImageOnLoading(drawable);
		return this;
	}

	public ImageOptionsBuilder cacheInMemory(boolean cacheInMemory) {
		builder.cacheInMemory(cacheInMemory);
		return this;
	}

	public ImageOptionsBuilder cacheOnDisk(boolean cacheOnDisk) {
		builder.cacheOnDisk(cacheOnDisk);
		return this;
	}

	public ImageOptionsBuilder bitmapConfig(Bitmap.Config bitmapConfig) {
		builder.bitmapConfig(bitmapConfig);
		return this;
	}

	/** The request headers (Referer, User-Agent), handed to the image downloader as UIL's extraForDownloader. */
	public ImageOptionsBuilder headers(Map<String, String> headers) {
		builder.extraForDownloader(headers);
		return this;
	}

	public ImageLoaderOptions build() {
		return new ImageLoaderOptions(builder.build());
	}
}
