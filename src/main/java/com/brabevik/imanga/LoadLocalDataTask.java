/*
 * Opens the stream at url and decompresses it into a LatestList. When the list is non-empty, it
 * checks for manga updates, replaces the comic rows, then stamps and saves the current website's
 * update time. A null stream or an empty list changes nothing.
 */
package com.brabevik.imanga;

import java.io.InputStream;

import com.brabevik.json.LatestList;
import com.brabevik.util.AppUtils;
import com.brabevik.util.HttpHelper;

class LoadLocalDataTask implements Runnable {

	final SharedApplication app;
	final String url;
	LoadLocalDataTask(SharedApplication app_, String url_) {
		app = app_;
		url = url_;
	}
	@Override
	public void run() {
		InputStream is = null;
		is = HttpHelper.openStream(url);
		if (is != null) {
			String raw = AppUtils.unzipToString(is);
			final LatestList latest = new LatestList(raw);
			if (latest.getCount() > 0) {
				app.checkMangaUpdates(latest, SharedApplication.getCurrentWebsite());
				
				app.replaceComicsFromJson(latest, SharedApplication.comicDao);
				
				SharedApplication.currentSource.setWebsiteUpdateDate(SharedApplication.getCurrentWebsite(), System.currentTimeMillis());
				
				SharedApplication.currentSource.save(app.getApplicationContext());
			}
		}
	}
}
