/*
 * Builds the bookmark list over the chapter list of the shared ManhuaDetailAC.readProgress entry
 * and wraps its adapter in an AnimateDismissAdapter so deletions animate out of the list. Taps,
 * long presses and touches go to separate helper listeners that read this activity's fields. A
 * long press toggles selectionMode and starts or ends the action mode, and openReader passes the
 * manga's own extras together with the chosen chapter and page to MangaReader.
 */
package com.brabevik.imanga;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brabevik.ireader.MangaReader;
import com.brabevik.library.HistoryStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The bookmarks of one manga: the chapters read in its history entry, each with the page reached.
 * Opened by ManhuaDetailAC.openBookmarks with the extras websites, name, cover and mJLink. A tap
 * opens the reader there; a long press starts the selection for deleting.
 */
public class ManhuaBMark extends AppCompatActivity implements AdapterView.OnItemLongClickListener {
	/**
	 * Built only when a history entry exists; the dismiss adapter in the next field wraps it.
	 */
	BookmarkListAdapter adapter;
	com.nhaarman.listviewanimations.itemmanipulation.AnimateDismissAdapter deleter;
	// Set by BookmarkBackCallback so that taps arriving while the activity closes are ignored.
	boolean finishing = false;
	/**
	 * Flipped by each long press; the adapter is redrawn so rows can follow it.
	 */
	boolean selectionMode = false;
	ListView listView;
	List<Integer> selectedItems = new ArrayList<Integer>();
	/**
	 * Kept so that a second long press can close the mode the first one started.
	 */
	ActionMode actionMode;
	String mangaName, coverUrl, websites, mangaLink;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manhua_bmark);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setTitle(R.string.bookmarks);

		Intent intent = getIntent();
		mangaName = intent.getStringExtra("name");
		coverUrl = intent.getStringExtra("cover");
		websites = intent.getStringExtra("websites");
		mangaLink = intent.getStringExtra("mJLink");
		// The rows and the deletions work on the history entry the detail shows.
		if (ManhuaDetailAC.readProgress == null) {
			// Falls back to the stored history, looked up by name and website, when the detail has
			// set no entry.
			ManhuaDetailAC.readProgress = HistoryStore.findEntry(mangaName, websites);
		}

		listView = (ListView) findViewById(R.id.listView);
		listView.setEmptyView(findViewById(R.id.emptyView));
		// With no entry no adapter is attached, so the list shows its empty view.
		if (ManhuaDetailAC.readProgress != null) {
			adapter = new BookmarkListAdapter(this, ManhuaDetailAC.readProgress.getChapters());
			deleter = new com.nhaarman.listviewanimations.itemmanipulation.AnimateDismissAdapter(adapter, new BookmarkDismissCallback(this));
			deleter.setAbsListView(listView);
			listView.setAdapter(deleter);
		}
		listView.setOnItemClickListener(new BookmarkItemClickListener(this));
		listView.setOnItemLongClickListener(this);
		listView.setOnTouchListener(new BookmarkBackCallback(this, this));
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Each long press flips the mode whichever row it hits; leaving the mode goes through
		// actionMode.finish().
		selectionMode = !selectionMode;
		if (selectionMode) {
			actionMode = startSupportActionMode(new BookmarkActionModeCallback(this));
		} else if (actionMode != null) {
			actionMode.finish();
		}
		adapter.notifyDataSetChanged();
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// The exit animation is set right after finish() so it replaces the default
			// transition.
			finish();
			overridePendingTransition(0, R.anim.exit_to_right);
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Sends the chapter url, name, page, chapter index and chapter count along with the manga's
	 * websites, name, cover and link, so the reader opens that page of that chapter.
	 */
	void openReader(String url, String chapterName, int page, int chapterIndex, int totalChapter) {
		Intent intent = new Intent(this, MangaReader.class);
		intent.putExtra("chJsonUrl", url);
		intent.putExtra("chName", chapterName);
		intent.putExtra("pageId", page);
		intent.putExtra("chIndex", chapterIndex);
		intent.putExtra("chCount", totalChapter);
		intent.putExtra("websites", websites);
		intent.putExtra("name", mangaName);
		intent.putExtra("cover", coverUrl);
		intent.putExtra("mJLink", mangaLink);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
}
