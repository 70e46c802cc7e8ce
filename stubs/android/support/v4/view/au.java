// Stand-in for support-v4 android.support.v4.view.GestureDetectorCompat (ProGuard name android.support.v4.view.au):
// hands on to the framework GestureDetector.
package android.support.v4.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class au {
    final GestureDetector detector;

    public au(Context context, GestureDetector.OnGestureListener listener) {
        detector = new GestureDetector(context, listener);
    }

    /** onTouchEvent */
    public boolean a(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
