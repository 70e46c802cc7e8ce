/*
 * Shows the locally read books from RecentItemStore in a list and lets the user open, add and
 * delete them. The tap, long-press, action-mode and dismiss listeners and the delayed runnables
 * all work on this fragment's package-visible fields: listView, bookAdapter, animationAdapter,
 * selectionMode and selectedPositions. The animated adapter is attached 300 ms after the view is
 * created, and refreshes are posted with the same delay. Adding or opening a book starts
 * MainActivity for a result, and onActivityResult stores a returned folder path as a new recent
 * item.
 */
package com.brabevik.imanga;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.privevan.filemanager.activities.MainActivity;
import com.brabevik.library.RecentItem;
import com.brabevik.library.RecentItemStore;
import com.brabevik.util.AppUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.MaterialIcons;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class LocalReadFragment extends Fragment {

	/**
	 * Shared by every request this fragment starts; onActivityResult only handles results carrying
	 * this code.
	 */
	public static int requestCode = 0;

	ListView listView;
	FolderListAdapter bookAdapter;
	com.nhaarman.listviewanimations.itemmanipulation.AnimateDismissAdapter animationAdapter;

	DisplayImageOptions folderCoverOptions;

	ActionMode actionMode;

	boolean selectionMode = false;
	/**
	 * Indexes of rows in the book list. They are filled by taps in selection mode or by select
	 * all, and emptied when the action mode ends or a delete starts.
	 */
	List<Integer> selectedPositions;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		setHasOptionsMenu(true);

		super.onCreate(savedInstanceState);

		SourceFragment.prepare(c(), true);

		// Built from RecentItemStore's items, which BookClickListener and select all also index by
		// position.
		bookAdapter = new FolderListAdapter(this, RecentItemStore.getRecentItems());
		selectedPositions = new ArrayList<Integer>();

		((AppCompatActivity) c()).getSupportActionBar().setTitle(
				R.string.title_local_study);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {// onCreateView

		View layout = (RelativeLayout) inflater.inflate(
				R.layout.local_book_list, container, false);

		listView = (ListView) layout.findViewById(R.id.listview);
		listView.setOnItemClickListener(new BookClickListener(this));

		listView.setOnItemLongClickListener(new BookLongClickListener(this));

		return layout;

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// This is posted before onResume's refresh with the same 300 ms delay, so animationAdapter
		// is set by the time RefreshListRunnable runs.
		listView.postDelayed(new InitListRunnable(this), 300);

	}

	@Override
	public void onResume() {
		super.onResume();

		MobclickAgent.onPageStart("LocalRead");

		refreshList();
	}

	@Override
	public void onPause() {
		super.onPause();

		MobclickAgent.onPageEnd("LocalRead");
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		super.onCreateOptionsMenu(menu, inflater);

		MenuItem item = menu.add(0, 0, 2, R.string.menu_item_add_book);
		item.setIcon(
				new IconDrawable(c(), MaterialIcons.md_add).color(
						Color.WHITE).sizeDp(26)).setShowAsAction(
				MenuItem.SHOW_AS_ACTION_ALWAYS);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean returnValue;

		// A menu item without a title goes straight to the default handling.
		if (item.getTitle() == null) {
			returnValue = super.onOptionsItemSelected(item);
		} else {
			// Items are matched by title text. Only the add-book item opens MainActivity, and the
			// default handler still runs afterward for every titled item.
			if (item.getTitle().equals(d().getString(R.string.menu_item_add_book))) {
				Intent intent = new Intent(c(), MainActivity.class);

				c().startActivityForResult(intent, requestCode);
			}

			returnValue = super.onOptionsItemSelected(item);
		}

		return returnValue;
	}

	@Override
	public void onDestroyView() {
		if (actionMode != null) {
			actionMode.finish();
		}
		super.onDestroyView();

	}

	void refreshList() {
		listView.postDelayed(new RefreshListRunnable(this), 300);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results with this fragment's request code and non-null data are handled.
		if (requestCode == this.requestCode
				&& data != null) {
			String folderPath = data.getStringExtra("folderPath");
			String coverPath = data.getStringExtra("coverPath");

			// The key must match the one the returning activity uses.
			String lastReadPagePath = data.getStringExtra("lasetReadPagePath");

			if (folderPath == null || folderPath.length() <= 0) {
				return;
			} // return if there is no folder path

			// The new entry is stamped with the current time in milliseconds.
			RecentItemStore.addRecentItem(new RecentItem(folderPath, coverPath,
					lastReadPagePath, System.currentTimeMillis()));

		}
	}

	void showGuide() {
		// Skipped before Honeycomb and once the guide has been shown. Otherwise it waits another
		// 500 ms so that list rows exist.
		if (!AppUtils.isPreHoneycomb() && !EntranceAC.localReadGuideShown) {
			listView.postDelayed(new ShowGuideRunnable(this), 500);
		}
	}

}
