// Stand-in for Universal-Image-Loader 1.9.x ImageLoadingProgressListener (ProGuard name com.e.a.b.f.b_2): the served
// UIL 1.9.5 listener whose callback hands on to the obfuscated one the app implements.
package com.e.a.b.f;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

public interface b_2 extends ImageLoadingProgressListener {

	/** onProgressUpdate */
	void a(String imageUri, View view, int current, int total);

	default void onProgressUpdate(String imageUri, View view, int current, int total) {
		a(imageUri, view, current, total);
	}
}
