// Stand-in for PoppyView PoppyViewHelper: a view laid over the bottom of a list, slid away while the list scrolls down
// and back while it scrolls up.
package com.fourmob.poppyview;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;

public class PoppyViewHelper implements AbsListView.OnScrollListener {
	private final Activity activity;
	private View poppyView;
	private AbsListView.OnScrollListener onScrollListener;
	private int firstVisibleItem;

	public PoppyViewHelper(Activity activity) {
		this.activity = activity;
	}

	/** wraps the list in a frame with the inflated view at its bottom */
	public View createPoppyViewOnListView(int listViewId, int poppyViewResId, AbsListView.OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
		AbsListView list = (AbsListView) activity.findViewById(listViewId);
		poppyView = activity.getLayoutInflater().inflate(poppyViewResId, null);
		ViewGroup parent = (ViewGroup) list.getParent();
		int index = parent.indexOfChild(list);
		parent.removeView(list);
		FrameLayout frame = new FrameLayout(activity);
		parent.addView(frame, index, list.getLayoutParams());
		frame.addView(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		frame.addView(poppyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		list.setOnScrollListener(this);
		return poppyView;
	}

	public void setShown(boolean shown) {
		poppyView.animate().translationY(shown ? 0 : poppyView.getHeight());
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		onScrollListener.onScrollStateChanged(view, scrollState);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (firstVisibleItem != this.firstVisibleItem) {
			setShown(firstVisibleItem < this.firstVisibleItem);
			this.firstVisibleItem = firstVisibleItem;
		}
		onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}
}
