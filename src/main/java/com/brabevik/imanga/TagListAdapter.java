/*
 * Serves SourceFragment's current MangaPage to the grid and handles taps on its cards. getCount
 * reads fragment.page, so the grid is empty until the first page arrives and again after
 * refreshList sets the page to null. Each bind reads the name, latest, isOn and cover for its
 * position from that page. Binding the last card calls loadList with nextLink, which the fragment
 * ignores while a load runs or when the link is empty, so paging stops once a page has no next
 * link.
 */
package com.brabevik.imanga;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * The cards of a tag's manga list; binding the last card asks for the next page.
 */
class TagListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	final SourceFragment fragment;
	/**
	 * Built once, with the download headers of the website that is current when the adapter is
	 * made; a later website switch keeps these headers until a new adapter is built.
	 */
	final DisplayImageOptions imageOptions;

	TagListAdapter(SourceFragment fragment) {
		this.fragment = fragment;
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.color.manga_item_placeholder).cacheInMemory(true).cacheOnDisk(true)
				.extraForDownloader(SharedApplication.buildHeaders(SharedApplication.getSiteField(SharedApplication.getCurrentWebsite()))).build();
	}

	@Override
	public int getCount() {
		return fragment.page != null ? fragment.page.getCount() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Items are identified only by their position; the data itself is read from fragment.page
		// inside getView.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridViewHolder holder;
		// A row is inflated once and its views are cached in the tag holder; recycled rows reuse
		// that holder, so every bind must set both colours below or the old state would show.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_home, null);
			holder = new GridViewHolder();
			holder.cover = (ImageView) convertView.findViewById(R.id.home_card_cover);
			holder.title = (TextView) convertView.findViewById(R.id.home_card_title);
			holder.subtitle = (TextView) convertView.findViewById(R.id.home_card_subtitle);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.home_card_bottom_container);
			convertView.setTag(holder);
		} else {
			holder = (GridViewHolder) convertView.getTag();
		}
		holder.title.setText(fragment.page.getName(position));
		holder.subtitle.setText(fragment.page.getLatest(position));
		// As on the home grid: mangas that are not on get a filled label with white text.
		if (!fragment.page.isOn(position)) {
			holder.subtitle.setBackgroundColor(com.mattyork.colours.Colour.alizarinColor());
			holder.subtitle.setTextColor(Color.WHITE);
		} else {
			holder.subtitle.setBackgroundColor(Color.TRANSPARENT);
			holder.subtitle.setTextColor(com.mattyork.colours.Colour.indigoColor());
		}
		ImageLoaderManager.getInstance().displayImage(fragment.page.getCover(position), holder.cover, imageOptions, null);
		// Example: with 20 cards, binding position 19 asks for nextLink as an appended page
		// without the loading bar; further binds of position 19 are dropped while the loading flag
		// is set.
		if (position == getCount() - 1) {
			fragment.loadList(fragment.page.nextLink, true, false);
		}
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.openDetail(position);
	}
}
