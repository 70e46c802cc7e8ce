package com.brabevik.imanga;

import android.content.Context;
import android.widget.ImageView;

import com.brabevik.ireader.UrlFileCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.StorageUtils;

/**
 * The app's access to the shared image loader.
 */
class ImageLoaderManager {
	static final ImageLoaderManager instance = new ImageLoaderManager();

	static ImageLoaderManager getInstance() {
		return instance;
	}

	/**
	 * Sets the loader up once: images are kept in memory and in the UrlFileCache folder, and each
	 * request sends the headers that its display options carry.
	 */
	static void init(Context context) {
		// The loader is set up once per process. Later calls keep the first configuration,
		// including its cache folder.
		if (!ImageLoader.getInstance().isInited()) {
			// The application context is used so that the process-wide loader holds no reference
			// to an activity.
			ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context.getApplicationContext())
					.diskCache(new UrlFileCache(StorageUtils.getCacheDirectory(context)))
					.imageDownloader(new HeaderImageDownloader(context))
					.build());
		}
	}

	void displayImage(String url, ImageView view, DisplayImageOptions options, ImageLoadingListener listener) {
		ImageLoader.getInstance().displayImage(url, view, options, listener);
	}

	void clearMemoryCache() {
		ImageLoader.getInstance().clearMemoryCache();
	}
}
