package com.brabevik.imanga;

import android.content.DialogInterface;

import com.parse.ParseUser;

/**
 * Signs the user out of the profile; the menu shows the signed-out avatar again.
 */
class SignOutListener implements DialogInterface.OnClickListener {
	final MenuFragment fragment;

	SignOutListener(MenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Logs out before updateAvatar runs, so the menu finds no current user.
		ParseUser.logOut();
		fragment.updateAvatar();
	}
}
