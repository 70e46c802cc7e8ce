package com.heyzap.common.view;

/**
 * A callback for handling view size events.
 */
public interface SizeListener {
	/**
	 * Both values are the new size in pixels, as defined for the ad view.
	 */
	public void onSizeChanged(int newWidth, int newHeight);
}
