// Stand-in for Universal-Image-Loader 1.9.x ImageScaleType (ProGuard name com.e.a.b.a.e): the served UIL 1.9.5
// constants under this name.
package com.e.a.b.a;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public final class e {
	public static final ImageScaleType NONE = ImageScaleType.NONE;
	public static final ImageScaleType EXACTLY = ImageScaleType.EXACTLY;
}
