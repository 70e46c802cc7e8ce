/*
 * Holds a chapter cell's button, kept in the cell's tag by ChapterGridAdapter.getView.
 */
package com.brabevik.imanga;

import com.beardedhen.androidbootstrap.BootstrapButton;

// Custom view holder
public class ManhuaHeaderViewHolder {
	public BootstrapButton button;
	final ChapterGridAdapter adapter;

	protected ManhuaHeaderViewHolder(ChapterGridAdapter adapter) {
		this.adapter = adapter;
	}
}
