package com.brabevik.imanga;

import android.app.AlertDialog;
import android.view.View;

import com.parse.ParseUser;

/**
 * The avatar opens the sign-in, whose result EntranceAC gets; signed in, it shows the profile
 * with the sign-out.
 */
class AvatarClickListener implements View.OnClickListener {
	final MenuFragment fragment;

	AvatarClickListener(MenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The user counts as signed in when Parse has a current user.
		ParseUser user = ParseUser.getCurrentUser();
		if (user != null) {
			new AlertDialog.Builder(fragment.c()).setTitle(user.getUsername()).setMessage(user.getEmail())
					.setPositiveButton(R.string.sign_out, new SignOutListener(fragment))
					.setNegativeButton(R.string.cancel, null).show();
		} else if (fragment.c() instanceof EntranceAC) {
			new LoginLauncherTask((EntranceAC) fragment.c()).run();
		}
	}
}
