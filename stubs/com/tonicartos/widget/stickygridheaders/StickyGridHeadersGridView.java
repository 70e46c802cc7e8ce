// Stand-in for StickyGridHeaders StickyGridHeadersGridView (name as called by the app): a GridView showing the
// sections of its StickyGridHeadersSimpleAdapter, each as one full-width header row followed by its items.
// Item clicks reach the OnItemClickListener with the adapter's own item positions. Headers scroll with the grid.
package com.tonicartos.widget.stickygridheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.Arrays;

public class StickyGridHeadersGridView extends GridView {
	public interface OnHeaderClickListener {
		void onHeaderClick(AdapterView<?> parent, View view, long id);
	}

	public interface OnHeaderLongClickListener {
		boolean onHeaderLongClick(AdapterView<?> parent, View view, long id);
	}

	private final SectionObserver observer = new SectionObserver();
	private Sections sections;
	private OnHeaderClickListener headerClickListener;
	private OnHeaderLongClickListener headerLongClickListener;
	private int headerWidth;

	public StickyGridHeadersGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The stand-in's headers always scroll with their sections (the mode the app sets: false). */
	public void setAreHeadersSticky(boolean sticky) {
	}

	public void setOnHeaderClickListener(OnHeaderClickListener listener) {
		headerClickListener = listener;
	}

	public void setOnHeaderLongClickListener(OnHeaderLongClickListener listener) {
		headerLongClickListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (sections != null) {
			sections.inner.unregisterDataSetObserver(observer);
		}
		sections = null;
		if (adapter != null) {
			// Any other ListAdapter throws ClassCastException here. StickyGridHeaders also wraps
			// its base adapter and plain list adapters.
			sections = new Sections((StickyGridHeadersSimpleAdapter) adapter);
			adapter.registerDataSetObserver(observer);
		}
		super.setAdapter(sections);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		headerWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The rows depend on the number of columns, known only now.
		if (sections != null && sections.columns != getNumColumns()) {
			sections.columns = getNumColumns();
			sections.notifyDataSetChanged();
		}
	}

	@Override
	public boolean performItemClick(View view, int position, long id) {
		// Headers and fillers are no items of the adapter.
		int item = sections.locate(position);
		return item >= 0 && super.performItemClick(view, item, id);
	}

	private class SectionObserver extends DataSetObserver {
		@Override
		public void onChanged() {
			sections.notifyDataSetChanged();
		}

		@Override
		public void onInvalidated() {
			sections.notifyDataSetInvalidated();
		}
	}

	/**
	 * The grid's positions: per section a header cell and fillers to the end of its row, then the section's items
	 * and fillers to the end of their last row.
	 */
	private class Sections extends BaseAdapter {
		final StickyGridHeadersSimpleAdapter inner;
		int columns = 1;
		/** first item of each section, then the item count */
		private int[] starts;

		Sections(StickyGridHeadersSimpleAdapter inner) {
			this.inner = inner;
			update();
		}

		private void update() {
			int count = inner.getCount();
			int[] found = new int[count + 1];
			int sectionCount = 0;
			for (int i = 0; i < count; i++) {
				if (i == 0 || inner.getHeaderId(i) != inner.getHeaderId(i - 1)) {
					found[sectionCount++] = i;
				}
			}
			found[sectionCount] = count;
			starts = Arrays.copyOf(found, sectionCount + 1);
		}

		@Override
		public void notifyDataSetChanged() {
			update();
			super.notifyDataSetChanged();
		}

		/** The adapter's item position; -1 for a filler, -2 - (first item of the section) for a header. */
		int locate(int position) {
			for (int s = 0; s + 1 < starts.length; s++) {
				int size = starts[s + 1] - starts[s];
				int cells = columns * (1 + (size + columns - 1) / columns);
				if (position < cells) {
					if (position == 0) {
						return -2 - starts[s];
					}
					position -= columns;
					return position >= 0 && position < size ? starts[s] + position : -1;
				}
				position -= cells;
			}
			return -1;
		}

		@Override
		public int getCount() {
			int count = 0;
			for (int s = 0; s + 1 < starts.length; s++) {
				count += columns * (1 + (starts[s + 1] - starts[s] + columns - 1) / columns);
			}
			return count;
		}

		@Override
		public Object getItem(int position) {
			int p = locate(position);
			return p >= 0 ? inner.getItem(p) : null;
		}

		@Override
		public long getItemId(int position) {
			int p = locate(position);
			return p >= 0 ? inner.getItemId(p) : -1;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			int p = locate(position);
			return p >= 0 && inner.isEnabled(p);
		}

		@Override
		public int getViewTypeCount() {
			return inner.getViewTypeCount() + 2;
		}

		@Override
		public int getItemViewType(int position) {
			int p = locate(position);
			if (p >= 0) {
				return inner.getItemViewType(p);
			}
			return inner.getViewTypeCount() + (p == -1 ? 1 : 0);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int p = locate(position);
			if (p >= 0) {
				return inner.getView(p, convertView, parent);
			}
			if (p == -1) {
				View filler = convertView != null ? convertView : new Filler(getContext());
				// measured again in every row, after its neighbour
				filler.forceLayout();
				return filler;
			}
			HeaderCell cell = convertView != null ? (HeaderCell) convertView : new HeaderCell(getContext());
			cell.bind(-2 - p);
			return cell;
		}
	}

	/** Holds a section's header view; measured to the grid's full width, so it spans its row. */
	private class HeaderCell extends FrameLayout implements View.OnClickListener, View.OnLongClickListener {
		private long headerId;

		HeaderCell(Context context) {
			super(context);
		}

		void bind(int position) {
			View old = getChildCount() > 0 ? getChildAt(0) : null;
			View header = sections.inner.getHeaderView(position, old, this);
			if (header != old) {
				removeAllViews();
				addView(header);
			}
			headerId = sections.inner.getHeaderId(position);
			if (headerClickListener != null) {
				setOnClickListener(this);
			}
			if (headerLongClickListener != null) {
				setOnLongClickListener(this);
			}
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			super.onMeasure(MeasureSpec.makeMeasureSpec(headerWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
		}

		@Override
		public void onClick(View v) {
			headerClickListener.onHeaderClick(StickyGridHeadersGridView.this, getChildAt(0), headerId);
		}

		@Override
		public boolean onLongClick(View v) {
			return headerLongClickListener.onHeaderLongClick(StickyGridHeadersGridView.this, getChildAt(0), headerId);
		}
	}

	/**
	 * An empty cell as high as the cell before it in its row (a header or an item), because the grid starts its
	 * next row below the last cell of a row.
	 */
	private static class Filler extends View {
		Filler(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			ViewGroup grid = (ViewGroup) getParent();
			int index = grid.indexOfChild(this);
			setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
					index > 0 ? grid.getChildAt(index - 1).getMeasuredHeight() : 0);
		}
	}
}
