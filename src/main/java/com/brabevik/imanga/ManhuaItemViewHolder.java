/*
 * Holds the views of the manga detail header so getHeaderView can rebind without lookups. Its
 * favorite and read buttons are also passed to FavoriteClickListener and copied into the activity.
 */
package com.brabevik.imanga;

import android.widget.TextView;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.beardedhen.androidbootstrap.FontAwesomeText;
import com.brabevik.iviews.RoundImageView;
import com.ms.square.android.expandabletextview.ExpandableTextView;

// Custom view holder
public class ManhuaItemViewHolder {
	public RoundImageView cover;
	public TextView source;
	public TextView name;
	public TextView info;
	public ExpandableTextView description;
	public TextView tags;
	public BootstrapButton favoriteButton;
	public BootstrapButton readButton;
	public TextView author;
	public FontAwesomeText icon;
	final ChapterGridAdapter adapter;
	
	protected ManhuaItemViewHolder(ChapterGridAdapter adapter) {
		this.adapter = adapter;
	}
}
