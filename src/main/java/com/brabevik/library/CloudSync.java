/*
 * Pushes the favorites, history and download lists to the current Parse user as JSON files, and
 * pulls them back. syncChanged uploads only the lists whose change flag is set in shared
 * preferences, while syncAll uploads every non-empty list. Both prune invalid items first, cap
 * history at batchLimit entries and clear a list's flag once its upload has started. The store
 * classes set these flags through setFavChanged, setHisChanged and setDlChanged. downloadFromCloud
 * starts background fetches of the stored files and hands the results to the data callbacks.
 */
package com.brabevik.library;

import com.google.gson.Gson;
import com.brabevik.imanga.SharedApplication;
import com.parse.ParseFile;
import com.parse.ParseUser;

import java.util.ArrayList;

public class CloudSync {
	/**
	 * Field names on the Parse user under which each file is stored; downloadFromCloud reads the
	 * same keys back.
	 */
	public static String avatarKey = "avatarImage";
	public static String favJsonKey = "favJson";
	public static String hisJsonKey = "hisJson";
	public static String dlJsonKey = "dlJson";
	/**
	 * History uploads hold at most this many entries, taken from the front of the list; 350
	 * entries upload at most the first 200.
	 */
	private static int batchLimit = 200;

	public static String toJson(Object obj) {
		Gson gson = new Gson();
		// Every upload and local JSON copy goes through here.
		return gson.toJson(obj);
	}

	/**
	 * The save runs asynchronously, and the key and file go to UploadCallback for use once it
	 * finishes.
	 */
	public static void uploadFile(ParseFile file, String key) {
		// Save the file.
		file.saveInBackground(new UploadCallback(key, file));
	}

	/**
	 * Flags default to false, so a list never marked changed is not uploaded. A flag is cleared as
	 * soon as the upload starts, not when it completes, and it stays set when the list is empty or
	 * fully pruned.
	 */
	public static void syncChanged() {
		boolean favChanged = SharedApplication.preferences.getBoolean(
				"favChanged", false);
		boolean hisChanged = SharedApplication.preferences.getBoolean(
				"hisChanged", false);
		boolean dlChanged = SharedApplication.preferences.getBoolean(
				"dlChanged", false);

		ArrayList<Favorite> favs = FavoriteStore.getItems();
		if (favChanged && favs.size() > 0) {
			FavoriteStore.removeInvalid(favs);
			if (favs.size() > 0) {
				String json = toJson(favs);
				byte[] bytes = json.getBytes();
				ParseFile file = new ParseFile(bytes);
				uploadFile(file, favJsonKey);
				setFavChanged(false);
			}
		}
		ArrayList<HistoryEntry> his = HistoryStore.getEntries();
		if (hisChanged && his.size() > 0) {
			// Below batchLimit this is the store's own list, so removeInvalid prunes it in place;
			// at or above the limit, only a copy is pruned.
			ArrayList<HistoryEntry> tempHis = his;
			if (his.size() >= batchLimit) {
				tempHis = new ArrayList<HistoryEntry>();
				for (int i = 0; i < batchLimit; i++) {
					HistoryEntry entry = his.get(i);
					tempHis.add(entry);
				}
			}

			HistoryStore.removeInvalid(tempHis);
			if (tempHis.size() > 0) {
				String json = toJson(tempHis);
				byte[] bytes = json.getBytes();
				ParseFile file = new ParseFile(bytes);
				uploadFile(file, hisJsonKey);
				setHisChanged(false);
			}
		}
		ArrayList<MangaDetail> downloads = DownloadManager.getMangas();
		if (dlChanged && downloads.size() > 0) {
			DownloadManager.removeInvalidMangas(downloads);
			if (downloads.size() > 0) {
				String json = toJson(downloads);
				byte[] bytes = json.getBytes();
				ParseFile file = new ParseFile(bytes);
				uploadFile(file, dlJsonKey);
				setDlChanged(false);
			}
		}
	}

	public static void setFavChanged(boolean val) {
		SharedApplication.preferences.edit().putBoolean("favChanged", val)
				.commit();
	}

	public static void setDlChanged(boolean val) {
		SharedApplication.preferences.edit().putBoolean("dlChanged", val)
				.commit();
	}

	public static void setHisChanged(boolean val) {
		SharedApplication.preferences.edit().putBoolean("hisChanged", val)
				.commit();
	}

	/**
	 * Same steps as syncChanged but ignoring the change flags; it still clears the flag of each
	 * list it uploads.
	 */
	public static void syncAll() {
		ArrayList<Favorite> favs = FavoriteStore.getItems();

		if (favs.size() > 0) {
			FavoriteStore.removeInvalid(favs);
			if (favs.size() > 0) {
				String json = toJson(favs);
				byte[] bytes = json.getBytes();
				ParseFile file = new ParseFile(bytes);
				uploadFile(file, favJsonKey);
				setFavChanged(false);
			}
		}
		ArrayList<HistoryEntry> his = HistoryStore.getEntries();
		if (his.size() > 0) {
			ArrayList<HistoryEntry> tempHis = his;
			if (his.size() >= batchLimit) {
				tempHis = new ArrayList<HistoryEntry>();
				for (int i = 0; i < batchLimit; i++) {
					HistoryEntry entry = his.get(i);
					tempHis.add(entry);
				}
			}

			HistoryStore.removeInvalid(tempHis);
			if (tempHis.size() > 0) {
				String json = toJson(tempHis);
				byte[] bytes = json.getBytes();
				ParseFile file = new ParseFile(bytes);
				uploadFile(file, hisJsonKey);
				setHisChanged(false);
			}
		}
		ArrayList<MangaDetail> downloads = DownloadManager.getMangas();
		if (downloads.size() > 0) {
			DownloadManager.removeInvalidMangas(downloads);
			if (downloads.size() > 0) {
				String json = toJson(downloads);
				byte[] bytes = json.getBytes();
				ParseFile file = new ParseFile(bytes);
				uploadFile(file, dlJsonKey);
				setDlChanged(false);
			}
		}
	}

	/**
	 * Returns true only when a user is logged in and the local favorites are empty or force is
	 * set. Downloads and history are fetched only in that case, each again only when empty or
	 * forced. Example: with force false and favorites present, it returns false and fetches
	 * nothing, even when history is empty.
	 */
	public static boolean downloadFromCloud(boolean force) {
		boolean synced = false;
		ParseUser user = ParseUser.getCurrentUser();
		if (user != null && (FavoriteStore.getItems().size() == 0 || force)) {
			synced = true;
			ParseFile favFile = user.getParseFile(CloudSync.favJsonKey);
			if (favFile != null) {
				favFile.getDataInBackground(new MyMangaDataCallback());
			}
			if (DownloadManager.getMangas().size() == 0 || force) {
				ParseFile downloadFile = user
						.getParseFile(CloudSync.dlJsonKey);
				if (downloadFile != null) {
					downloadFile.getDataInBackground(new ComicDataCallback());
				}
			}
			if (HistoryStore.getEntries().size() == 0 || force) {
				ParseFile historyFile = user
						.getParseFile(CloudSync.hisJsonKey);
				if (historyFile != null) {
					historyFile.getDataInBackground(new HistoryDataCallback());
				}
			}

		}
		return synced;
	}
}
