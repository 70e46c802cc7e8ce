/*
 * Cubic ease-out curve f(t) = (t - 1)^3 + 1, so f(0) = 0, f(0.5) = 0.875 and f(1) = 1.
 */
package com.brabevik.ireader;

import android.view.animation.Interpolator;

class OutlineInterpolator implements Interpolator {
final OutlineContainer outline;
OutlineInterpolator(OutlineContainer outline) {
	this.outline = outline;
}
@Override
public float getInterpolation(float t) {
	t -= 1.0f;
	return t * t * t + 1.0f;
}
}
