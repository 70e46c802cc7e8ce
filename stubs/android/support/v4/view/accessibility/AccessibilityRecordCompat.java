// Stand-in for support-v4 android.support.v4.view.accessibility.AccessibilityRecordCompat: hands on to a framework
// AccessibilityRecord.
package android.support.v4.view.accessibility;

import android.view.accessibility.AccessibilityRecord;

public class AccessibilityRecordCompat {
    final AccessibilityRecord record;

    /** wraps a record, such as an event (AccessibilityRecordCompat(Object)) */
    public AccessibilityRecordCompat(AccessibilityRecord record) {
        this.record = record;
    }

    public void setScrollable(boolean scrollable) {
        record.setScrollable(scrollable);
    }

    public void setItemCount(int count) {
        record.setItemCount(count);
    }

    public void setFromIndex(int index) {
        record.setFromIndex(index);
    }

    public void setToIndex(int index) {
        record.setToIndex(index);
    }
}
