// Stand-in for Android-Bootstrap 1.x BootstrapButton (name as called by the app): a Button whose rounded
// background takes the colour of its Bootstrap type name. FontAwesome icons are not drawn.
package com.beardedhen.androidbootstrap;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

public class BootstrapButton extends Button {
	public BootstrapButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setType("default");
	}

	/** Bootstrap type name ("primary", "danger", ...) to background colour; unknown names look "default". */
	public void setType(String type) {
		int color = 0xFFFFFFFF;
		if ("primary".equals(type)) {
			color = 0xFF428BCA;
		} else if ("success".equals(type)) {
			color = 0xFF5CB85C;
		} else if ("info".equals(type)) {
			color = 0xFF5BC0DE;
		} else if ("warning".equals(type)) {
			color = 0xFFF0AD4E;
		} else if ("danger".equals(type)) {
			color = 0xFFD9534F;
		} else if ("emerald".equals(type)) {
			color = 0xFF2ECC71;
		} else if ("purple".equals(type)) {
			color = 0xFF9B59B6;
		} else if ("seashell".equals(type)) {
			color = 0xFFFFF5EE;
		}
		GradientDrawable background = new GradientDrawable();
		background.setColor(color);
		background.setStroke(1, 0xFFCCCCCC);
		background.setCornerRadius(6 * getResources().getDisplayMetrics().density);
		setBackground(background);
	}

	/** FontAwesome icon name ("fa-star"): the stand-in draws no icon font. */
	public void setLeftIcon(String icon) {
	}
}
