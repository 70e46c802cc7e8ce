/*
 * Abstract indexed list of Favorite entries that can swap two positions or move one entry to a new
 * position.
 */
package com.brabevik.imanga;

import com.brabevik.library.Favorite;

public abstract class MangaListSource
{
	public abstract int getCount();
	public abstract Favorite getItem(int index);
	public abstract void swapItems(int from, int to);
	public abstract void moveItem(int from, int to);
}
