/*
 * Opens dbName's database and brings it up to date. An empty comic table triggers a full database
 * download. Otherwise, when checkDbUpdate(dbName, true) returns false, the compressed latest list
 * at the built URL replaces the comic rows, and the update time is saved. A null URL, a null
 * stream or an empty list stops without changes.
 */
package com.brabevik.imanga;

import java.io.InputStream;

import com.brabevik.json.LatestList;
import com.brabevik.util.AppUtils;
import com.brabevik.util.HttpHelper;

class RefreshDataTask implements Runnable {
	final SharedApplication app;
	final String dbName;
	RefreshDataTask(SharedApplication app_, String dbName_) {
		app = app_;
		dbName = dbName_;
	}

	@Override
	public void run() {
		InputStream is = null;
		SharedApplication.openDatabase(dbName);
		
		if (SharedApplication.comicDao.count() == 0) {
			app.downloadDbFile(dbName);
		} else if (!app.checkDbUpdate(dbName, true)){
			String dbUrl = app.buildDbUrl(dbName);
			if (dbUrl == null) {
				return;
			}
			is = HttpHelper.openStream(dbUrl);
			if (is != null) {
				String raw = AppUtils.unzipToString(is);
				final LatestList latest = new LatestList(raw);
				if (latest.getCount() > 0) {
					app.checkMangaUpdates(latest, SharedApplication.getCurrentWebsite());
					
					// As in LoadLocalDataTask, updates are checked before replaceComicsFromJson replaces
					// the old rows.
					app.replaceComicsFromJson(latest, SharedApplication.comicDao);
					
					SharedApplication.getMangaSource().setWebsiteUpdateDate(SharedApplication.getCurrentWebsite(), System.currentTimeMillis());
					
					SharedApplication.getMangaSource().save(app.getApplicationContext());
				}
			}
		}
	}
}
