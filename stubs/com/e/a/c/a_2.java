// Stand-in for Universal-Image-Loader 1.9.x DiskCacheUtils (ProGuard name com.e.a.c.a_2): hands on to the served
// UIL 1.9.5 class.
package com.e.a.c;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import java.io.File;

public final class a_2 {

	/** findInCache: the cached file of the image, or null. */
	public static File a(String imageUri, DiskCache diskCache) {
		return DiskCacheUtils.findInCache(imageUri, diskCache);
	}
}
