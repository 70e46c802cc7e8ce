/*
 * A dialog that fills its table with round color cells and then slides the title and the grid in
 * from the left. ColorGridLayoutListener calls showColors once the table's width is known.
 * showColors lays the colors out row by row. Each cell gets a state drawable whose pressed and
 * focused look uses a more saturated, darker shade. The cell's tag holds its color, and a
 * ColorClickListener is attached to it. The builder hands over the TintListener through
 * setListener.
 */
package com.brabevik.iviews;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

public class ColorPickerDialog extends Dialog {
	TintListener listener;
	Context context;

	ColorPickerDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	public void setListener(TintListener listener) {
		this.listener = listener;
	}

	/**
	 * Adds 0.1 saturation and takes 0.2 off brightness, so S 0.5, V 0.9 becomes S 0.6, V 0.7;
	 * HSVToColor returns the result fully opaque.
	 */
	private int adjustColor(int color) {
		float[] hsv = new float[3];
		Color.colorToHSV(color, hsv);
		hsv[1] += 0.1f; // more saturation
		hsv[2] -= 0.2f; // less brightness
		return Color.HSVToColor(hsv);
	}

	/**
	 * StateListDrawable uses the first state set that matches, so order counts: focused beats
	 * pressed when both hold, and the empty set, which matches anything, must come last as the
	 * fallback.
	 */
	private StateListDrawable createStateDrawable(Drawable normal,
			Drawable pressed, Drawable focused) {
		StateListDrawable stateListDrawable = new StateListDrawable();
		stateListDrawable.addState(new int[] { android.R.attr.state_enabled,
				android.R.attr.state_focused }, focused);
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed,
				android.R.attr.state_enabled }, pressed);
		stateListDrawable.addState(new int[] { android.R.attr.state_focused },
				focused);
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed },
				pressed);
		stateListDrawable.addState(new int[] { android.R.attr.state_enabled },
				normal);
		stateListDrawable.addState(new int[] {}, normal);
		return stateListDrawable;
	}

	@SuppressLint("NewApi")
	public void showColors(int numColumns, final int[] colors) {
		TableLayout tableLayout = (TableLayout) findViewById(R.id.color_grid_layput);

		// Rounds up: 10 colors in 4 columns give 2 full rows plus one, and the break below leaves
		// that last row with 2 cells; numColumns must be at least 1.
		int numRows = (colors.length % numColumns == 0) ? colors.length
				/ numColumns : colors.length / numColumns + 1;
		for (int i = 0; i < numRows; i++) {
			TableRow row = new TableRow(context);
			for (int j = 0; j < numColumns; j++) {
				if (i * numColumns + j >= colors.length)
					break;

				View iv = new View(context);
				iv.setLayoutParams(new ViewGroup.LayoutParams((int) context.getResources()
						.getDimension(R.dimen.colorpicker_cell_width),
						(int) context.getResources().getDimension(
								R.dimen.colorpicker_cell_width)));

				ShapeDrawable normal = new ShapeDrawable(new OvalShape());
				normal.getPaint().setColor(colors[i * numColumns + j]);

				ShapeDrawable pressed = new ShapeDrawable(new OvalShape());
				pressed.getPaint().setColor(
						adjustColor(colors[i * numColumns + j]));

				ShapeDrawable focused = new ShapeDrawable(new OvalShape());
				focused.getPaint().setColor(
						adjustColor(colors[i * numColumns + j]));

				// setBackground exists only from API 16 (Jelly Bean), so older versions use the
				// older setter.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
					iv.setBackgroundDrawable(createStateDrawable(normal,
							pressed, focused));
				} else {
					iv.setBackground(createStateDrawable(normal, pressed,
							focused));
				}
				iv.setTag(colors[i * numColumns + j]);
				iv.setOnClickListener(new ColorClickListener(this, iv));

				// Each cell sits in its own LinearLayout, which carries the row layout params and
				// a 10-pixel bottom gap.
				LinearLayout linearLayout = new LinearLayout(context);
				TableRow.LayoutParams params = new TableRow.LayoutParams(
						TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
				params.setMargins(0, 0, 0, 10);
				linearLayout.setLayoutParams(params);
				linearLayout.addView(iv);
				row.addView(linearLayout);
			}
			tableLayout.addView(row);
		}

		TextView textView = (TextView) findViewById(R.id.title);
		// The table's width is known here because showColors runs after layout; both views start
		// one table width to the left and overshoot slightly past 0 before settling.
		textView.setTranslationX(-tableLayout.getWidth());

		AnimatorSet animatorSet = new AnimatorSet();
		ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(textView,
				"translationX", -tableLayout.getWidth(), 0);
		objectAnimator1.setDuration(1200);
		objectAnimator1.setInterpolator(new OvershootInterpolator(1.2f));
		animatorSet.play(objectAnimator1);

		tableLayout.setTranslationX(-tableLayout.getWidth());
		ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(tableLayout,
				"translationX", -tableLayout.getWidth(), 0);
		objectAnimator2.setDuration(1200);
		objectAnimator2.setInterpolator(new OvershootInterpolator(1.2f));
		// The grid starts 100 ms after the title.
		animatorSet.play(objectAnimator2).after(100);
		animatorSet.start();

	}
}
