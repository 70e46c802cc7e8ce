// Stand-in for ShowcaseView 5.x targets.ViewTarget (name as called by the app:
// com.github.amlcurran.showcaseview.a.n); the served ViewTarget.
package com.github.amlcurran.showcaseview.a;

import android.view.View;

import com.github.amlcurran.showcaseview.targets.ViewTarget;

public class n extends ViewTarget {
	public n(View view) {
		super(view);
	}
}
