/*
 * Feeds a grid with sticky headers for one manga: a single header holding the manga's details and
 * its favorite and read buttons, then one button per chapter. The data comes from ManhuaDetailAC's
 * static chapterList and favorite and from fields of the host activity. Grid positions are turned
 * into chapter indices through activity.mapPosition. While the activity is collapsed the grid
 * reports one invisible cell, so only the header shows. The favorite style is applied when the
 * header is built, again on every bind, and by FavoriteClickListener after each toggle.
 */
package com.brabevik.imanga;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.beardedhen.androidbootstrap.FontAwesomeText;
import com.brabevik.iviews.RoundImageView;
import com.brabevik.util.AppUtils;
import com.ms.square.android.expandabletextview.ExpandableTextView;

// Custom adapter to populate the chapter grid view
class ChapterGridAdapter<T> extends BaseAdapter implements
		com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter {
	private LayoutInflater inflater;
	private int detailLayoutId;
	private int gridItemLayoutId;
	private Context context;
	/**
	 * Host activity, which the listeners made here reach through this field.
	 */
	final ManhuaDetailAC activity;
	public boolean expanded = false;
	/**
	 * When true, each header bind sets the header to GONE.
	 */
	public boolean hidden = false;

	public ChapterGridAdapter(ManhuaDetailAC activity, Context context, int detailLayoutId, int gridItemLayoutId) {
		super();
		this.activity = activity;
		init(context, detailLayoutId, gridItemLayoutId);
	}

	@Override
	public boolean areAllItemsEnabled() {
		return true;
	}

	@Override
	public int getCount() {
		// Collapsed gives 1, an invisible placeholder cell; no chapter list gives 0; otherwise
		// activity.getItemCount() decides, which need not equal the chapter count because
		// positions are mapped.
		if (ManhuaDetailAC.chapterList != null && !activity.collapsed) {
			return activity.getItemCount();
		} else {
			return activity.collapsed ? 1 : 0;
		}
	}

	@Override
	public T getItem(int position) {
		// Unchecked cast to T. The item is the chapter title at the raw grid position, not at the
		// mapped index that getView uses.
		return ManhuaDetailAC.chapterList != null ? (T)ManhuaDetailAC.chapterList.getChapterTitle(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ManhuaHeaderViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(gridItemLayoutId, parent, false);

			holder = new ManhuaHeaderViewHolder(this);
			holder.button = (BootstrapButton) convertView.findViewById(R.id.chapter_card);

			convertView.setTag(holder);
		} else {
			holder = (ManhuaHeaderViewHolder) convertView.getTag();
		}

		if (ManhuaDetailAC.chapterList != null) {
			// Grid position and chapter index can differ, so every chapter lookup below uses the
			// mapped index.
			int realPosition = activity.mapPosition(position);
			String serialNum = ManhuaDetailAC.chapterList.getChapterTitle(realPosition);
			// Grid mode shows the chapter name and falls back to the title when the name is empty;
			// list mode always shows the title.
			if (activity.gridMode) {
				String al = ManhuaDetailAC.chapterList.getChapterName(realPosition);
				if (!TextUtils.isEmpty(al)) {
					holder.button.setText(al);
				} else {
					holder.button.setText(serialNum);
				}
			} else {
				holder.button.setText(serialNum);
			}

			// The activity styles the button from the mapped index and the chapter name.
			activity.styleChapterButton(holder.button, realPosition, ManhuaDetailAC.chapterList.getChapterName(realPosition));				
		}
		
		// Gravity is set on every bind so that a recycled button matches the current mode.
		if (activity.gridMode) {
			holder.button.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		} else {
			holder.button.setGravity(Gravity.CENTER);
		}

		// The placeholder cell reported while collapsed is bound but hidden; visibility is set
		// again on each bind.
		if (activity.collapsed) {
			convertView.setVisibility(View.INVISIBLE);
		} else {
			convertView.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		// Every position shares one header id, so the grid shows a single header above all
		// chapters.
		return 10000;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		ManhuaItemViewHolder holder;
		// Listeners, the initial favorite style and updateContinueButton run only when the header
		// is first inflated.
		if (convertView == null) {
			convertView = inflater.inflate(detailLayoutId, parent, false);

			holder = new ManhuaItemViewHolder(this);
			holder.cover = (RoundImageView) convertView.findViewById(R.id.abc_cover);
			holder.source = (TextView) convertView.findViewById(R.id.abc_source);
			holder.name = (TextView) convertView.findViewById(R.id.abc_title);
			holder.info = (TextView) convertView.findViewById(R.id.abc_extra);
			holder.author = (TextView) convertView.findViewById(R.id.abc_author);
			holder.description = (ExpandableTextView) convertView.findViewById(R.id.abc_content);
			holder.readButton = (BootstrapButton) convertView.findViewById(R.id.abc_read);
			holder.tags = (TextView) convertView.findViewById(R.id.abc_tags);
			holder.favoriteButton = (BootstrapButton) convertView.findViewById(R.id.abc_favorite);
			activity.favoriteButton = holder.favoriteButton;

			holder.icon = (FontAwesomeText) convertView.findViewById(R.id.abc_icon);

			holder.cover.setClickable(true);
			holder.cover.setOnClickListener(new CollapseClickListener(this));
			holder.description.setOnExpandStateChangeListener(new DescriptionExpandListener(this));

			// Button favorite styles automatically according to starred status.
			if (ManhuaDetailAC.favorite != null) {
				styleAsFavorited(holder);
			} else {
				styleAsNotFavorited(holder);
			}
			// Favorite button click listener
			holder.favoriteButton.setOnClickListener(new FavoriteClickListener(this, holder));

			holder.readButton.setOnClickListener(new ReadClickListener(this));
			activity.updateContinueButton(holder.readButton);
			convertView.setTag(holder);
		} else {
			holder = (ManhuaItemViewHolder) convertView.getTag();
		}

		// Restyled on every bind so the button follows the static favorite after it changes
		// elsewhere.
		applyButtonStyle(holder);

		convertView.setClickable(false);
		if (hidden) {
			convertView.setVisibility(View.GONE);
		}
		if (ManhuaDetailAC.chapterList != null) {
			holder.name.setText(ManhuaDetailAC.chapterList.title);
			holder.description.setText(ManhuaDetailAC.chapterList.description);
			holder.source.setText(activity.mangaName);
			if (ManhuaDetailAC.chapterList.author != null) {
				holder.author.setText(ManhuaDetailAC.chapterList.author);
			}

			// Builds the info line from the finished or ongoing label, then websites, then
			// extraInfo when it is not empty, each joined by two spaces, e.g. "<ongoing>  siteA
			// extra".
			String genre = ManhuaDetailAC.chapterList.finished ? activity.getResources().getString(R.string.finished) : activity.getResources().getString(R.string.ongoing);
			genre += "  " + activity.websites;
			if (!TextUtils.isEmpty(ManhuaDetailAC.chapterList.extraInfo)) {
				genre += "  " + ManhuaDetailAC.chapterList.extraInfo;
			}
			holder.info.setText(genre);

			// Populate tags
			if (ManhuaDetailAC.chapterList.tags != null && ManhuaDetailAC.chapterList.tags.length() > 0) {
				// The tag text is the manga_tag_card string followed directly by the tags.
				String tags = activity.getResources().getString(R.string.manga_tag_card) + ManhuaDetailAC.chapterList.tags;
				holder.tags.setText(tags);
				holder.tags.setTextColor(com.mattyork.colours.Colour.alizarinColor());
			}
			SourceFragment.prepare(activity.getApplicationContext(), false);
			ImageLoaderManager.getInstance().displayImage(activity.coverUrl, holder.cover, activity.imageOptions, null);
		}
		// The activity's button references are refreshed on every bind to point at the buttons of
		// the header now shown.
		activity.readButton = holder.readButton;
		activity.favoriteButton = holder.favoriteButton;
		return convertView;
	}
	
	/**
	 * The style is chosen only by whether ManhuaDetailAC.favorite is non-null.
	 */
	void applyButtonStyle(ManhuaItemViewHolder holder) {
		if (ManhuaDetailAC.favorite != null) {
			styleAsFavorited(holder);
		} else {
			styleAsNotFavorited(holder);
		}
	}

	/**
	 * Filled star, unfavorite label and orange text, with 5dp horizontal and 12dp vertical
	 * padding; when the label is longer than 5 characters the read button gets the same padding.
	 */
	void styleAsFavorited(ManhuaItemViewHolder holder) {
		holder.favoriteButton.setLeftIcon("fa-star");
		String text = activity.getResources().getString(R.string.unfavorite);
		holder.favoriteButton.setText(text);
		holder.favoriteButton.setType("seashell");
		holder.favoriteButton.setTextColor(context.getResources().getColor(R.color.deep_orange_800));
		int dp5px = AppUtils.dipToPx(5, context);
		int dp12px = AppUtils.dipToPx(12, context);
		holder.favoriteButton.setPadding(dp5px, dp12px, dp5px, dp12px);
		if (text != null && text.length() > 5) {
			holder.readButton.setPadding(dp5px, dp12px, dp5px, dp12px);
		}
	}

	/**
	 * Outline star, favorite label and white text. A label longer than 5 characters gives both
	 * buttons 5dp horizontal and 12dp vertical padding; a shorter one, say 3 characters, gives the
	 * favorite button 12dp on every side.
	 */
	void styleAsNotFavorited(ManhuaItemViewHolder holder) {
		holder.favoriteButton.setLeftIcon("fa-star-o");
		String text;
		text = activity.getResources().getString(R.string.favorite);
		holder.favoriteButton.setText(text);
		holder.favoriteButton.setType("warning");
		int dp5px = AppUtils.dipToPx(5, context);
		int dp12px = AppUtils.dipToPx(12, context);
		if (text != null && text.length() > 5) {
			holder.favoriteButton.setPadding(dp5px, dp12px, dp5px, dp12px);
			holder.readButton.setPadding(dp5px, dp12px, dp5px, dp12px);
		} else {
			holder.favoriteButton.setPadding(dp12px, dp12px, dp12px, dp12px);
		}
		holder.favoriteButton.setTextColor(Color.WHITE);
	}

	/**
	 * Stores the two layout ids and builds the inflater from the given context.
	 */
	private void init(Context context, int detailLayoutId, int gridItemLayoutId) {
		this.detailLayoutId = detailLayoutId;
		this.gridItemLayoutId = gridItemLayoutId;
		inflater = LayoutInflater.from(context);
		this.context = context;
	}
}
