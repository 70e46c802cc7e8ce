/*
 * On a broadcast, reloads the source fragment from the shared tagSource. It prepares the source,
 * refreshes the list, loads the first tag's link and titles the action bar with the first tag's
 * name.
 */
package com.brabevik.imanga;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

class RefreshReceiver extends BroadcastReceiver {

	final SourceFragment fragment;

	RefreshReceiver(SourceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		SourceFragment.prepare(fragment.c(), true);
		fragment.refreshList();
		fragment.tagLink = SharedApplication.tagSource.getTagLink(0);
		fragment.loadList(fragment.tagLink, false, true);
		((AppCompatActivity) fragment.c()).getSupportActionBar().setTitle(
				SharedApplication.tagSource.getTagName(0));
	}
}
