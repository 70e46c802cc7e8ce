/*
 * Spreads a fixed spacing across the columns of a grid so that every cell gets the same total
 * horizontal inset.
 */
package com.brabevik.imanga;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

	final FavoriteFragment host;
	private int spanCount;
	private int spacing;
	private boolean includeEdge;

	public GridSpacingDecoration(FavoriteFragment host, int spanCount, int spacing,
			boolean includeEdge) {
		this.host = host;
		this.spanCount = spanCount;
		this.spacing = spacing;
		this.includeEdge = includeEdge;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
			RecyclerView.State state) {
		int position = parent.getChildAdapterPosition(view); // item position

		int column = position % spanCount; // item column

		if (includeEdge) {
			// Example with spanCount 3 and spacing 30: column 0 gets left 30 and right 10, column
			// 1 gets 20 and 20, and column 2 gets 10 and 30. Every inner gap and both outer edges
			// therefore measure 30.
			outRect.left = spacing - column * spacing / spanCount;
			outRect.right = (column + 1) * spacing / spanCount;

			if (position < spanCount) { // top edge
				outRect.top = spacing;
			}
			outRect.bottom = spacing; // item bottom
		} else {
			// Without edges, the outer sides get 0 and only the inner gaps get spacing. Only rows
			// after the first get a top inset.
			outRect.left = column * spacing / spanCount;
			outRect.right = spacing - (column + 1) * spacing / spanCount;
			if (position >= spanCount) {
				outRect.top = spacing; // item top
			}
		}
	}
}
