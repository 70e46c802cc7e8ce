package com.brabevik.ireader;

public abstract class AbstractPageWidthAdapter extends android.support.v4.view.PagerAdapter {
	@Override
	public float getPageWidth(int position) {
		return super.getPageWidth(position);
	}
	 /**
	  * Alias for getPageWidth(position). Overriding getPageWidth in a subclass changes this too.
	  */
	 public float widthForPage(int position) {
		 return getPageWidth(position);
	 }
}
