package com.brabevik.ireader;

public abstract class AbstractPageWidthAdapter extends android.support.v4.view.ae {
	@Override
	public float b(int position) {
		return super.b(position);
	}
	 /**
	  * Alias for b(position). Overriding b in a subclass changes this too.
	  */
	 public float widthForPage(int position) {
		 return b(position);
	 }
}
