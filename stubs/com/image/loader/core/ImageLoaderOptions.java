// Stand-in for the image-loader options type the app names com.image.loader.core.ImageLoaderOptions: the same
// Universal-Image-Loader DisplayImageOptions as com.e.a.b.d_2 (which it is), built by ImageOptionsBuilder.
package com.image.loader.core;

import com.e.a.b.d_2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ImageLoaderOptions extends d_2 {

	ImageLoaderOptions(DisplayImageOptions options) {
		super(options);
	}
}
