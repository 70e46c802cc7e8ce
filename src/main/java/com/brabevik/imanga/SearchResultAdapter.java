/*
 * Adapts the search activity's comic results into a list. The first row is a caption with the
 * result count, and each later row shows one comic, so comic indexes are shifted by one. Comic
 * rows reuse convertView through a ResultViewHolder. They highlight the keyword in the title, or
 * in the author when the title lacks it.
 */
package com.brabevik.imanga;

import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabevik.greendao.Comic;
import com.brabevik.iviews.RoundImageView;
import com.mattyork.colours.Colour;

class SearchResultAdapter extends BaseAdapter {
	final SearchAc searchActivity;
	SearchResultAdapter(SearchAc searchActivity_) {
		searchActivity = searchActivity_;
	}
	@Override
	public int getViewTypeCount() {
		// Two view types let the list recycle caption and comic rows separately, so a caption view
		// is not handed to a comic row.
		return 2;
	}
	@Override
	public int getItemViewType(int position) {
		if (position == 0) {
			return 0;
		} else {
			return 1;
		}
	}
	@Override
	public int getCount() {
		// One more than the result count for the caption, so even zero results give one row.
		return searchActivity.comics.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// Shifted for the caption row, as in getView: the caption (position 0) has no comic.
		return position == 0 ? null : searchActivity.comics.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ResultViewHolder holder;
		View view = convertView;
		int type = getItemViewType(position);
		// Row 0 is the caption showing the number of results
		if (type == 0) {
			// The caption is inflated fresh each time, ignoring convertView. Its text is the
			// search_result string followed by the count; three results append "3".
			view = (TextView)LayoutInflater.from(searchActivity).inflate(R.layout.result_caption, parent, false);
			((TextView)view).setText(searchActivity.getResources().getString(R.string.search_result) + searchActivity.comics.size());
			return view;
		}
        if (view == null) {
			LayoutInflater inflater = (LayoutInflater)parent.getContext().getSystemService(
					SharedApplication.appContext.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.gene_line, null);
			
            holder = new ResultViewHolder();
            holder.cover = (RoundImageView)view.findViewById(R.id.imageViewCover);
            holder.subtitle = (TextView)view.findViewById(R.id.textSubTitle);
            holder.title = (TextView)view.findViewById(R.id.textTitle);
            holder.detail = (TextView)view.findViewById(R.id.textDetail);
            holder.status = (TextView)view.findViewById(R.id.textStatus);
            holder.label = (TextView)view.findViewById(R.id.textLabel);
            view.setTag(holder);
        }
        else {
            holder = (ResultViewHolder) view.getTag();
        }
		// Subtracting one skips the caption, so position 1 shows comics.get(0).
		Comic comic = searchActivity.comics.get(position - 1);
		// The source is set and prepared for each row before the cover loads with the activity's
		// default options.
		searchActivity.setSource(comic.source);
		SourceFragment.prepare(searchActivity, false);
		ImageLoaderManager.getInstance().displayImage(comic.getCover(), holder.cover, searchActivity.defaultImageOptions, null);
		// The SPANNABLE buffer type lets getText be cast to Spannable for the highlight below.
		holder.title.setText(comic.getName(), TextView.BufferType.SPANNABLE);
		holder.subtitle.setText(comic.getAuthor(), TextView.BufferType.SPANNABLE);
		holder.detail.setText(comic.getLatest());
		holder.label.setText(comic.label);
		// Only the first, case-sensitive match is coloured, from start to start plus the keyword
		// length. For example, "ab" in "xabab" colours indices 1 to 3.
		int start = comic.getName().indexOf(searchActivity.keyword);
		if (start != -1) {
			Spannable span = (Spannable) holder.title.getText();
			span.setSpan(new ForegroundColorSpan(Colour.carrotColor()), start, start + searchActivity.keyword.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		} else {
			// The author is checked only when the title has no match.
			start = comic.getAuthor().indexOf(searchActivity.keyword);
			if (start != -1) {
				Spannable span = (Spannable) holder.subtitle.getText();
				span.setSpan(new ForegroundColorSpan(Colour.carrotColor()), start, start + searchActivity.keyword.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			}
		}
		// isOn false shows the ended status; otherwise the ongoing status is shown.
		if (!comic.isOn()) {
			holder.status.setText(R.string.status_end);
		} else {
			holder.status.setText(R.string.status_going);
		}
		return view;
	}
}
