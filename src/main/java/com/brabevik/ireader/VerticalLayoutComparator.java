/*
 * Orders a VerticalPager's child views so that non-decor views come before decor views. Within
 * each group, views sort by ascending layout position.
 */
package com.brabevik.ireader;

import android.view.View;

import java.util.Comparator;

class VerticalLayoutComparator implements Comparator {
	@Override
	public int compare(Object lhs, Object rhs) {
		return compareViews((View)lhs, (View)rhs);
	}
	 
	public int compareViews(View lview,View rview){
		final VerticalPager.LayoutParams llp = (VerticalPager.LayoutParams) lview.getLayoutParams();
		final VerticalPager.LayoutParams rlp = (VerticalPager.LayoutParams) rview.getLayoutParams();
		return llp.isDecor != rlp.isDecor ? (llp.isDecor ? 1 : -1) : llp.position - rlp.position;
	}
}
