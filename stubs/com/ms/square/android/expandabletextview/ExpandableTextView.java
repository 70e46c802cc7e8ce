// Stand-in for ExpandableTextView (name as called by the app): a text shown collapsed to 8 lines, with an arrow
// button under it, when it is longer; a click on the text or the button expands or collapses it.
package com.ms.square.android.expandabletextview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
	private static final int MAX_COLLAPSED_LINES = 8;
	private final TextView textView;
	private final ImageButton button;
	private boolean collapsed = true;
	private OnExpandStateChangeListener listener;

	/**
	 * Builds its own text view and button and reads no XML attributes, where the library takes the
	 * collapsed line count from attributes and its views from the layout.
	 */
	public ExpandableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		textView = new TextView(context);
		textView.setOnClickListener(this);
		addView(textView);
		button = new ImageButton(context);
		button.setBackground(null);
		button.setImageResource(android.R.drawable.arrow_down_float);
		button.setOnClickListener(this);
		addView(button, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setText(CharSequence text) {
		textView.setText(text);
	}

	public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (button.getVisibility() != VISIBLE) {
			return;
		}
		collapsed = !collapsed;
		button.setImageResource(collapsed ? android.R.drawable.arrow_down_float : android.R.drawable.arrow_up_float);
		requestLayout();
		if (listener != null) {
			listener.onExpandStateChanged(textView, !collapsed);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measured in full first; only a text longer than the collapsed lines gets the button.
		button.setVisibility(GONE);
		textView.setMaxLines(Integer.MAX_VALUE);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (textView.getLineCount() > MAX_COLLAPSED_LINES) {
			button.setVisibility(VISIBLE);
			if (collapsed) {
				textView.setMaxLines(MAX_COLLAPSED_LINES);
			}
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	/** Told when the text is expanded or collapsed. */
	public interface OnExpandStateChangeListener {
		void onExpandStateChanged(TextView textView, boolean isExpanded);
	}
}
