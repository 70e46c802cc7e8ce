package com.brabevik.imanga;

import com.brabevik.json.LatestList;
import com.brabevik.util.AppUtils;

/**
 * Saves the downloaded database of the current website and reports the result (1 done, -1 when
 * nothing could be read).
 */
class GzipDecodeTask implements Runnable {
	final DataFetchHandler handler;
	final byte[] data;

	GzipDecodeTask(DataFetchHandler handler_, byte[] data_) {
		handler = handler_;
		data = data_;
	}

	@Override
	public void run() {
		LatestList comics = new LatestList(AppUtils.unzipBytesToString(data));
		if (comics.getCount() > 0) {
			handler.app.saveComicsFromJson(comics, SharedApplication.comicDao);
			handler.app.saveDbVersion(SharedApplication.getMangaSource().getVersion(SharedApplication.getCurrentWebsite()));
			SharedApplication.sendDbStatus(1);
		} else {
			SharedApplication.sendDbStatus(-1);
		}
	}
}
