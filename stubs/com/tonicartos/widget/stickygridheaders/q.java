// Stand-in for StickyGridHeaders StickyGridHeadersSimpleAdapter under its obfuscated name (as called by the app:
// com.tonicartos.widget.stickygridheaders.q): a(int) = getHeaderId, a(int, View, ViewGroup) = getHeaderView.
package com.tonicartos.widget.stickygridheaders;

import android.view.View;
import android.view.ViewGroup;

public interface q extends StickyGridHeadersSimpleAdapter {
	long a(int position);

	View a(int position, View convertView, ViewGroup parent);

	@Override
	default long getHeaderId(int position) {
		return a(position);
	}

	@Override
	default View getHeaderView(int position, View convertView, ViewGroup parent) {
		return a(position, convertView, parent);
	}
}
