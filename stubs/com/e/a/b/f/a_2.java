// Stand-in for Universal-Image-Loader 1.9.x ImageLoadingListener (ProGuard name com.e.a.b.f.a_2): the served UIL
// 1.9.5 listener whose callbacks hand on to the obfuscated ones the app implements, so an a_2 can be given to the
// real ImageLoader.
package com.e.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

import com.e.a.b.a.b_2;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public interface a_2 extends ImageLoadingListener {

	/** onLoadingStarted */
	void a(String imageUri, View view);

	/** onLoadingFailed */
	void a(String imageUri, View view, b_2 failReason);

	/** onLoadingComplete */
	void a(String imageUri, View view, Bitmap loadedImage);

	/** onLoadingCancelled */
	void b(String imageUri, View view);

	default void onLoadingStarted(String imageUri, View view) {
		a(imageUri, view);
	}

	default void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		a(imageUri, view, new b_2(failReason.getType(), failReason.getCause()));
	}

	default void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		a(imageUri, view, loadedImage);
	}

	default void onLoadingCancelled(String imageUri, View view) {
		b(imageUri, view);
	}
}
