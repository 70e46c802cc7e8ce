// Stand-in for support-v4 android.support.v4.view.accessibility.AccessibilityRecordCompat (ProGuard name
// android.support.v4.view.a.y): hands on to a framework AccessibilityRecord.
package android.support.v4.view.a;

import android.view.accessibility.AccessibilityRecord;

public class y {
    final AccessibilityRecord record;

    /** wraps a record, such as an event (AccessibilityRecordCompat(Object)) */
    public y(AccessibilityRecord record) {
        this.record = record;
    }

    /** setScrollable */
    public void a(boolean scrollable) {
        record.setScrollable(scrollable);
    }

    /** setItemCount */
    public void a(int count) {
        record.setItemCount(count);
    }

    /** setFromIndex */
    public void b(int index) {
        record.setFromIndex(index);
    }

    /** setToIndex */
    public void c(int index) {
        record.setToIndex(index);
    }
}
