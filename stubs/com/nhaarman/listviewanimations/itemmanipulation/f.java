// Stand-in for ListViewAnimations' ExpandableListItemAdapter (name as called by the app:
// com.nhaarman.listviewanimations.itemmanipulation.f): each row is the given layout, whose title parent holds
// a(...) (getTitleView) and whose content parent holds b(...) (getContentView), shown while the row is expanded.
// A tap on the title calls a(View, int), which toggles the row; a(int) = toggle, d(int) = isExpanded. The served
// library (2.6.0) toggles from a private listener and has no such hook, so this is written on BaseAdapter.
package com.nhaarman.listviewanimations.itemmanipulation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.HashSet;
import java.util.Set;

public abstract class f<T> extends BaseAdapter {
	private final Context context;
	private final int layoutId, titleParentId, contentParentId;
	private final Set<Integer> expanded = new HashSet<Integer>();

	public f(Context context, int layoutId, int titleParentId, int contentParentId) {
		this.context = context;
		this.layoutId = layoutId;
		this.titleParentId = titleParentId;
		this.contentParentId = contentParentId;
	}

	/** getTitleView */
	public abstract View a(int position, View convertView, ViewGroup parent);

	/** getContentView */
	public abstract View b(int position, View convertView, ViewGroup parent);

	@Override
	public Object getItem(int position) {
		// Always null here; the library's adapter returns the item at position from its list.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewGroup row = convertView instanceof ViewGroup && convertView.findViewById(titleParentId) != null
				? (ViewGroup) convertView : (ViewGroup) LayoutInflater.from(context).inflate(layoutId, parent, false);
		ViewGroup titleParent = (ViewGroup) row.findViewById(titleParentId);
		ViewGroup contentParent = (ViewGroup) row.findViewById(contentParentId);
		View oldTitle = titleParent.getChildCount() > 0 ? titleParent.getChildAt(0) : null;
		final View title = a(position, oldTitle, titleParent);
		if (title != oldTitle) {
			titleParent.removeAllViews();
			titleParent.addView(title);
		}
		title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				a(title, position);
			}
		});
		contentParent.removeAllViews();
		View content = b(position, null, contentParent);
		if (content != null) {
			contentParent.addView(content);
		}
		contentParent.setVisibility(d(position) ? View.VISIBLE : View.GONE);
		return row;
	}

	/** the title of the row at position was tapped */
	public void a(View view, int position) {
		a(position);
	}

	/** toggle */
	public void a(int position) {
		if (!expanded.remove(position)) {
			expanded.add(position);
		}
		notifyDataSetChanged();
	}

	/** isExpanded */
	public boolean d(int position) {
		return expanded.contains(position);
	}
}
