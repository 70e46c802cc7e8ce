/*
 * Binds history entries to list rows, reusing each row's view holder and loading the cover through
 * the shared image loader with request headers for the entry's site. A tap on the cover goes to
 * MangaClickListener. Rows switch between a checkbox in selection mode and the read-chapter and
 * time labels otherwise, following flags on the host fragment.
 */
package com.brabevik.imanga;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brabevik.iviews.RoundImageView;
import com.brabevik.library.HistoryEntry;
import com.brabevik.library.HistoryStore;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nhaarman.listviewanimations.ArrayAdapter;

import java.util.ArrayList;
import java.util.Map;

class MangaListAdapter extends ArrayAdapter<HistoryEntry>
{
	final HistoryFragment host;

	public MangaListAdapter(HistoryFragment fragment, ArrayList array)
	{
		super(array);

		this.host = fragment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		MangaListViewHolder holder;

		// Views are inflated and their children looked up only for a new row; a recycled row
		// reuses the holder kept in its tag.
		if (convertView == null)
		{
			convertView = ((LayoutInflater) parent.getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.manga_list_item, null);

			holder = new MangaListViewHolder();

			holder.cover = (RoundImageView) convertView.findViewById(R.id.manga_cover);
			holder.subtitle = (TextView) convertView.findViewById(R.id.manga_subheading);
			holder.title = (TextView) convertView.findViewById(R.id.manga_title);
			holder.readChapter = (TextView) convertView.findViewById(R.id.chapter_read);
			holder.time = (TextView) convertView.findViewById(R.id.read_time);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_box);
			holder.site = (TextView) convertView.findViewById(R.id.manga_websites);

			// Using the tag pattern to store the object
			convertView.setTag(holder);

		}
		else
		{
			// Retrieve the view holder
			holder = (MangaListViewHolder) convertView.getTag();
		}

		// The entry is read from HistoryStore.getEntries() at this position rather than from the
		// array given to the constructor, so both must list the same entries in the same order.
		final HistoryEntry manga = (HistoryEntry) HistoryStore.getEntries().get(position);

		// Download headers are built from the site field looked up by the entry's key, so each
		// cover request carries headers for its own site.
		Map options = SharedApplication.buildHeaders(SharedApplication.getSiteField(manga.getKey()));

		// Display options are rebuilt for every row and stored on the host, so the last row bound
		// decides what host.imageOptions holds.
		host.imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(new ColorDrawable(ContextCompat.getColor(host.c(), R.color.manga_item_placeholder)))
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.extraForDownloader(options)
				.build();

		SourceFragment.prepare(host.c(), false);
		ImageLoaderManager.getInstance().displayImage(manga.getImageUrl(), holder.cover, host.imageOptions, null);

		holder.title.setText(manga.getTitle());
		holder.subtitle.setText(manga.getAuthor());
		holder.readChapter.setText(host.d().getString(R.string.max_read_chapter_his) + manga.getReadChapter());
		holder.site.setText(manga.getKey());
		holder.time.setText(HistoryStore.formatTime(manga));

		// A new listener is attached on every bind so that a recycled row opens the entry it now
		// shows.
		holder.cover.setOnClickListener(new MangaClickListener(this, manga));

		// In selection mode the checkbox reflects whether this position is in host.selectedIds,
		// and the chapter and time labels are hidden; both branches set every view because rows
		// are recycled.
		if (host.selectionMode)
		{
			if (host.selectedIds.contains(position))
			{
				holder.checkBox.setChecked(true);
			}
			else
			{
				holder.checkBox.setChecked(false);
			}

			holder.checkBox.setVisibility(View.VISIBLE);
			holder.readChapter.setVisibility(View.GONE);
			holder.time.setVisibility(View.GONE);
		}
		else
		{
			holder.checkBox.setVisibility(View.GONE);
			holder.readChapter.setVisibility(View.VISIBLE);
			holder.time.setVisibility(View.VISIBLE);
		}

		return convertView;
	}
}
