/*
 * Turns flings into the four swipe callbacks of a SwipeTouchListener, picking the axis with the
 * larger travel and requiring both distance and speed above 100.
 */
package com.brabevik.imanga;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

	static final int SWIPE_MIN_DISTANCE = 100;
	static final int SWIPE_THRESHOLD_VELOCITY = 100;

	final SwipeTouchListener touchListener;

	SwipeGestureListener(SwipeTouchListener host) {
		this.touchListener = host;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Reports the press as handled to the detector.
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		try {
			float diffAbsY = e2.getY() - e1.getY();
			float diffAbsX = e2.getX() - e1.getX();
			// Example: a fling from (0,0) to (150,40) at velocityX 300 is horizontal, passes both
			// thresholds and moves right, so it calls onSwipeRight. A 90-pixel fling calls
			// nothing.
			if (Math.abs(diffAbsX) > Math.abs(diffAbsY)) {
				if (Math.abs(diffAbsX) > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					if (diffAbsX > 0)
						touchListener.onSwipeRight();
					else
						touchListener.onSwipeLeft();
				}
			} else {
				if (Math.abs(diffAbsY) > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
					if (diffAbsY > 0)
						touchListener.onSwipeDown();
					else
						touchListener.onSwipeUp();
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		// Returns false whether or not a callback ran.
		return false;
	}

}
