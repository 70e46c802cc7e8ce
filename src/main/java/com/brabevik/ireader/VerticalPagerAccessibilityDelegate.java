/*
 * Accessibility for a VerticalPager. Events and node info report the VerticalPager class name, and
 * scroll actions move currentItem by one through setCurrentItem.
 */
package com.brabevik.ireader;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Accessibility for VerticalPager. Scroll actions are derived from currentItem and adapter.getCount().
 */
class VerticalPagerAccessibilityDelegate extends android.support.v4.view.AccessibilityDelegateCompat {
	final VerticalPager host;
	VerticalPagerAccessibilityDelegate(VerticalPager host) {
		this.host = host;
	}
	@Override
	public void onInitializeAccessibilityEvent(View view, AccessibilityEvent event) {
		super.onInitializeAccessibilityEvent(view, event);
		event.setClassName(VerticalPager.class.getName());
	}
	@Override
	public void onInitializeAccessibilityNodeInfo(View view,
			android.support.v4.view.accessibility.AccessibilityNodeInfoCompat info) {
		super.onInitializeAccessibilityNodeInfo(view, info);
		info.setClassName(VerticalPager.class.getName());
		// Scrollable only with an adapter whose getCount() exceeds 1.
		info.setScrollable(host.adapter != null && host.adapter.getCount() > 1);
		// With getCount() at 3, items 0 and 1 offer forward and items 1 and 2 offer backward.
		if (host.adapter != null && host.currentItem >= 0 
				&& host.currentItem < host.adapter.getCount() - 1) {
			info.addAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD);
		}
		if (host.adapter != null && host.currentItem > 0 
				&& host.currentItem < host.adapter.getCount()) {
			info.addAction(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD);
		}
	}
	@Override
	public boolean performAccessibilityAction(View view, int action, Bundle args) {
		// Base class handling comes first, and only actions it did not handle reach the switch.
		if (super.performAccessibilityAction(view, action, args)) {
			return true;
		}
		boolean changed = false;
		switch (action) {
		case AccessibilityNodeInfo.ACTION_SCROLL_FORWARD:
			// Uses the same bounds as the node actions, so a scroll runs only when it was offered.
			// For example, with 3 pages, forward from item 2 returns false.
			if (host.adapter != null && host.currentItem >= 0 
					&& host.currentItem < host.adapter.getCount() - 1) {
				host.setCurrentItem(host.currentItem + 1);
				changed = true; 
			}
			return changed;
		case AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD:
			// Backward from item 0 does nothing and returns false.
			if (host.adapter != null && host.currentItem > 0 
					&& host.currentItem < host.adapter.getCount()) {
				host.setCurrentItem(host.currentItem - 1);
				changed = true;
			}
			return changed;
		}
		// Any other action is reported as not handled.
		return false;
	}
}
