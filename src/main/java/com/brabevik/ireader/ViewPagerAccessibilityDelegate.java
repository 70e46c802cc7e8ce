/*
 * Accessibility for a ViewPager. Events and node info report the ViewPager class name and whether
 * there is more than one page. Offered scroll directions come from canScrollHorizontally, and
 * scroll actions move currentItem by one page.
 */
package com.brabevik.ireader;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
class ViewPagerAccessibilityDelegate extends android.support.v4.view.AccessibilityDelegateCompat {
	final ViewPager view;
	ViewPagerAccessibilityDelegate(ViewPager pager) {
		 view = pager;
	}
	@Override
	public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
		 super.onInitializeAccessibilityEvent(host, event);
		 event.setClassName(ViewPager.class.getName());
		 // The compat record wraps the event so that the scroll fields can be set on it.
		 android.support.v4.view.accessibility.AccessibilityRecordCompat record = new android.support.v4.view.accessibility.AccessibilityRecordCompat(event);
		 record.setScrollable(hasMultiplePages());
		 // Only scroll events with an adapter pass adapter.getCount() and currentItem to the record.
		 if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_SCROLLED && 
				view.adapter != null) {
			 record.setItemCount(view.adapter.getCount());
			 record.setFromIndex(view.currentItem);
			 // The from and to index are both currentItem. For example, on item 3 of 10, the
			 // record reports an item count of 10 and a range of 3 to 3.
			 record.setToIndex(view.currentItem);
		 }
	 }
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	 public void onInitializeAccessibilityNodeInfo(View host, android.support.v4.view.accessibility.AccessibilityNodeInfoCompat info) {
		 super.onInitializeAccessibilityNodeInfo(host, info);
		 info.setClassName(ViewPager.class.getName());
		 info.setScrollable(hasMultiplePages());
		 // Direction 1 checks for content further along, and -1 checks for content before. Each
		 // offered action matches a check in performAccessibilityAction.
		 if (view.canScrollHorizontally(1)) {
			 info.addAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD);
		 }
		 if (view.canScrollHorizontally(-1)) {
			 info.addAction(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD);
		 }
	 }
	 @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	 public boolean performAccessibilityAction(View host, int action, Bundle args) {
		 if (super.performAccessibilityAction(host, action, args)) {
			 return true;
		 }
		 boolean changed = false;
		 switch (action) {
			case AccessibilityNodeInfo.ACTION_SCROLL_FORWARD:
				if (view.canScrollHorizontally(1)) {
					// Moves exactly one page, and the action returns true only when that move was
					// possible.
					view.setCurrentItem(view.currentItem + 1);
					changed = true;
				 }
				break;
			case AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD:
				if (view.canScrollHorizontally(-1)) {
					view.setCurrentItem(view.currentItem - 1);
					changed = true;
				}
				break;
			default:
				break;
		 }
		 return changed;
	 }
	 private boolean hasMultiplePages() {
		 // An adapter with zero or one page is not scrollable.
		 return view.adapter != null && view.adapter.getCount() > 1;
	 }
}
