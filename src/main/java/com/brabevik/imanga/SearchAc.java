package com.brabevik.imanga;

import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.brabevik.greendao.Comic;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Search screen over the comic databases; its static helpers also prepare the related screen's
 * query results.
 */
public class SearchAc extends AppCompatActivity
{
	static ArrayList<String> tagList = new ArrayList<String>();

	TextView siteStatusText;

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
	 * detail screen as "websites" and picks the cover headers through siteKey.
	 */
	static void tagSource(List<Comic> comics, String website)
	{
		for (Comic comic : comics)
		{
			comic.website = website;
			comic.websites = website;
			comic.siteKey = website;
		}
	}

	/**
	 * Later searches and the row count run on the comic database of this site.
	 */
	void switchWebsite(String website)
	{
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
}
