// Stand-in for Universal-Image-Loader 1.9.x ImageLoader (ProGuard name com.e.a.b.g_2): hands on to the served UIL
// 1.9.5 ImageLoader.getInstance(), so both names use the one loader that the app initialises.
package com.e.a.b;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

public class g_2 {
	static final g_2 instance = new g_2();

	/** getInstance */
	public static g_2 b() {
		return instance;
	}

	/** getDiskCache */
	public DiskCache d() {
		return ImageLoader.getInstance().getDiskCache();
	}

	/** loadImage */
	public void a(String uri, ImageSize targetImageSize, d_2 options, com.e.a.b.f.a_2 listener,
			com.e.a.b.f.b_2 progressListener) {
		ImageLoader.getInstance().loadImage(uri, targetImageSize, options == null ? null : options.options, listener,
				progressListener);
	}
}
