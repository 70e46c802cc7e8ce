// Stand-in for support-v4 android.support.v4.view.GestureDetectorCompat: hands on to the framework GestureDetector.
package android.support.v4.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Unlike the library class, this has no setIsLongpressEnabled or setOnDoubleTapListener.
 */
public class GestureDetectorCompat {
    final GestureDetector detector;

    public GestureDetectorCompat(Context context, GestureDetector.OnGestureListener listener) {
        detector = new GestureDetector(context, listener);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
