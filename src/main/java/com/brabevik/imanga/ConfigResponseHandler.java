/*
 * Handles the downloaded source configuration: the decompressed text is cached under the active
 * entry URL and parsed into a SourceConfig. With no tag link yet, a non-empty config becomes the
 * current source, selects a website, loads tags, opens that site's database and refreshes it from
 * its URL. Otherwise the existing source is merged into the config, which is saved, and a database
 * update starts when checkDbUpdate returns false. The licensed and keywords links are then
 * prefetched, and a non-empty source updates all websites.
 */
package com.brabevik.imanga;

import android.text.TextUtils;

import com.brabevik.json.SourceConfig;
import com.brabevik.library.StorageHelper;
import com.brabevik.util.AppUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class ConfigResponseHandler extends AsyncHttpResponseHandler {
	final SharedApplication app;
	ConfigResponseHandler(SharedApplication app_) {
		app = app_;
	}
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] response) {
		String raw = AppUtils.unzipBytesToString(response);
		// An empty decompressed body leaves the cache and all shared state untouched.
		if (!TextUtils.isEmpty(raw)) {
			StorageHelper.saveIndexString(app.getApplicationContext(), SharedApplication.activeEntryUrl, raw);
			SourceConfig cfg = new SourceConfig(raw);

			if (SharedApplication.getTagJlink() == null) {
				// Reload tag data if needed
				if (cfg.getSourceCount() > 0) {
					SharedApplication.currentSource = cfg;
					app.selectLanguageWebsite(cfg);
					app.loadTagData();

					SharedApplication.openDatabase(SharedApplication.getCurrentWebsite());
					String dbUrl = SharedApplication.getCurrentDbUrl();
					if (dbUrl != null) {
						app.refreshFromUrl(dbUrl);
					}

				}
			} else {
				if (!SharedApplication.currentSource.isEmpty()) {
					cfg.merge(SharedApplication.currentSource);
				} else {
					SharedApplication.currentSource = cfg;
				}
				cfg.save(app.getApplicationContext());
				if (!app.checkDbUpdate(SharedApplication.getCurrentWebsite(), false)) {
					app.updateDatabase();
				}
			}
			// Whichever branch ran, the new config ends up as the current source, so the
			// prefetches below read its links.
			SharedApplication.currentSource = cfg;
			// Load other data
			SharedApplication.prefetchSource(SharedApplication.currentSource.getLicensedLink(), app.getApplicationContext());
			SharedApplication.prefetchSource(SharedApplication.currentSource.getKeywordsLink(), app.getApplicationContext());

			if (!SharedApplication.currentSource.isEmpty()) {
				app.updateAllWebsites(false);
				SharedApplication.checkReviewStatus();
			}
		}
	}
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] errorResponse,
			Throwable e) {
		// On failure, a previously loaded non-empty source is still used to update the websites.
		if (!SharedApplication.currentSource.isEmpty()) {
			app.updateAllWebsites(false);
		}
	}
}
