// Stand-in for Android-Bootstrap 1.x FontAwesomeText (name as called by the app): a TextView; the stand-in draws
// no icon font.
package com.beardedhen.androidbootstrap;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class FontAwesomeText extends TextView {
	public FontAwesomeText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
