/*
 * One frame of a 500 ms fade. Alpha is the outline's interpolator applied to a value falling from
 * 1 to 0. Frames repeat every 16 ms until time runs out, then alpha becomes 0 and the outline
 * stops.
 */
package com.brabevik.ireader;

import android.view.animation.AnimationUtils;

class OutlineFrameRunnable implements Runnable {
final OutlineContainer outline;
OutlineFrameRunnable(OutlineContainer outline) {
	this.outline = outline;
}
@Override
public void run() {
final long t = AnimationUtils.currentAnimationTimeMillis() - outline.startTime;
if (t  >= 500L) {
	outline.alpha = 0.0f;
	outline.invalidate();
	outline.stop();
} else {
	outline.alpha = outline.interpolator.getInterpolation(
			1.0f - t / 500.0f);
	outline.invalidate();
	outline.postDelayed(outline.invalidateTask, 16);
}
}

}
