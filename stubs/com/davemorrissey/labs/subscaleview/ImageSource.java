// Stand-in for subsampling-scale-image-view's ImageSource (as called by the app): an image file given by its uri.
package com.davemorrissey.labs.subscaleview;

import android.net.Uri;

public final class ImageSource {
    final String path;

    ImageSource(String path) {
        this.path = path;
    }

    public static ImageSource uri(Uri uri) {
        return new ImageSource(uri.getPath());
    }
}
