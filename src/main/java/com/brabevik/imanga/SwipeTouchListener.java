/*
 * Touch listener whose swipe hooks are empty by default, so subclasses override the directions
 * they need.
 */
package com.brabevik.imanga;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SwipeTouchListener implements View.OnTouchListener {

	private final GestureDetector detector;

	public SwipeTouchListener(Context context) {
		detector = new GestureDetector(context, new SwipeGestureListener(this));
	}

	public void onSwipeRight() {
	}

	public void onSwipeLeft() {
	}

	public void onSwipeUp() {
	}

	public void onSwipeDown() {
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		detector.onTouchEvent(motionEvent);
		// Returns false after feeding the detector, so the view still handles the touch itself.
		return false;
	}
}
