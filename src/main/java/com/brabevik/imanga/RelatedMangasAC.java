/*
 * An activity lists comics related to the one named in its extras: name, author and website. It
 * first turns the related JSON entries held by ManhuaDetailAC.chapterList into Comic objects. Then
 * searchComics adds database matches from every site sharing the current site's language.
 * searchDao fetches each site's matches by name prefix and author, and prioritizeResults orders
 * them before display. The list is capped at 100 entries, and both the up button and back key
 * finish with a slide-right exit animation.
 */
package com.brabevik.imanga;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brabevik.greendao.Comic;
import com.brabevik.greendao.ComicDao;
import com.brabevik.greendao.DaoMaster;
import com.brabevik.greendao.DatabaseHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class RelatedMangasAC extends AppCompatActivity {
	/**
	 * Displayed list: related JSON entries first, then the prioritized database matches, trimmed
	 * to 100.
	 */
	List<Comic> results = new ArrayList<>();
	List<Comic> websiteComics = new ArrayList<>();
	RelatedMangasAdapter adapter;
	ListView listView;
	TextView emptyView;
	String name;
	String author;
	String website;
	/**
	 * Source names from preferences that searchComics skips, except for the current website.
	 */
	Set<String> filteredSources;
	DisplayImageOptions displayOptions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setTitle(R.string.relatedMangas);
		actionBar.setDisplayUseLogoEnabled(false);
		actionBar.setIcon(android.R.color.transparent);
		setContentView(R.layout.activity_related_mangas_ac);

		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// An absent preference gives an empty set, so no site is filtered.
		filteredSources = preferences.getStringSet("filterSoucesSet", new HashSet<String>());

		name = getIntent().getStringExtra("name");
		author = getIntent().getStringExtra("author");
		website = getIntent().getStringExtra("website");

		// Related entries come from a static field on ManhuaDetailAC; when it or its related array
		// is null, only database matches are listed.
		if (ManhuaDetailAC.chapterList != null && ManhuaDetailAC.chapterList.related != null) {
			JSONArray chapters = ManhuaDetailAC.chapterList.related;

			for (int i = 0; i < chapters.length(); i++) {
				JSONObject chapterObject = chapters.optJSONObject(i);
				String comicName = chapterObject.optString("name");
				String comicAuthor = chapterObject.optString("author");
				String comicLatest = chapterObject.optString("latest");
				String comicLink = chapterObject.optString("mJLink");
				String comicCover = chapterObject.optString("cover");
				boolean isOn = chapterObject.optBoolean("isOn");

				// Each JSON entry becomes a Comic tagged with this activity's website; tagSource
				// then runs over the whole batch.
				Comic comic = new Comic(null, comicName, comicAuthor, comicCover, comicLatest, comicLink, "", 0, isOn);
				comic.website = website;
				websiteComics.add(comic);
			}
			SearchAc.tagSource(websiteComics, website);
		}

		results.addAll(websiteComics);

		emptyView = (TextView) findViewById(R.id.emptyView);
		listView = (ListView)findViewById(R.id.listView);
		listView.setOnItemClickListener(new RelatedItemClickListener(this));

		// Without a name no adapter is set, so the related JSON entries gathered above are not
		// shown either.
		if (name != null && name.length() > 0) {
			results.addAll(searchComics(name));
			if (results != null && results.size() > 0) {
				if (results.size() > 100) {
					// With 130 entries only the first 100 remain; subList gives a view of the
					// original list.
					results = results.subList(0, 100);
				}

				adapter = new RelatedMangasAdapter(this, results);
				listView.setAdapter(adapter);
				listView.setVisibility(View.VISIBLE);
				listView.bringToFront();
				emptyView.setVisibility(View.GONE);
			} else {
				emptyView.setVisibility(View.VISIBLE);
			}
		}

		RelatedBackHandler relatedBackHandler = new RelatedBackHandler(this, this);
		listView.setOnTouchListener(relatedBackHandler);
		listView.setFastScrollEnabled(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// Finishing before overridePendingTransition lets the exit animation replace the
			// default one; onKeyDown does the same for the back key.
			finish();
			overridePendingTransition(0, R.anim.exit_to_right);
		}
		return super.onOptionsItemSelected(item);
	}

	/*
		Queries the given dao for comics whose name starts with the key and whose author matches
	 */
	List<Comic> searchDao(String website, ComicDao comicDao, String websiteTitle) {
		// Stays null when no author was passed, and callers skip null results.
		List<Comic> comics = null;

		QueryBuilder<Comic> qb = comicDao.queryBuilder();
		if (this.author != null) {
			// The parameter named website holds the search key here; the trailing "%" makes LIKE a
			// prefix match, and the author is matched with no wildcard added.
			comics = qb.where(ComicDao.Properties.Name.like(website + "%"), ComicDao.Properties.Author.like(this.author)).list();
		}

		if (comics != null) {
			SearchAc.prepareComics(comics);
			SearchAc.tagSource(comics, websiteTitle);
		}

		return comics;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(0, R.anim.exit_to_right);
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Searches every site of the current site's language for the key, then orders the matches; an
	 * empty key returns null.
	 */
	List<Comic> searchComics(String key) {
		List<Comic> comics = null;

		if (!TextUtils.isEmpty(key)) {
			String audience = SharedApplication.getMangaSource().getLanguageOfWebsite(this.website);
			ArrayList<String> sources = SharedApplication.getMangaSource().getWebsiteNamesForLanguage(audience);
			comics = new ArrayList<>();

			for (String c : sources) {
				// The current site is queried through the app's shared dao even if it is in
				// filteredSources; other sites open their own database named after the site plus
				// "-db".
				if (this.website.equals(c)) {
					List<Comic> resultsByWebsite = searchDao(key, SharedApplication.getComicDao(), c);
					if (resultsByWebsite != null) {
						comics.addAll(resultsByWebsite);
					}
				} else if (c != null && c.length() > 0 && (filteredSources == null || !filteredSources.contains(c))) {
					DatabaseHelper openHelper = new DatabaseHelper(this, c + "-db", null);
					SQLiteDatabase db = openHelper.getWritableDatabase();
					List<Comic> resultByWebsite = searchDao(key, new DaoMaster(db).newSession().getComicDao(), c);
					if (resultByWebsite != null) {
						comics.addAll(resultByWebsite);
					}
				}
			}
			comics = prioritizeResults(comics);
		}
		return comics;
	}

	/*
		Puts exact name matches first, then same-author matches, then the rest;
		the name match from the current website is left out
	 */
	ArrayList<Comic> prioritizeResults(List<Comic> comics) {
		// For example, with current website X and input [A on X with the exact name, B on Y with
		// the exact name, C by the same author, D], the result is [B, C, D].
		ArrayList<Comic> nameDic = new ArrayList<>();
		ArrayList<Comic> authorDic = new ArrayList<>();
		Comic currentWebsiteBook = null;

		for (Comic c : comics) {
			if (c.getName().equalsIgnoreCase(this.name)) {
				if (c.website != null && c.website.equals(this.website)) {
					currentWebsiteBook = c;
				}
				nameDic.add(c);
			} else if (c.getAuthor() != null && c.getAuthor().equalsIgnoreCase(this.author)) {
				authorDic.add(c);
			}
		}

		// removeAll mutates the caller's list, leaving only entries that matched neither the name
		// nor the author.
		comics.removeAll(nameDic);
		comics.removeAll(authorDic);

		if (currentWebsiteBook != null) {
			// Only the last exact match found on the current website is dropped, since
			// currentWebsiteBook keeps the latest one.
			nameDic.remove(currentWebsiteBook);
		}

		nameDic.addAll(authorDic);
		nameDic.addAll(comics);

		return nameDic;
	}

	/**
	 * Cover images load with the headers that SharedApplication.buildHeaders returns for the cover
	 * referer of the site loginRequired. RGB_565 uses two bytes per pixel instead of four and drops alpha.
	 */
	void setupImageOptions(String loginRequired) {
		Map<String, String> authorization = SharedApplication.buildHeaders(SharedApplication.getSiteField(loginRequired));
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(new ColorDrawable(ContextCompat.getColor(this, R.color.manga_item_placeholder)))
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.extraForDownloader(authorization)
				.build();
	}
}
