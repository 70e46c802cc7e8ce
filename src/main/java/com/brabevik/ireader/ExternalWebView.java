package com.brabevik.ireader;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ExternalWebView extends WebView {
	/**
	 * @return true if the WebView can be scrolled in the direction, false
	 *         otherwise
	 */
	public boolean canScrollInDirection(int direction) {
		// range is the scrollable distance, total content height minus visible height.
		final int offset = computeVerticalScrollOffset();
		final int range = computeVerticalScrollRange()
				- computeVerticalScrollExtent();
		if (range == 0) {
			return false; // No vertical scrolling can be performed.
		}

		// A negative direction asks about scrolling up; zero or positive asks about down.
		if (direction < 0) {
			return offset > 0;
		}
		// The bottom counts as reached one pixel early, e.g. range 500 with offset 499 returns
		// false.
		return (offset < range - 1);
	}

	public ExternalWebView(Context context) {
		super(context);
	}

	public ExternalWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
