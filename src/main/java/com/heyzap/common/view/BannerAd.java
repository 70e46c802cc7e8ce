package com.heyzap.common.view;

import android.view.View;

/**
 * A view that displays ad content.
 */
public interface BannerAd {
	
	/**
	 * Set a listener that will be notified when the ad view changes in size.
	 * 
	 * @param listener a listener that will be notified when the ad view changes in size.
	 */
	public void setSizeListener(SizeListener listener);
	
	/**
	 * @return the width, in pixels, of the content displayed from this view.
	 */
	public int getWidth();
	
	/**
	 * @return the height, in pixels, of the content displayed from this view.
	 */
	public int getHeight();
	
	/**
	 * Set whether or not this view should be visible.
	 * 
	 * @param visible whether or not this view should be visible.
	 */
	public boolean setVisible(boolean visible);
	
	/**
	 * @return an android view to display the content of the ad view.
	 */
	public View getView();
}
