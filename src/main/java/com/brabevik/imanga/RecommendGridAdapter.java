/*
 * Feeds the headers grid from the index returned by RecommendFragment.getData(), treating each
 * section as one header plus one row of the fragment's columnCount cells. Each grid position is
 * mapped to a section and an offset with the fragment's splitPosition. The entry at that spot
 * fills a cell with its name, latest-chapter label and cover, loaded with headers for its site.
 * Header views show the section's category name and colour their icon by whether the section index
 * is even or odd.
 */
package com.brabevik.imanga;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.joanzapata.iconify.widget.IconTextView;
import com.mattyork.colours.Colour;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import org.json.JSONObject;

/**
 * Adapter for the recommendation grid with a sticky header per section
 */
class RecommendGridAdapter<T> extends BaseAdapter implements StickyGridHeadersSimpleAdapter
{
	final RecommendFragment fragment;
	public boolean enabled = false;
	private int headerLayout;
	private int itemLayout;
	private LayoutInflater inflater;
	private Context context;

	public RecommendGridAdapter(RecommendFragment fragment, Context context, int headerLayoutId, int itemLayoutId)
	{
		super();

		this.fragment = fragment;
		setup(context, headerLayoutId, itemLayoutId);
	}

	/**
	 * Indicates whether all the items in this adapter are enabled.
	 *
	 * @return true if all items are enabled, false otherwise
	 * @see android.widget.ListAdapter#isEnabled(int)
	 */
	@Override
	public boolean areAllItemsEnabled()
	{
		return true;
	}

	@Override
	public int getCount()
	{
		// Each section takes exactly columnCount cells, so 4 sections in 3 columns give 12 cells;
		// a null index gives none.
		return (fragment.getData() != null) ? fragment.columnCount * fragment.getData()
				.size() : 0;
	}

	@Override
	public Object getItem(int position)
	{
		// Returns the entry's name rather than its JSON object, while getItemId returns the
		// position itself.
		int[] indice = fragment.splitPosition(position);
		return fragment.getData().getMangaName(indice[0], indice[1]);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		RecommendItemHolder holder;

		if (convertView == null)
		{
			convertView = ((LayoutInflater) parent.getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.recommend_item, null);

			holder = new RecommendItemHolder(this);

			holder.cover = (ImageView) convertView.findViewById(R.id.recommend_manga_cover);
			holder.latest = (TextView) convertView.findViewById(R.id.recommend_manga_latest);
			holder.name = (TextView) convertView.findViewById(R.id.recommend_manga_name);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.recommend_manga_holder);

			// Using the tag pattern to store the object
			convertView.setTag(holder);

		}
		else
		{
			// Retrieve the view holder
			holder = (RecommendItemHolder) convertView.getTag();
		}


		final int section = fragment.splitPosition(position)[0];
		final int offset = fragment.splitPosition(position)[1];

		JSONObject manga = fragment.getData().getMangaAt(section, offset);

		// The cell container is made non-focusable and non-clickable so that taps reach the grid's
		// item click listener instead of being taken by the container.
		holder.container.setFocusable(false);
		holder.container.setFocusableInTouchMode(false);
		holder.container.setClickable(false);

		holder.latest.setText(fragment.getData().getLatest(manga));

		// Entries for which isOn is false get a white-on-red latest label, and the others get
		// indigo text on a transparent background. Both branches set the colours because cells are
		// recycled.
		if (!fragment.getData().isOn(manga))
		{
			holder.latest.setBackgroundColor(Colour.alizarinColor());
			holder.latest.setTextColor(android.graphics.Color.WHITE);
		}
		else
		{
			holder.latest.setBackgroundColor(android.graphics.Color.TRANSPARENT);
			holder.latest.setTextColor(Colour.indigoColor());
		}

		holder.name.setText(fragment.getData().getName(manga));

		SourceFragment.prepare(fragment.c(), false);
		// Image options are rebuilt for each cell with headers for that entry's site and stored on
		// the fragment. They must be built just before displayImage reads fragment.imageOptions.
		fragment.buildImageOptions(SharedApplication.getSiteField(fragment.getData()
				.getSite(manga)));
		ImageLoaderManager.getInstance().displayImage(fragment.getData()
				.getCover(manga), holder.cover, fragment.imageOptions, null);

		return convertView;
	}

	@Override
	public long getHeaderId(int position)
	{
		// Cells of the same section share a header id, so the grid draws one header above each
		// row.
		return fragment.splitPosition(position)[0];
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent)
	{
		RecommendHeaderHolder holder;

		if (convertView == null)
		{
			convertView = ((LayoutInflater) parent.getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.recommend_header, null);

			holder = new RecommendHeaderHolder(this);

			holder.title = (TextView) convertView.findViewById(R.id.rec_header_title);
			holder.icon = (IconTextView) convertView.findViewById(R.id.rec_header_icon);
			holder.container = (LinearLayout) convertView.findViewById(R.id.rec_header_holder);

			// Using the tag pattern to store the object
			convertView.setTag(holder);

		}
		else
		{
			// Retrieve the view holder
			holder = (RecommendHeaderHolder) convertView.getTag();
		}

		final int section = fragment.splitPosition(position)[0];

		// Section 0 gets an orange icon, section 1 blue, section 2 orange again, alternating down
		// the grid.
		if (section % 2 == 0)
		{
			holder.icon.setTextColor(Colour.orangeColor());
		}
		else
		{
			holder.icon.setTextColor(Colour.blueColor());
		}

		holder.title.setText(fragment.getData().getCategoryName(section));
		// A fresh listener on each bind keeps a recycled header tied to the section it now shows.
		holder.container.setOnClickListener(new CategoryClickListener(this, section));

		return convertView;
	}

	private void setup(Context context, int headerId, int itemId)
	{
		headerLayout = headerId;
		itemLayout = itemId;
		inflater = LayoutInflater.from(context);
		this.context = context;
	}
}
