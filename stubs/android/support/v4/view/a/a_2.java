// Stand-in for support-v4 android.support.v4.view.accessibility.AccessibilityNodeInfoCompat (ProGuard name
// android.support.v4.view.a.a_2): hands on to the framework AccessibilityNodeInfo.
package android.support.v4.view.a;

import android.view.accessibility.AccessibilityNodeInfo;

public class a_2 {
    public final AccessibilityNodeInfo info;

    public a_2(AccessibilityNodeInfo info) {
        this.info = info;
    }

    /** setClassName */
    public void b(String className) {
        info.setClassName(className);
    }

    /** setScrollable */
    public void i(boolean scrollable) {
        info.setScrollable(scrollable);
    }

    /** addAction */
    public void a(int action) {
        info.addAction(action);
    }
}
