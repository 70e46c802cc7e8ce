// Stand-in for GoogleProgressBar (name as called by the app): the framework's indeterminate ProgressBar.
package com.jpardogo.android.googleprogressbar.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class GoogleProgressBar extends ProgressBar {
	public GoogleProgressBar(Context context, AttributeSet attrs) {
		// Unlike the library, the type and colour attributes are not read; this is always the
		// framework's spinner.
		super(context, attrs);
	}
}
