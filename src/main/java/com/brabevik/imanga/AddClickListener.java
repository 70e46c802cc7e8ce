/*
 * Handles a tap on a tag's add button. It records the tag's position as selected in the fragment,
 * then plays a flip where the button flips out and the tag's added container flips in.
 */
package com.brabevik.imanga;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class AddClickListener implements View.OnClickListener {

	final ItemAdapter adapter;
	final int position;
	final TagViewHolder holder;

	boolean flipped;

	AddClickListener(ItemAdapter host, int position, TagViewHolder holder) {
		this.adapter = host;
		this.position = position;
		this.holder = holder;
		flipped = false;
	}

	@Override
	public void onClick(final View view) {
		adapter.fragment.selectedPositions.add(position);
		Animation flipOut = AnimationUtils.loadAnimation(adapter.fragment.c().getApplicationContext(),
		        R.anim.flip_out);
		Animation flipIn = AnimationUtils.loadAnimation(adapter.fragment.c().getApplicationContext(),
		        R.anim.flip_in);

		// Each listener gets the other animation. When flipOut ends, FlipEndListener starts flipIn
		// on the container.
		flipOut.setAnimationListener(new FlipEndListener(this, flipIn));
		flipIn.setAnimationListener(new FlipStartListener(this, flipOut));
		holder.button.startAnimation(flipOut);
	}
}
