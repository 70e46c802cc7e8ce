/*
 * Feeds the favorites grid of a draggable RecyclerView. Each cell shows a favorite's cover, latest
 * chapter, title and key, plus a pin badge and a selection overlay driven by the host fragment.
 * Row count, stable ids and drag moves go through a ReorderableListAdapter built from the list
 * passed in, while binding reads the items list directly. Taps on the cell go to ItemViewHolder,
 * taps on the cover go to CoverClickListener and long presses on the cover go to
 * LongPressListener, all keyed by the bound position.
 */
package com.brabevik.imanga;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brabevik.library.Favorite;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;

import java.util.List;
import java.util.Map;

public class DraggableItemAdapter extends RecyclerView.Adapter<ItemViewHolder>
		implements com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter<ItemViewHolder>
{
	/**
	 * getItemCount, getItemId and both kinds of drag move go through this provider rather than
	 * through items.
	 */
	protected MangaListSource dataProvider;
	/**
	 * Mode 0 swaps the dragged pair and reports a single move; any other value calls moveItem and
	 * rebinds every row.
	 */
	private int moveMode = 0;
	
	final FavoriteFragment host;
	
	public DraggableItemAdapter(FavoriteFragment host, List items) {
		this.host = host;
		// Stable ids are declared, so getItemId must keep returning the same id for the same
		// favorite across rebinds.
		setHasStableIds(true);
		this.items = items;
		
		dataProvider = new ReorderableListAdapter(items);
	}


	/**
	 * Null or empty input is ignored and the current list is kept. Otherwise the contents are
	 * replaced in place, so the list object itself does not change. Nothing is notified here.
	 */
	public void replaceItems(List<Favorite> favorites) {
		if (favorites == null || favorites.size() <= 0) {
			return;
		}

		items.clear();
		items.addAll(favorites);
	}

	protected List<Favorite> items;

	/**
	 * The whole cell view gets the holder as its click listener, so taps outside the cover reach
	 * ItemViewHolder.onClick.
	 */
	public ItemViewHolder createItemViewHolder(ViewGroup parent, int i) {
		View v = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.fast_item_grid_view, parent, false);
		ItemViewHolder item = new ItemViewHolder(v,host);
		v.setOnClickListener(item);
		return item;
	}

	@Override
	public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		return createItemViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(ItemViewHolder holder, int position) {
		bindItemViewHolder(holder, position);
	}

	/**
	 * When the host has a lensIcon, the badge button gets it as background and a small white pin
	 * label. Further down, the badge is shown only for pinned favorites.
	 */
	public void bindItemViewHolder(final ItemViewHolder holder, int position) {

		// set background
		if (host.lensIcon != null) {
			// setBackground exists from Jelly Bean on; older versions fall back to
			// setBackgroundDrawable.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				holder.badgeButton.setBackground(host.lensIcon);
			} else {
				holder.badgeButton.setBackgroundDrawable(host.lensIcon);
			}

			holder.badgeButton.setText(host.d().getString(
					R.string.badge_pin_str));
			holder.badgeButton.setTextColor(Color.WHITE);
			holder.badgeButton.setTextSize(10);

		}

		// The container and the cover both carry the position as a tag. The click listeners read
		// it back with an int cast, so it must stay an Integer.
		holder.container.setTag(position);
		holder.cover.setClickable(true);
		holder.cover.setFocusable(false);
		holder.cover.setFocusableInTouchMode(false);

		// A new listener is created on every bind.
		holder.cover.setOnClickListener(new CoverClickListener(this));

		holder.cover.setOnLongClickListener(new LongPressListener(this));

		holder.cover.setTag(position);

		// Binding indexes items while the count comes from dataProvider, so both must hold the
		// same entries in the same order.
		Favorite favorite = items.get(position);

		String latestChapter = favorite.getLatestChapter();
		String name = favorite.getTitle();
		String url = favorite.getKey();

		String imgUrl = favorite.getImageUrl();

		holder.title.setText(latestChapter);
		holder.title.setTextColor(Color.WHITE);

		// set background
		if (!favorite.isPinned()) {
			if (favorite.getVisible()) {
				holder.title.setBackgroundColor(com.mattyork.colours.Colour.greenSeaColor());
			} else {
				holder.title.setBackgroundColor(com.mattyork.colours.Colour.alizarinColor());
			}
		} else {
			holder.title.setBackgroundColor(com.mattyork.colours.Colour.orangeColor());
		}
		holder.subtitle.setText(name);
		
		holder.pathText.setText(url);
		// set overlay
		if (host.selectionMode) {
			holder.overlay.setVisibility(View.VISIBLE);
			holder.overlay.bringToFront();
		} else {
			holder.overlay.setVisibility(View.GONE);
		}

		if (favorite.isPinned()) {
			holder.badgeButton.setVisibility(View.VISIBLE);
		} else {
			holder.badgeButton.setVisibility(View.GONE);
		}

		// Request headers come from the site field of the favorite's key and travel with the image
		// download through extraForDownloader.
		Map<String, String> headers = SharedApplication.buildHeaders(SharedApplication.getSiteField(url));


		// The host's shared imageOptions is rebuilt on every bind. It uses a grey placeholder
		// while loading and caches in memory and on disk as RGB_565.
		host.imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(new ColorDrawable(android.support.v4.content.ContextCompat.getColor(
						host.c(), R.color.grey_constant)))
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).extraForDownloader(headers).build();

		SourceFragment.prepare(host.c(), false);
		
		ImageLoaderManager.getInstance().displayImage(
				imgUrl, holder.cover,
				host.imageOptions,null);

	}

	@Override
	public long getItemId(int position) {
		// The id is derived from the item at that position, so it follows the favorite when it
		// moves, not the slot.
		return dataProvider.getItem(position).hashCode();
	}

	@Override
	public int getItemCount() {
		return dataProvider.getCount();
	}

	@Override
	public void onMoveItem(int fromPosition, int toPosition) {
		Log.d("MyDraggableItemAdapter", "onMoveItem(fromPosition = " + fromPosition + ", toPosition = "
				+ toPosition + ")");

		// Dropping an item on its own slot changes nothing and sends no notification.
		if (fromPosition == toPosition) {
			return;
		}

		// Mode 0 tells RecyclerView about one moved item. Other modes fall back to
		// notifyDataSetChanged, which rebinds every row.
		if (moveMode == 0) {
			dataProvider.swapItems(fromPosition, toPosition);

			notifyItemMoved(fromPosition, toPosition);
		} else {

			dataProvider.moveItem(fromPosition, toPosition);
			notifyDataSetChanged();
		}
	}

	/**
	 * Every drop target is accepted, and so is every drag start below.
	 */
	@Override
	public boolean onCheckCanDrop(int fromPosition, int toPosition) {
		return true;
	}

	@Override
	public boolean onCheckCanStartDrag(ItemViewHolder holder, int position, int x, int y) {
		return true;
	}

	@Override
	public ItemDraggableRange onGetItemDraggableRange(ItemViewHolder holder, int position) {
		return getDraggableRange(holder, position);
	}

	public ItemDraggableRange getDraggableRange(
			ItemViewHolder holder, int position) {
		
		// A null range places no limit on where the item may be dragged.
		return null;
	}

}
