package com.brabevik.imanga;

import android.widget.CheckBox;
import android.widget.TextView;

import com.brabevik.iviews.RoundImageView;

/**
 * Views of one manga_list_item row, kept in the row's tag by MangaListAdapter.
 */
class MangaListViewHolder
{
	RoundImageView cover;
	TextView title, subtitle, readChapter, time, site;
	CheckBox checkBox;
}
