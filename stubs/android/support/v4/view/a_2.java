// Stand-in for support-v4 android.support.v4.view.AccessibilityDelegateCompat (ProGuard name
// android.support.v4.view.a_2): a framework View.AccessibilityDelegate whose callbacks go to the ProGuard-named ones.
package android.support.v4.view;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

public class a_2 extends View.AccessibilityDelegate {

    @Override
    public final void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        d(host, event);
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        a(host, new android.support.v4.view.a.a_2(info));
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        return a(host, action, args);
    }

    /** onInitializeAccessibilityEvent */
    public void d(View host, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
    }

    /** onInitializeAccessibilityNodeInfo */
    public void a(View host, android.support.v4.view.a.a_2 info) {
        super.onInitializeAccessibilityNodeInfo(host, info.info);
    }

    /** performAccessibilityAction */
    public boolean a(View host, int action, Bundle args) {
        return super.performAccessibilityAction(host, action, args);
    }
}
