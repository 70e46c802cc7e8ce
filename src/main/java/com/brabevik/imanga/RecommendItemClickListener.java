/*
 * Passes the tapped position straight to RecommendFragment.openDetail; the tapped view, the parent
 * and the row id are ignored.
 */
package com.brabevik.imanga;

import android.view.View;
import android.widget.AdapterView;

class RecommendItemClickListener implements AdapterView.OnItemClickListener {
	final RecommendFragment fragment;

	RecommendItemClickListener(RecommendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.openDetail(position);
	}
}
