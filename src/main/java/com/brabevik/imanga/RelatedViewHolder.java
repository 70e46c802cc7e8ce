package com.brabevik.imanga;

import android.widget.TextView;

import com.brabevik.iviews.RoundImageView;

/**
 * Views of one related_item row, kept in the row's tag by RelatedMangasAdapter.
 */
class RelatedViewHolder
{
	RoundImageView cover;
	TextView title;
	TextView subtitle;
	TextView latest;
	TextView status;
	TextView websites;
}
