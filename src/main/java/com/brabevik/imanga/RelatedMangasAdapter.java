/*
 * Fills the related-titles list with one row per Comic, loading each cover with image options
 * built for the entry's site. Each row is marked against the current title's name and author. The
 * row whose name matches the current title gets a gray title; among the other rows, a gray
 * subtitle marks the same author as the current title.
 */
package com.brabevik.imanga;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabevik.greendao.Comic;
import com.brabevik.iviews.RoundImageView;
import com.mattyork.colours.Colour;

import java.util.ArrayList;
import java.util.List;

class RelatedMangasAdapter extends BaseAdapter
{
	final RelatedMangasAC activity;
	List<Comic> items = new ArrayList<Comic>();

	public RelatedMangasAdapter(RelatedMangasAC activity, List array)
	{
		super();
		this.activity = activity;

		// The passed list replaces the empty default and is kept as it is, not copied.
		this.items = array;
	}

	@Override
	public int getCount()
	{
		return this.items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		RelatedViewHolder holder;

		if (convertView == null)
		{
			convertView = ((LayoutInflater) parent.getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.related_item, null);

			holder = new RelatedViewHolder();

			holder.cover = (RoundImageView) convertView.findViewById(R.id.related_cover);
			holder.subtitle = (TextView) convertView.findViewById(R.id.related_subtitle);
			holder.title = (TextView) convertView.findViewById(R.id.related_title);
			holder.latest = (TextView) convertView.findViewById(R.id.related_latest);
			holder.status = (TextView) convertView.findViewById(R.id.related_status);
			holder.websites = (TextView) convertView.findViewById(R.id.related_websites);

			// Using the tag pattern to store the object
			convertView.setTag(holder);

		}
		else
		{
			// Retrieve the view holder
			holder = (RelatedViewHolder) convertView.getTag();
		}

		Comic manga = this.items.get(position);

		// Options are set up for each row from the entry's siteKey before displayImage reads
		// activity.displayOptions, so the order of these calls matters.
		activity.setupImageOptions(manga.siteKey);

		SourceFragment.prepare(activity, false);
		ImageLoaderManager.getInstance().displayImage(manga.getCover(), holder.cover, activity.displayOptions, null);

		holder.title.setText(manga.getName());
		holder.subtitle.setText(manga.getAuthor());
		holder.latest.setText(manga.getLatest());
		holder.websites.setText(manga.websites);

		// The name comparison ignores case, and both branches set the colours because recycled
		// rows keep their previous colours.
		if (manga.getName().equalsIgnoreCase(this.activity.name))
		{
			holder.title.setTextColor(Colour.grayColor());
			holder.subtitle.setTextColor(Colour.indigoColor());
		}
		else
		{
			holder.title.setTextColor(Colour.indigoColor());

			if (manga.getAuthor().equalsIgnoreCase(activity.author))
			{
				holder.subtitle.setTextColor(Colour.grayColor());
			}
			else
			{
				holder.subtitle.setTextColor(Colour.indigoColor());
			}
		}

		if (manga.isOn())
		{
			holder.status.setText(R.string.statuson);
		}
		else
		{
			holder.status.setText(R.string.statusoff);
		}

		return convertView;
	}
}
