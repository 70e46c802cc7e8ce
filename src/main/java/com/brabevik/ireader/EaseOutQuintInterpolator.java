/*
 * Same quintic ease-out as (t - 1)^5 + 1, rising from 0 at t = 0 to 1 at t = 1.
 */
package com.brabevik.ireader;

import android.view.animation.Interpolator;

final class EaseOutQuintInterpolator implements Interpolator {
	@Override
	public float getInterpolation(float t) {
		t -= 1.0f;
		return t * t * t * t * t + 1.0f;
	}
}
