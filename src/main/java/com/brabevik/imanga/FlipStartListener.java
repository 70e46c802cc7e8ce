package com.brabevik.imanga;

import android.view.animation.Animation;

/**
 * Runs when the "added" mark has flipped in: it flips out again, and FlipEndListener then hides it.
 */
class FlipStartListener implements Animation.AnimationListener {

	final AddClickListener click;
	final Animation reverseAnimation;

	FlipStartListener(AddClickListener host, Animation reverseAnimation) {
		this.click = host;
		this.reverseAnimation = reverseAnimation;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		click.flipped = true;
		click.holder.container.startAnimation(reverseAnimation);
	}
}
