// Stand-in for subsampling-scale-image-view's ImageSource factory under its ProGuard name
// (com.davemorrissey.labs.subscaleview.a_2): a(uri) is ImageSource.uri(uri).
package com.davemorrissey.labs.subscaleview;

import android.net.Uri;

public class a_2 {
    public static ImageSource a(Uri uri) {
        return ImageSource.uri(uri);
    }
}
