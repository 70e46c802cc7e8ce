// Stand-in for ExpandableTextView's OnExpandStateChangeListener (name as called by the app:
// com.ms.square.android.expandabletextview.d): a(textView, isExpanded) = onExpandStateChanged.
package com.ms.square.android.expandabletextview;

import android.widget.TextView;

public interface d {
	void a(TextView textView, boolean isExpanded);
}
