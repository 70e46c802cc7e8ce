package com.brabevik.imanga;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabevik.greendao.Comic;
import com.brabevik.greendao.ComicDao;
import com.brabevik.iviews.TagCloudLayout;
import com.brabevik.json.LanguageMangas;
import com.brabevik.library.StorageHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.MaterialIcons;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

import me.gujun.android.taggroup.TagGroup;

import de.keyboardsurfer.android.widget.crouton.Crouton;

/**
 * Search screen over the comic database of the website in use, by name or by author; before a
 * search it shows the search history and a cloud of tags to search. Its static helpers also
 * prepare the related screen's query results.
 */
public class SearchAc extends AppCompatActivity implements SearchView.OnQueryTextListener
{
	/**
	 * Static, so the words outlive the activity and are shared by every instance. loadTags and
	 * loadOtherTags replace the list and never edit it.
	 */
	static ArrayList<String> tagList = new ArrayList<String>();

	TextView siteStatusText;
	SearchView searchView;
	List<Comic> comics = new ArrayList<Comic>();
	// The searched text; the tag listeners set query before they submit a tag.
	String keyword = "";
	String query;
	Set<String> searchHistory;
	TagGroup tagGroup;
	TagCloudLayout tagLayout;
	View tagPanel;
	ListView listView;
	SearchResultAdapter adapter;
	DisplayImageOptions defaultImageOptions;
	SharedPreferences preferences;
	BroadcastReceiver dbStatusReceiver, websiteReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);

		// Copied, because the set returned by getStringSet must not be modified.
		searchHistory = new HashSet<String>(preferences.getStringSet("searchHisSet", new HashSet<String>()));
		tagGroup = (TagGroup) findViewById(R.id.historyTags);
		tagGroup.setTags(searchHistory.toArray(new String[searchHistory.size()]));
		tagGroup.setOnTagClickListener(new SearchTagGroupClickListener(this));
		findViewById(R.id.clearHistory).setOnClickListener(new ClearHistoryListener(this));

		RadioGroup filter = (RadioGroup) findViewById(R.id.filterMode);
		// Searching by name is the default when nothing is stored.
		filter.check(preferences.getBoolean("filterByName", true) ? R.id.filterByName : R.id.filterByAuthor);
		filter.setOnCheckedChangeListener(new FilterModeListener(this, preferences));

		tagPanel = findViewById(R.id.tagPanel);
		tagLayout = (TagCloudLayout) findViewById(R.id.tagLayout);
		tagLayout.setOnClickListener(new SearchTagClickListener(this, tagLayout));
		tagLayout.setOnTouchListener(new SearchTouchListener(this));
		findViewById(R.id.randomTags).setOnClickListener(new SearchRandomClickListener(this, tagLayout));

		siteStatusText = (TextView) findViewById(R.id.siteStatus);
		String website = SharedApplication.getCurrentWebsite();
		siteStatusText.setText(website + ": " + SharedApplication.getComicDao().count());
		setSource(website);

		adapter = new SearchResultAdapter(this);
		listView = (ListView) findViewById(R.id.listView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SearchResultClickListener(this));
		listView.setOnTouchListener(new SearchBackHandler(this, this));

		loadTags();
		tagLayout.postDelayed(new SearchDelayedTask(this), 300);

		dbStatusReceiver = new DbStatusReceiver(this);
		websiteReceiver = new WebsiteSwitchReceiver(this);
		LocalBroadcastManager.getInstance(this).registerReceiver(dbStatusReceiver, new IntentFilter("createDBBr"));
		LocalBroadcastManager.getInstance(this).registerReceiver(websiteReceiver, new IntentFilter("willSwitchWebsite"));
	}

	@Override
	protected void onDestroy()
	{
		// The receivers registered in onCreate are removed before super, so neither can fire on a
		// destroyed activity.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(dbStatusReceiver);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(websiteReceiver);
		// Pending croutons are dropped so that none shows after the activity is gone.
		Crouton.cancelAllCroutons();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuItem searchItem = menu.add(R.string.search_result);
		searchView = new SearchView(this);
		searchView.setOnQueryTextListener(this);
		searchItem.setActionView(searchView);
		searchItem.setIcon(new IconDrawable(this, MaterialIcons.md_search).colorRes(R.color.action_icon).actionBarSize());
		searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
		searchItem.setOnActionExpandListener(new SearchMenuListener(this));
		// The search field opens expanded when the screen appears.
		searchItem.expandActionView();
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == android.R.id.home)
		{
			finish();
			// No transition animation on this close.
			overridePendingTransition(0, 0);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * A submitted text is searched and joins the search history.
	 */
	@Override
	public boolean onQueryTextSubmit(String text)
	{
		// Surrounding spaces are dropped. A blank text only clears the focus.
		keyword = text.trim();
		if (keyword.length() > 0)
		{
			searchHistory.add(keyword);
			// A fresh set is stored because the stored one must not be edited in place. The
			// history is a set, so a repeated keyword is kept once and no order is kept.
			preferences.edit().putStringSet("searchHisSet", new HashSet<String>(searchHistory)).commit();
			tagGroup.setTags(searchHistory.toArray(new String[searchHistory.size()]));
			// Posted, so the search runs after this callback returns.
			listView.post(new SearchRefreshTask(this));
		}
		searchView.clearFocus();
		return true;
	}

	/**
	 * An emptied search field brings back the history and the tags.
	 */
	@Override
	public boolean onQueryTextChange(String text)
	{
		if (text.length() == 0)
		{
			listView.setVisibility(View.GONE);
			tagPanel.setVisibility(View.VISIBLE);
		}
		// false lets the SearchView handle the change as it normally would.
		return false;
	}

	/**
	 * Searches the keyword in the database: the names that hold it, or the authors, as the filter
	 * is set; the tags give way to the results.
	 */
	void refresh()
	{
		boolean byName = preferences.getBoolean("filterByName", true);
		// Matching ignores case: the keyword and the field are both lower-cased with the default
		// locale.
		String key = keyword.toLowerCase();
		comics.clear();
		// Every returned row is filtered again here by the chosen field, whatever searchComics
		// matched.
		Cursor cursor = SharedApplication.searchComics(keyword);
		while (cursor.moveToNext())
		{
			// IsOn is stored as an integer, and any nonzero value means true.
			Comic comic = new Comic(null, column(cursor, ComicDao.Properties.Name.columnName),
					column(cursor, ComicDao.Properties.Author.columnName),
					column(cursor, ComicDao.Properties.Cover.columnName),
					column(cursor, ComicDao.Properties.Latest.columnName),
					column(cursor, ComicDao.Properties.Jlink.columnName), "", 0,
					cursor.getInt(cursor.getColumnIndex(ComicDao.Properties.IsOn.columnName)) != 0);
			String searched = byName ? comic.getName() : comic.getAuthor();
			// A comic whose searched field is null never matches.
			if (searched != null && searched.toLowerCase().contains(key))
			{
				comics.add(comic);
			}
		}
		cursor.close();
		prepareComics(comics);
		tagSource(comics, SharedApplication.getCurrentWebsite());
		tagPanel.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		adapter.notifyDataSetChanged();
	}

	/**
	 * The column must be in the result, since getColumnIndex returns -1 for one that is absent.
	 */
	static String column(Cursor cursor, String name)
	{
		return cursor.getString(cursor.getColumnIndex(name));
	}

	/**
	 * Drops the row that only stores the database version (cover "DBVersion") from query results.
	 */
	static void prepareComics(List<Comic> comics)
	{
		Iterator<Comic> iterator = comics.iterator();
		while (iterator.hasNext())
		{
			if ("DBVersion".equals(iterator.next().getCover()))
			{
				iterator.remove();
			}
		}
	}

	/**
	 * Marks each comic with the site whose database it came from: the site name goes to the
	 * detail screen as "websites" and picks the cover headers through siteKey and source.
	 */
	static void tagSource(List<Comic> comics, String website)
	{
		for (Comic comic : comics)
		{
			comic.website = website;
			comic.websites = website;
			comic.siteKey = website;
			comic.source = website;
		}
	}

	/**
	 * Covers load with the Referer of the comic's site.
	 */
	void setSource(String website)
	{
		// RGB_565 uses 2 bytes a pixel instead of ARGB_8888's 4. For example, a 200x300 cover
		// takes 120000 bytes instead of 240000.
		defaultImageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.color.manga_item_placeholder).cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).extraForDownloader(SharedApplication.buildHeaders(SharedApplication.getSiteField(website))).build();
	}

	/**
	 * Later searches and the row count run on the comic database of this site.
	 */
	void switchWebsite(String website)
	{
		// Only the database changes. setSource and the tags are not redone here.
		SharedApplication.openDatabase(website);
	}

	/**
	 * Takes the tag cloud's words from the current site's tag list.
	 */
	void loadTags()
	{
		tagList = SharedApplication.tagSource != null ? SharedApplication.tagSource.getAllTagNames()
				: new ArrayList<String>();
	}

	/**
	 * Takes the tag cloud's words from the keywords of the current site's language.
	 */
	void loadOtherTags()
	{
		String language = SharedApplication.getMangaSource().getLanguageOfWebsite(SharedApplication.getCurrentWebsite());
		ArrayList<String> keywords = new LanguageMangas(StorageHelper.readIndex(this,
				SharedApplication.getMangaSource().getKeywordsLink())).getMangasForLanguage(language == null ? "" : language);
		// With no keywords the cloud is left empty rather than holding a null list.
		tagList = keywords != null ? keywords : new ArrayList<String>();
	}

	/**
	 * Shows the tags anew, newly scattered.
	 */
	void refreshTagLayout(RelativeLayout layout)
	{
		populateTagLayout(layout, tagList);
		((TagCloudLayout) layout).setMode(1);
	}

	/**
	 * Puts one tag a row, each at a random place across the width; a tap searches it.
	 */
	static void populateTagLayout(RelativeLayout layout, List<String> tags)
	{
		// Old tags are removed first, so each call shows only the given list.
		layout.removeAllViews();
		// The layout must sit in a SearchAc, or this cast fails.
		SearchAc activity = (SearchAc) layout.getContext();
		// Before the first layout pass the width is 0, so the screen width is used instead.
		int width = layout.getWidth() > 0 ? layout.getWidth() : activity.getResources().getDisplayMetrics().widthPixels;
		// Example: at density 2.0 the rows are 80 px apart, so tag 3 sits 240 px down.
		int rowHeight = (int) (40 * activity.getResources().getDisplayMetrics().density);
		Random random = new Random();
		for (int i = 0; i < tags.size(); i++)
		{
			TextView tag = new TextView(activity);
			tag.setText(tags.get(i));
			// Text sizes run from 14 to 21 sp.
			tag.setTextSize(14 + random.nextInt(8));
			// Colours alternate by index.
			tag.setTextColor(i % 2 == 0 ? com.mattyork.colours.Colour.carrotColor() : com.mattyork.colours.Colour.indigoColor());
			tag.setOnClickListener(new SearchTagClickListener(activity, layout));
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// The left margin runs from 0 to width/2. The +1 keeps the bound positive even at
			// width 0 or 1. For example, width 1080 gives 0 to 540.
			params.leftMargin = random.nextInt(width / 2 + 1);
			params.topMargin = i * rowHeight;
			layout.addView(tag, params);
		}
	}
}
