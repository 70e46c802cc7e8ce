// Stand-in for Universal-Image-Loader 1.9.x DisplayImageOptions (ProGuard name com.e.a.b.d_2). The served UIL 1.9.5
// class is final, so this one holds the real options (built by f_2): hand `options` to the real ImageLoader.
package com.e.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class d_2 {
	public final DisplayImageOptions options;

	protected d_2(DisplayImageOptions options) {
		this.options = options;
	}
}
