package com.brabevik.imanga;

import android.view.View;

/**
 * The avatar opens the sign-in; EntranceAC gets its result.
 */
class AvatarClickListener implements View.OnClickListener {
	final MenuFragment fragment;

	AvatarClickListener(MenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.c() instanceof EntranceAC) {
			new LoginLauncherTask((EntranceAC) fragment.c()).run();
		}
	}
}
