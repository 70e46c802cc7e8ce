/*
 * Measures a RecyclerView to the size of its content, not to the space it is given. onMeasure
 * measures every item through measureChild, adding up item sizes along the scroll axis and taking
 * the cross-axis size from the first item. When that content fits inside both spec sizes, it sets
 * the measured size itself; otherwise LinearLayoutManager measures as usual. measureChild writes
 * each result into the shared childSize array, which onMeasure reads right after each call.
 */
package com.brabevik.imanga;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class MyLinearLayoutManager extends LinearLayoutManager {
	/**
	 * Scratch buffer filled by measureChild: index 0 is width and index 1 is height, each with
	 * decorations and margins included; it is overwritten for every item.
	 */
	private int[] childSize = new int[2];

	public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
		super(context, orientation, reverseLayout);
	}

	@Override
	public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
		int widthMode = View.MeasureSpec.getMode(widthSpec);
		int heightMode = View.MeasureSpec.getMode(heightSpec);
		int widthSize = View.MeasureSpec.getSize(widthSpec);
		int heightSize = View.MeasureSpec.getSize(heightSpec);
		int width = 0;
		int height = 0;


		// Every item is measured on each pass, so cost grows with the item count; for example,
		// vertical items 40, 50 and 60 tall with a first item 200 wide give height 150 and width
		// 200.
		for (int i = 0; i < getItemCount(); i++) {
			if (getOrientation() == HORIZONTAL) {
				// The scroll axis is UNSPECIFIED so the item takes its natural width, while the
				// cross axis keeps the parent's height spec.
				measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(heightSize, heightMode), childSize);
				width = width + childSize[0];
				if (i == 0) {
					height = childSize[1];
				}
			} else {
				measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(widthSize, widthMode), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), childSize);
				height = height + childSize[1];
				if (i == 0) {
					width = childSize[0];
				}
			}
		}
		// Both sums must be below the spec sizes, e.g. 150 < 300 and 200 < 400; if either reaches
		// its limit the superclass measures instead.
		if (height < heightSize && width < widthSize) {
			switch (widthMode) {
				// EXACTLY replaces the content size with the spec size; AT_MOST and UNSPECIFIED
				// keep the content size.
				case View.MeasureSpec.EXACTLY:
					width = widthSize;
				case View.MeasureSpec.AT_MOST:
				case View.MeasureSpec.UNSPECIFIED:
			}

			switch (heightMode) {
				case View.MeasureSpec.EXACTLY:
					height = heightSize;
				case View.MeasureSpec.AT_MOST:
				case View.MeasureSpec.UNSPECIFIED:
			}

			setMeasuredDimension(width, height);
		} else {
			super.onMeasure(recycler, state, widthSpec, heightSpec);
		}
	}

	private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] dimensions) {
		View view = recycler.getViewForPosition(position);

		// This first measurement sets the decorated size, and the decorated size less the plain
		// measured size gives the decoration insets used below.
		super.measureChildWithMargins(view, 0, 0);

		if (view != null) {
			RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();

			// The decorations' sizes are the decorated less the plain measured size.
			int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
					getPaddingLeft() + getPaddingRight() + getDecoratedMeasuredWidth(view) - view.getMeasuredWidth(), p.width);
			int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
					getPaddingTop() + getPaddingBottom() + getDecoratedMeasuredHeight(view) - view.getMeasuredHeight(), p.height);

			// The second measurement applies the parent spec with padding and decorations already
			// taken out.
			view.measure(childWidthSpec, childHeightSpec);

			dimensions[0] = getDecoratedMeasuredWidth(view) + p.leftMargin + p.rightMargin;
			dimensions[1] = getDecoratedMeasuredHeight(view) + p.bottomMargin + p.topMargin;

			// The view goes back to the recycler so real layout can reuse it.
			recycler.recycleView(view);
		}
	}
}
