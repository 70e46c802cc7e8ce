package com.brabevik.ireader;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Accessibility for VerticalPager. Scroll actions are derived from currentItem and adapter.a().
 */
class VerticalPagerAccessibilityDelegate extends android.support.v4.view.a_2 {
	final VerticalPager host;
	VerticalPagerAccessibilityDelegate(VerticalPager host) {
		this.host = host;
	}
	@Override
	public void d(View view, AccessibilityEvent event) {
		super.d(view, event);
		event.setClassName(VerticalPager.class.getName());
	}
	@Override
	public void a(View view,
			android.support.v4.view.a.a_2 info) {
		super.a(view, info);
		info.b(VerticalPager.class.getName());
		// Scrollable only with an adapter whose a() exceeds 1.
		info.i(host.adapter != null && host.adapter.a() > 1);
		// With a() at 3, items 0 and 1 offer forward and items 1 and 2 offer backward.
		if (host.adapter != null && host.currentItem >= 0 
				&& host.currentItem < host.adapter.a() - 1) {
			info.a(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD);
		}
		if (host.adapter != null && host.currentItem > 0 
				&& host.currentItem < host.adapter.a()) {
			info.a(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD);
		}
	}
	@Override
	public boolean a(View view, int action, Bundle args) {
		if (super.a(view, action, args)) {
			return true;
		}
		// Repeats the bounds checks, so an action at either end is refused and reported as false.
		boolean changed = false;
		switch (action) {
		case AccessibilityNodeInfo.ACTION_SCROLL_FORWARD:
			if (host.adapter != null && host.currentItem >= 0 
					&& host.currentItem < host.adapter.a() - 1) {
				host.setCurrentItem(host.currentItem + 1);
				changed = true; 
			}
			return changed;
		case AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD:
			if (host.adapter != null && host.currentItem > 0 
					&& host.currentItem < host.adapter.a()) {
				host.setCurrentItem(host.currentItem - 1);
				changed = true;
			}
			return changed;
		}
		// Other actions are not handled here.
		return false;
	}
}
