/*
 * Reacts to the end of the add button's flip-out animation, reading the flipped flag and holder of
 * its AddClickListener.
 */
package com.brabevik.imanga;

import android.view.View;
import android.view.animation.Animation;

class FlipEndListener implements Animation.AnimationListener {

	final AddClickListener click;
	final Animation reverseAnimation;

	FlipEndListener(AddClickListener host, Animation reverseAnimation) {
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
		// While not flipped, the button is hidden but keeps its space (INVISIBLE), and the added
		// container is shown and flipped in with the paired animation. Otherwise the container
		// leaves the layout (GONE).
		if (!click.flipped) {
			click.holder.button.setVisibility(View.INVISIBLE);
			click.holder.container.setVisibility(View.VISIBLE);
			click.holder.container.startAnimation(reverseAnimation);
		} else {
			click.holder.container.setVisibility(View.GONE);
		}
	}
}
