/*
 * Pager adapter that creates one ManhuaGestureImageRL per page and loads its image from the
 * PageList entry at that index. When reversed is set, the count doubles and two positions share
 * each entry. When MangaReader.rightToLeft is set, positions are mirrored before use.
 * setPrimaryItem tracks the selected position, points the pager's pageImage at the current view's
 * image view, sets the from-previous flag, and reports the change to the page listener.
 */
package com.brabevik.ireader;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import com.brabevik.json.PageList;

public class ManhuaPagerAdapter extends BasePagerAdapter {
	protected final Context context;
	protected final Activity activity;

	/**
	 * Starts at -1 until the first setPrimaryItem, so the first selection always differs from it
	 * and is reported.
	 */
	protected int selectedPosition = -1;
	protected PageChangeCallback pageListener;
	String chapterPath;
	int chapterIndex = 0;
	public boolean reversed = false;
	PageList chapterSource;
	public VerticalManhuaPager pager;
	public ManhuaPagerAdapter(Context context, Activity activity,
			PageList chapterSource, String chapterPath,
			boolean reversed, int chapterIndex,VerticalManhuaPager pager) {
		super();

		this.chapterSource = chapterSource;
		this.context = context;
		this.chapterPath = chapterPath;
		this.reversed = reversed;
		this.chapterIndex = chapterIndex;
		this.activity = activity;
		this.pager = pager;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		if (this.selectedPosition != position) {
			VerticalManhuaPager v = (VerticalManhuaPager) container;
			// The container replaces the pager given to the constructor, so later instantiateItem
			// calls register with this container.
			this.pager = v;
			this.currentView = (ManhuaGestureImageRL) object;

			if (this.currentView != null&&this.pager!=null) {
				this.pager.pageImage = this.currentView.getImageView();
			}
			if (v.pageImage!=null) {
				// In landscape a page reached from the one just before it is marked as coming from
				// the previous page.
				if (Configuration.ORIENTATION_LANDSCAPE == context.getResources().getConfiguration().orientation) {
					if (this.selectedPosition == position - 1) {
						v.pageImage.setFromPrevious(true);
					} else {
						v.pageImage.setFromPrevious(false);
					}
				} else {
					v.pageImage.setFromPrevious(false);
				}
			}

			// Set before the callback, so getSelectedPosition() already returns the new position
			// inside onPageSelected.
			this.selectedPosition = position;
			if (pageListener != null) {
				this.pageListener.onPageSelected(selectedPosition);
			}
		}
	}

	@Override
	public int getCount() {
		// For example, 7 entries give 14 positions when reversed.
		return reversed ? chapterSource.getCount() * 2 : chapterSource
				.getCount();
	}

	@Override
	public void finishUpdate(ViewGroup container) {

	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		ManhuaGestureImageRL mPageView = new ManhuaGestureImageRL(context,
				activity);
		int _position;
		if (MangaReader.rightToLeft) {
			// Right-to-left mirrors positions: with getCount() at 10, position 0 loads _position 9.
			_position = getCount() - position - 1;
		} else {
			_position = position;
		}
		// When reversed, positions 4 and 5 both read entry 2, while the full _position still goes
		// to loadPage.
		int entryIndex = reversed ? _position / 2 : _position;
		mPageView.loadPage(chapterIndex, _position, chapterPath,
				chapterSource.getPageUrl(entryIndex), chapterSource.getPageRef(entryIndex),
				reversed, false);

		mPageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		mPageView.setTag("page" + _position);
		// Index 0 places each new page first in the container's child list.
		container.addView(mPageView, 0);
		if(pager!=null){
			// Registered under the unmirrored pager position, while the tag uses the mirrored one.
			pager.setObjectForPosition(mPageView, position);
		}
		return mPageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position,
			Object object) {
		container.removeView((View) object);
		if (object != null && object instanceof ManhuaGestureImageRL) {
			ManhuaGestureImageRL v = (ManhuaGestureImageRL) object;
			// A removed page calls release() on its image view only when it has one.
			if (v.imageView != null) {
				v.imageView.release();
			}
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {

	}

	@Override
	public Parcelable saveState() {
		// No state is saved, and restoreState ignores whatever it receives.
		return null;
	}

	@Override
	public void startUpdate(ViewGroup container) {

	}
 
	public int getSelectedPosition() {
		return selectedPosition;
	}

	ManhuaGestureImageRL currentView;

	public void setPageListener(PageChangeCallback pageListener) {
		this.pageListener = pageListener;
	}

}
