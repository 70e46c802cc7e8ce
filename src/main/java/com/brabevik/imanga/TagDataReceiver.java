package com.brabevik.imanga;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * New tag data or another website: the menu looks its website up again and shows the new tags.
 */
class TagDataReceiver extends BroadcastReceiver {
	final MenuFragment fragment;

	TagDataReceiver(MenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The site is read again before the adapter is told, so the list shows the new site's
		// tags.
		fragment.loadCurrentSite(true);
		fragment.adapter.notifyDataSetChanged();
	}
}
