// Stand-in for ShowcaseView 5.x ShowcaseView.Builder (name as called by the app:
// com.github.amlcurran.showcaseview.q); hands on to the served ShowcaseView 5.4.3 Builder.
package com.github.amlcurran.showcaseview;

import android.app.Activity;

import com.github.amlcurran.showcaseview.targets.Target;

public class q extends ShowcaseView.Builder {
	public q(Activity activity) {
		super(activity);
	}

	public q(Activity activity, boolean useNewStyle) {
		super(activity, useNewStyle);
	}

	/** setTarget */
	public q a(Target target) {
		setTarget(target);
		return this;
	}

	/** setContentText */
	public q a(String text) {
		setContentText(text);
		return this;
	}

	/** setStyle */
	public q a(int theme) {
		setStyle(theme);
		return this;
	}

	/** build */
	public ShowcaseView a() {
		return build();
	}
}
