package com.brabevik.imanga;

import java.io.InputStream;

import com.brabevik.json.LatestList;
import com.brabevik.util.AppUtils;
import com.brabevik.util.HttpHelper;

class RefreshDataTask implements Runnable {
	final SharedApplication app;
	final String url;
	RefreshDataTask(SharedApplication app_, String url_) {
		app = app_;
		url = url_;
	}

	@Override
	public void run() {
		InputStream is = null;
		SharedApplication.openDatabase(url);
		
		// An empty table triggers a full database download instead of an incremental update.
		if (SharedApplication.comicDao.count() == 0) {
			app.downloadDbFile(url);
		} else if (!app.checkDbUpdate(url, true)){
			String dbUrl = app.buildDbUrl(url);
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
