package com.brabevik.imanga;

import com.brabevik.greendao.ComicDao;
import com.brabevik.greendao.DaoMaster;
import com.brabevik.greendao.DatabaseHelper;
import com.brabevik.json.LatestList;
import com.brabevik.util.AppUtils;

/**
 * Applies a downloaded update list to the database of its website. As in LoadLocalDataTask, an
 * empty list changes nothing, and favourites are checked before the rows are replaced.
 */
class DatabaseImportTask implements Runnable {
	final FetchDataHandler handler;
	final byte[] data;

	DatabaseImportTask(FetchDataHandler handler_, byte[] data_) {
		handler = handler_;
		data = data_;
	}

	@Override
	public void run() {
		// data is zipped; it is unzipped to the text of the list.
		LatestList latest = new LatestList(AppUtils.unzipBytesToString(data));
		// An empty list leaves both the rows and the website's update date unchanged.
		if (latest.getCount() > 0) {
			String website = handler.dbName;
			DatabaseHelper helper = new DatabaseHelper(handler.app, website + "-db", null);
			ComicDao dao = new DaoMaster(helper.getWritableDatabase()).newSession().getComicDao();
			// Checked first, while the old rows are still there to compare against.
			handler.app.checkMangaUpdates(latest, website);
			handler.app.replaceComicsFromJson(latest, dao);
			// The update date is set only after the rows are replaced, and then saved.
			SharedApplication.getMangaSource().setWebsiteUpdateDate(website, System.currentTimeMillis());
			SharedApplication.getMangaSource().save(handler.app.getApplicationContext());
		}
	}
}
