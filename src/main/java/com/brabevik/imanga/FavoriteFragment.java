/*
 * Shows the user's favorites as a grid of covers, with drag-to-reorder, pull-to-refresh, a sort
 * menu and a selection mode for deleting entries. Items come from FavoriteStore. onCreate applies
 * the saved sort and registers FavoriteUpdateReceiver; onCreateView builds the grid and the swipe
 * layout. onViewCreated wraps a DraggableItemAdapter with the drag manager and attaches it, after
 * a delay through FavoriteAdapterRestoreTask if setPendingRestore was set. Taps go through
 * openManga, which either confirms a deletion or opens the detail screen. onDestroy saves the
 * store, then releases the drag manager, the view and the adapters.
 */
package com.brabevik.imanga;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabevik.library.Favorite;
import com.brabevik.library.FavoriteStore;
import com.brabevik.util.AppUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.MaterialIcons;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

import xyz.danoz.recyclerviewfastscroller.vertical.VerticalRecyclerViewFastScroller;

public class FavoriteFragment extends Fragment
{

	SharedPreferences prefs;
	RecyclerView recyclerView;
	DraggableItemAdapter adapter;
	ActionMode actionMode;
	Drawable lensIcon;
	TextView emptyView;
	BroadcastReceiver updateReceiver;

	DisplayImageOptions imageOptions;
	SwipeRefreshLayout swipeRefresh;
	/**
	 * The adapter produced by swipeManager; this one, not adapter, is the one given to the
	 * RecyclerView.
	 */
	RecyclerView.Adapter wrappedAdapter;
	/**
	 * Drag-and-drop manager. Dragging starts on a 750 ms long press and is cancelled in onPause.
	 */
	com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager swipeManager;

	/**
	 * Sort submenu items; they stay null until onCreateOptionsMenu runs.
	 */
	MenuItem stickUpdateItem;
	MenuItem sortDefaultItem;
	MenuItem sortAlphaItem;
	MenuItem sortOtherItem;

	/**
	 * While true, tapping a cover asks to delete it instead of opening it.
	 */
	boolean selectionMode;
	boolean pendingReload;
	/**
	 * Set through setPendingRestore. onViewCreated reads it and then clears it.
	 */
	private boolean pendingRestore;
	/**
	 * Set only in onCreate. onResume schedules its delayed redraw only when more than one second
	 * has passed since then.
	 */
	long lastResumeTime;

	/**
	 * Static and shared by all instances; true between onResume and onStop.
	 */
	public static boolean isResumed = false;

	public FavoriteFragment()
	{
		this.selectionMode = false;
		this.pendingReload = false;
		this.pendingRestore = false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		this.setHasOptionsMenu(true);
		super.onCreate(savedInstanceState);

		prefs = PreferenceManager.getDefaultSharedPreferences(c().getApplicationContext());
		SourceFragment.prepare(c(), true);
		ActionBar actionBar = ((AppCompatActivity) c()).getSupportActionBar();
		actionBar.setTitle(R.string.action_myfavorites);
		updateReceiver = new FavoriteUpdateReceiver(this);
		// Registered through the local broadcast manager and unregistered in onDestroy(), so it never
		// outlives the fragment.
		android.support.v4.content.LocalBroadcastManager.getInstance(c()).registerReceiver(updateReceiver, new IntentFilter("updateMyManga"));
		lensIcon = new IconDrawable(c(), MaterialIcons.md_lens)
				.color(com.mattyork.colours.Colour.pumpkinColor())
				.actionBarSize();

		// Applies the saved sort to FavoriteStore before onViewCreated builds the adapter from its
		// items.
		applySortSettings();

		lastResumeTime = Calendar.getInstance().getTimeInMillis();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.fragment_favorite, container, false);

		swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
		swipeRefresh.setOnRefreshListener(new FavoriteRefreshListener(this));
		swipeRefresh.setColorSchemeColors(com.mattyork.colours.Colour.blueColor(), com.mattyork.colours.Colour.amethystColor(), com.mattyork.colours.Colour.turquoiseColor());

		recyclerView = (RecyclerView) view.findViewById(R.id.my_recycler_view);

		// The column count depends only on screen width. The same count goes to the spacing
		// decoration so the gaps line up with the columns.
		int numOfColumns = calculateColumnCount();
		RecyclerView.LayoutManager layoutManager = new GridLayoutManager(c(), numOfColumns);
		recyclerView.setLayoutManager(layoutManager);

		final RecyclerView.ItemAnimator animator = new com.h6ah4i.android.widget.advrecyclerview.a.d();
		recyclerView.setItemAnimator(animator);
		recyclerView.addItemDecoration(new GridSpacingDecoration(this, numOfColumns, AppUtils.dipToPx
				(10, c()), true));

		emptyView = (TextView) view.findViewById(R.id.empty_text);
		// The fast scroller is added only when there are 26 or more favorites, checked once per
		// view creation. It is a 26 dp strip pinned to the right edge.
		if (FavoriteStore.getItems().size() >= 26)
		{
			VerticalRecyclerViewFastScroller fastScroller = new VerticalRecyclerViewFastScroller(c());

			RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(AppUtils.dipToPx
					(26, c()), ViewGroup.LayoutParams.MATCH_PARENT);
			llp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

			fastScroller.setLayoutParams(llp);
			view.addView(fastScroller);

			// Connect the recycler to the scroller (to let the scroller scroll the list)
			fastScroller.setRecyclerView(recyclerView);

			// Connect the scroller to the recycler (to let the recycler scroll the scroller's handle)
			recyclerView.addOnScrollListener(fastScroller.getOnScrollListener());
		}

		return view;
	}

	/**
	 * Fits as many 100 dp covers as the width allows. It starts from availableWidth / coverWidth
	 * and removes columns while covers plus gaps overflow, never going below one. Example with 1
	 * dp = 1 px on a 1080 px screen: margins 20, available 1060, start at 10 columns. 10*100 +
	 * 9*10 = 1090 > 1060, so try 9: 900 + 80 = 980 fits, giving 9 columns.
	 */
	int calculateColumnCount()
	{
		int screenWidth = AppUtils.getScreenSize(c())[0];

		int rowMargins = AppUtils.dipToPx(screenWidth > 480 ? 10 : 5, c()) * 2;
		int availableWidth = screenWidth - rowMargins;

		int colCount = 0;

		int coverWidth = AppUtils.dipToPx(100, c());
		int colMargin = AppUtils.dipToPx(screenWidth > 480 ? 10 : 5, c());
		// If the cover width is not positive, the division is skipped and two columns are used.
		if (coverWidth > 0)
		{

			colCount = availableWidth / coverWidth;
			if (colCount > 0)
			{
				// drop columns until covers and gaps fit the available width
				while (colCount != 1)
				{
					if ((coverWidth * colCount) + (colCount - 1) * colMargin > availableWidth)
					{
						colCount--;
					}
					else
					{
						break;
					}
				}
			}
			else
			{
				// A screen narrower than one cover still gets one column.
				colCount = 1;
			}
		}
		else
		{
			colCount = 2;
		}

		return colCount;
	}

	/**
	 * Flips selectionMode, starts or finishes the action mode to match, then redraws the grid.
	 * Finishing the mode calls onDestroyActionMode, which also sets selectionMode to false.
	 */
	void toggleSelectionMode()
	{
		selectionMode = !selectionMode;
		if (selectionMode)
			actionMode = ((AppCompatActivity) c()).startSupportActionMode(new FavoriteActionModeCallback(this));
		else if (actionMode != null)
			actionMode.finish();
		adapter.notifyDataSetChanged();
	}

	/**
	 * Schedules FavoriteShowcaseTask 500 ms later, but only while EntranceAC.favShowcaseShown is
	 * false and hints are enabled, and never on pre-Honeycomb devices.
	 */
	void showShowcaseIfNeeded()
	{
		if (!AppUtils.isPreHoneycomb() && !EntranceAC.favShowcaseShown && EntranceAC.showcaseEnabled)
		{
			recyclerView.postDelayed(new FavoriteShowcaseTask(this), 500);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// A new adapter is built over FavoriteStore's items each time the view is created.
		adapter = new DraggableItemAdapter(this, FavoriteStore.getItems());

		swipeManager = new com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager();
		swipeManager.setDraggingItemShadowDrawable((NinePatchDrawable)
				android.support.v4.content.ContextCompat.getDrawable(getContext(), R.drawable.material_shadow_z3));

		// A drag starts only after a long press, not on a plain move.
		swipeManager.setInitiateOnLongPress(true);
		swipeManager.setInitiateOnMove(false);
		swipeManager.setLongPressTimeout(750);

		wrappedAdapter = swipeManager.createWrappedAdapter(adapter);  // wrap the adapter

		// With a pending restore, attaching is delayed 300 ms through FavoriteAdapterRestoreTask,
		// which also attaches the drag manager and checks for the hint. The flag is then cleared,
		// so later view creations attach at once.
		if (pendingRestore)
		{
			recyclerView.postDelayed(new FavoriteAdapterRestoreTask(this), 300);
			pendingRestore = false;
		}
		else
		{
			recyclerView.setAdapter(wrappedAdapter);  // requires *wrapped* adapter
			swipeManager.attachRecyclerView(recyclerView);
			showShowcaseIfNeeded();
		}

		int screenWidth = AppUtils.getScreenSize(c().getApplicationContext())[0];
		int offset = AppUtils.dipToPx(6, c().getApplicationContext());
		AppUtils.dipToPx(10, c().getApplicationContext());

		if (screenWidth <= 480)
		{
			recyclerView.setPadding(offset, 0, offset, offset);
		}
		else
		{
			recyclerView.setPadding(offset, 0, offset, offset);
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		MobclickAgent.onPageStart("FavFg");
		// Comparing with the creation time skips the redraw on the first resume right after
		// onCreate. Later resumes redraw through FavoriteNotifyTask after 700 ms.
		if (Calendar.getInstance().getTimeInMillis() - lastResumeTime > 1000)
		{
			recyclerView.postDelayed(new FavoriteNotifyTask(this), 700);
		}

		// The empty-state text is shown when the store has no items. This is checked again on
		// every resume.
		if (FavoriteStore.getCount() == 0)
			emptyView.setVisibility(View.VISIBLE);
		else
			emptyView.setVisibility(View.GONE);

		isResumed = true;
	}

	@Override
	public void onStop()
	{
		super.onStop();

		isResumed = false;
	}

	@Override
	public void onPause()
	{
		// A drag in progress is cancelled before pausing, so no item is left halfway through a
		// move.
		swipeManager.cancelDrag();
		super.onPause();

		MobclickAgent.onPageEnd("FavFg");
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);

		// One always-visible submenu holds four checkable sort items. Their references are kept
		// for updateSortMenu.
		SubMenu subMenu = menu.addSubMenu(0, 0, 1, R.string.action_more);
		subMenu.setGroupCheckable(1, true, true);
		MenuItem subMenuItem = subMenu.getItem();
		subMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

		Drawable menuIcon = new IconDrawable(c(), MaterialIcons.md_sort_by_alpha).colorRes(R.color.action_icon).actionBarSize();
		subMenuItem.setIcon(menuIcon);

		stickUpdateItem = subMenu.add(R.string.sort_stickupdate).setCheckable(true);
		sortDefaultItem = subMenu.add(R.string.sort_adddate).setCheckable(true);
		sortAlphaItem = subMenu.add(R.string.sort_alphabet).setCheckable(true);
		sortOtherItem = subMenu.add(R.string.sort_other).setCheckable(true);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu)
	{
		super.onPrepareOptionsMenu(menu);
		updateSortMenu();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Items are matched by their title text against string resources. A sort item stores
		// sortFavType (0 add date, 1 alphabet, 2 other) or toggles stickUpdate. After any titled
		// item, the menu checks, the store order and the grid are all refreshed.
		boolean result;
		if (item.getTitle() == null)
		{
			result = super.onOptionsItemSelected(item);
		}
		else
		{
			if (item.getTitle().equals(d().getString(R.string.action_country_select)))
			{
				selectionMode = true;
				adapter.notifyDataSetChanged();

				item.setTitle(R.string.action_favorite_deselect);
			}
			else if (item.getTitle().equals(d().getString(R.string.action_favorite_deselect)))
			{
				selectionMode = false;
				adapter.notifyDataSetChanged();

				item.setTitle(R.string.action_country_select);
			}
			else if (item.getTitle().equals(d().getString(R.string.sort_adddate)))
			{
				prefs.edit().putInt("sortFavType", 0).commit();
			}
			else if (item.getTitle().equals(d().getString(R.string.sort_alphabet)))
			{
				prefs.edit().putInt("sortFavType", 1).commit();
			}
			else if (item.getTitle().equals(d().getString(R.string.sort_other)))
			{
				prefs.edit().putInt("sortFavType", 2).commit();
			}
			else if (item.getTitle().equals(d().getString(R.string.sort_stickupdate)))
			{
				// Flips the stored value, which defaults to true, so the first tap stores false.
				prefs.edit().putBoolean("stickUpdate", !prefs.getBoolean("stickUpdate", true)).commit();
			}

			updateSortMenu();
			applySortSettings();
			adapter.notifyDataSetChanged();

			result = super.onOptionsItemSelected(item);
		}

		return result;
	}

	/**
	 * Checks only the item that matches sortFavType. If the value is unknown or that item is null,
	 * the checks stay as they were.
	 */
	private void updateSortMenu()
	{
		int sortType = prefs.getInt("sortFavType", 0);
		if (sortType == 0 && sortDefaultItem != null)
		{
			sortDefaultItem.setChecked(true);
			sortAlphaItem.setChecked(false);
			sortOtherItem.setChecked(false);
		}
		else if (sortType == 1 && sortAlphaItem != null)
		{
			sortDefaultItem.setChecked(false);
			sortAlphaItem.setChecked(true);
			sortOtherItem.setChecked(false);
		}
		else if (sortType == 2 && sortOtherItem != null)
		{
			sortDefaultItem.setChecked(false);
			sortAlphaItem.setChecked(false);
			sortOtherItem.setChecked(true);
		}

		if (prefs.getBoolean("stickUpdate", true))
			stickUpdateItem.setChecked(true);
		else
			stickUpdateItem.setChecked(false);
	}

	/**
	 * Only sortFavType 1 sorts the store; 0 and 2 leave the current order as it is. If stickUpdate
	 * is on, pinToTop runs after any sorting.
	 */
	private void applySortSettings()
	{
		int sortType = prefs.getInt("sortFavType", 0);
		if (sortType == 1)
			FavoriteStore.sortItems();

		if(prefs.getBoolean("stickUpdate", true)){
			FavoriteStore.pinToTop();
		}
	}

	@Override
	public void onDestroy()
	{
		// The store is saved first, before the receiver registered in onCreate is unregistered.
		FavoriteStore.saveAsync();
		android.support.v4.content.LocalBroadcastManager.getInstance(SharedApplication.appContext)
				.unregisterReceiver(updateReceiver);
		if (actionMode != null)
			actionMode.finish();

		if (swipeManager != null)
		{
			swipeManager.release();
			swipeManager = null;
		}

		// The view loses its animator and adapter before the field is set to null.
		// FavoriteAdapterRestoreTask and FavoriteShowcaseTask check this field for null, so they
		// stop if they run later.
		if (recyclerView != null)
		{
			recyclerView.setItemAnimator(null);
			recyclerView.setAdapter(null);
			recyclerView = null;
		}

		if (wrappedAdapter != null)
		{
			com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils.releaseAll(wrappedAdapter);
			wrappedAdapter = null;
		}

		// FavoriteNotifyTask and FavoriteUpdateReceiver check adapter for null, so nulling it
		// stops their later work.
		adapter = null;

		super.onDestroy();
	}

	/**
	 * index is a position in FavoriteStore's items. In selection mode the user is asked before the
	 * entry is deleted; otherwise the detail screen opens.
	 */
	void openManga(final int index, boolean isContinueRead)
	{
		final Favorite manga = FavoriteStore.getItems().get(index);
		if (selectionMode)
		{
			String message = String.format(d().getString(R.string.confirm_delete_manga), manga.getTitle());
			new com.afollestad.materialdialogs.MaterialDialog.Builder(c())
					.theme(com.afollestad.materialdialogs.Theme.LIGHT)
					.title(message)
					.positiveText(d().getString(R.string.action_delete))
					.negativeText(d().getString(R.string.action_cancel))
					.onPositive(new DeleteMangaCallback(this, manga))
					.autoDismiss(true)
					.show();
		}
		else
		{
			openMangaDetail(manga, isContinueRead);
		}
	}

	void openMangaDetail(final Favorite manga, boolean isContinueRead)
	{
		Intent intent = new Intent();
		intent.setClass(c(), ManhuaDetailAC.class);
		intent.putExtra("mJLink", manga.getUpdated());
		intent.putExtra("name", manga.getTitle());
		intent.putExtra("cover", manga.getImageUrl());
		intent.putExtra("websites", manga.getKey());
		intent.putExtra("latest", manga.getLatestChapter());
		intent.putExtra("isContinueRead", isContinueRead);
		startActivity(intent);
		// The transition is overridden right after startActivity so the custom open animation
		// plays.
		c().overridePendingTransition(R.anim.activity_open_translate, R.anim
				.activity_open_scale);
	}

	/**
	 * Takes effect only if called before onViewCreated, which reads the flag and then clears it.
	 */
	public void setPendingRestore(boolean value)
	{
		pendingRestore = value;
	}
}
