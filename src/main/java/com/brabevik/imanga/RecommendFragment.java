/*
 * Shows a grid of recommended titles grouped into category sections, with one header and one grid
 * row per section. The category index for the current site is first read from storage under its
 * index URL and then fetched again over HTTP. RecommendResponseHandler replaces the static
 * cachedData, which RecommendGridAdapter reads through getData(). Grid positions become a section
 * and an offset through splitPosition, using the column count computed when the view is created.
 * openDetail and openCategory launch the detail and category screens.
 */
package com.brabevik.imanga;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.brabevik.json.CategoryList;
import com.brabevik.library.StorageHelper;
import com.brabevik.util.AppUtils;
import com.brabevik.util.HttpHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.IoniconsIcons;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import org.json.JSONObject;

public class RecommendFragment extends Fragment implements StickyGridHeadersGridView.OnHeaderClickListener
{
	ProgressBar loadingBar;
	GridView gridView;
	RecommendGridAdapter<String> gridAdapter;
	DisplayImageOptions imageOptions;
	Drawable placeholder;
	/**
	 * This field is static so that the adapter, the response handler and getData() share one
	 * index. onDestroy clears it, and getData() reloads it lazily afterwards.
	 */
	public static CategoryList cachedData;
	int sectionCount;
	int columnCount;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		this.setHasOptionsMenu(true);
		super.onCreate(savedInstanceState);

		this.placeholder = new ColorDrawable(ContextCompat.getColor(c(), R.color.manga_item_placeholder));
		((AppCompatActivity) c()).getSupportActionBar().setTitle(R.string.recommend_category);

		SourceFragment.prepare(this.c(), true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The column count must be set before the adapter is used, because getCount and
		// splitPosition depend on it.
		columnCount = this.computeColumnCount();

		RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.fragment_recommendation, container, false);

		this.loadingBar = (ProgressBar) layout.findViewById(R.id.loadingBar);
		this.gridView = (GridView) layout.findViewById(R.id.grid_view);
		((StickyGridHeadersGridView) this.gridView).setAreHeadersSticky(false);
		this.gridView.setOnItemClickListener(new RecommendItemClickListener(this));

		// Screens at most 480 px wide get 5 px spacing and padding instead of 10, matching the
		// smaller gutter that computeColumnCount uses for them.
		if (AppUtils.getScreenSize(this.c().getApplicationContext())[0] <= 480)
		{
			this.gridView.setHorizontalSpacing(5);
			this.gridView.setPadding(5, 10, 5, 5);
			this.gridView.setVerticalSpacing(5);
		}
		else
		{
			this.gridView.setHorizontalSpacing(10);
			this.gridView.setPadding(10, 10, 10, 10);
			this.gridView.setVerticalSpacing(10);
		}

		this.gridView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

		this.gridAdapter = new RecommendGridAdapter<String>(this, this.c(), R.layout.recommend_header, R.layout.recommend_item);

		// Posting on the grid view runs RecommendDelayedTask on the UI thread after a 300 ms delay
		// rather than during view creation.
		gridView.postDelayed(new RecommendDelayedTask(this), 300);

		return layout;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		MobclickAgent.onPageStart("RecommendFg");
	}

	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd("RecommendFg");
	}

	@Override
	public void onDestroy()
	{
		cachedData = null;
		super.onDestroy();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);
		menu.add(R.string.changeWebPrompt)
				.setIcon(
						new IconDrawable(this.c(), IoniconsIcons.ion_earth)
								.colorRes(R.color.abc_primary_text_material_light)
								.sizeDp(22)).setShowAsAction
				(MenuItem.SHOW_AS_ACTION_ALWAYS);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Fits as many 100 dp thumbnails as the width allows after padding and gutters, and always at
	 * least one column. For example, if dipToPx gives 30 and 300 on a 1080 px screen, idealWidth
	 * is 1020 and 1020 / 300 gives 3 columns. Then 3 × 300 + 2 × 30 = 960 fits, so the result is
	 * 3. With 330 px thumbnails, 3 columns need 1050, so the loop drops to 2.
	 */
	int computeColumnCount()
	{
		int[] dimensions = AppUtils.getScreenSize(this.c());
		int columns;
		int gutterWidth = 10;
		int thumbnailWidth = 100;

		if (dimensions[0] <= 480)
		{
			gutterWidth = 5;
		}

		gutterWidth = AppUtils.dipToPx(gutterWidth, this.c());
		thumbnailWidth = AppUtils.dipToPx(thumbnailWidth, this.c());

		// idealWidth: screen width minus the outer padding on both sides
		// calcWidth: width taken by the thumbnails plus the gutters between them
		int idealWidth, calcWidth;

		// A thumbnail width of zero would divide by zero, so zero and negative widths fall back to
		// two columns.
		if (thumbnailWidth <= 0)
		{
			columns = 2;
		}
		else
		{
			idealWidth = dimensions[0] - gutterWidth * 2;
			columns = idealWidth / thumbnailWidth;

			if (columns <= 0)
			{
				columns = 1;
			}
			else
			{
				// reduce the column count until thumbnails and gutters fit the width
				while (columns != 1)
				{
					calcWidth = columns * thumbnailWidth +
							(columns - 1) * gutterWidth;

					if (calcWidth <= idealWidth)
					{
						break;
					}

					columns--;
				}
			}
		}

		return columns;
	}

	void buildImageOptions(String url)
	{
		Map options = SharedApplication.buildHeaders(url);

		this.imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(this.placeholder)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.considerExifParams(true)
				.extraForDownloader(options)
				.build();
	}

	/**
	 * Shows the stored index for the current site right away when there is one, and in every case
	 * requests a fresh copy that RecommendResponseHandler applies. The index URL serves both as
	 * the request address and as the storage key.
	 */
	void loadData()
	{
		final String currentUrl = SharedApplication.getMangaSource().getIndexUrl(SharedApplication.getCurrentWebsite());

		this.cachedData = new CategoryList(StorageHelper
				.readIndex(this.c() == null ? SharedApplication.appContext : this.c(), currentUrl));
		this.sectionCount = this.cachedData.size();

		if (!this.cachedData.isEmpty() && this.gridAdapter != null)
		{
			this.gridView.setAdapter(this.gridAdapter);
		}
		else
		{
			// With nothing stored, LoadingTimeoutTask is posted after 300 ms, and the grid gets
			// its adapter only when the response handler succeeds.
			this.loadingBar.postDelayed(new LoadingTimeoutTask(this), 300);
		}

		HttpHelper.getText(currentUrl, new RecommendResponseHandler(this, currentUrl));
	}

	@Override
	public void onHeaderClick(
			AdapterView<?> parent,
			View view,
			long id) {

		Toast.makeText(this.c(), id + " clicked", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Each section fills exactly one row of columnCount cells, so a position divides into a
	 * section and an offset: with 3 columns, position 7 is section 2, offset 1. A column count of
	 * zero or less returns section 0, offset 0 instead of dividing by zero.
	 */
	int[] splitPosition(int position)
	{
		if (columnCount <= 0)
		{
			return new int[]{0, 0};
		}

		int d = position / columnCount;
		int m = position % columnCount;

		return new int[]{d, m};
	}

	void openDetail(int position)
	{
		int[] indice = this.splitPosition(position);
		JSONObject manga = this.getData().getMangaAt(indice[0], indice[1]);

		Intent mI = new Intent();
		mI.setClass(this.c(), ManhuaDetailAC.class);

		mI.putExtra("mJLink", this.getData().getMangaLink(manga));
		mI.putExtra("name", this.getData().getName(manga));
		mI.putExtra("cover", this.getData().getCover(manga));
		mI.putExtra("websites", this.getData().getSite(manga));

		this.startActivity(mI);

		this.c().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_middle_out);
	}

	void openCategory(int section)
	{
		Intent mI = new Intent();
		mI.setClass(this.c(), CatDetailAC.class);

		mI.putExtra("sectionId", section);

		this.startActivity(mI);

		this.c().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_middle_out);
	}

	/**
	 * When cachedData is null, this static method reads the stored index for the current site's
	 * index URL through the application context, so it needs no fragment instance.
	 */
	public static CategoryList getData()
	{
		if (cachedData == null)
		{
			String currentUrl = SharedApplication.getMangaSource()
					.getIndexUrl(SharedApplication.getCurrentWebsite());

			cachedData = new CategoryList(StorageHelper.readIndex(SharedApplication.appContext
					, currentUrl));
		}

		return cachedData;
	}
}
