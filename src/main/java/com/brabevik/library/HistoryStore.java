/*
 * Holds the reading history newest first, loading it lazily from disk and saving snapshots through
 * a single-thread executor, in the same way as FavoriteStore. putEntry is the main write path: it
 * moves a matching entry to the front or inserts a new one, then queues a save and flags history
 * as changed for CloudSync.
 */
package com.brabevik.library;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.brabevik.imanga.SharedApplication;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HistoryStore {

	private static ArrayList<HistoryEntry> entries = new ArrayList<HistoryEntry>();
	public static boolean dirty = false;

	private static final ExecutorService saveExecutor = Executors
			.newSingleThreadExecutor();

	public static ArrayList<HistoryEntry> getEntries() {
		// An empty list counts as not loaded and is retried from disk each call, unless it was
		// emptied on purpose and its save is still due. If nothing loads, the list stays empty.
		if (entries.size() == 0 && !dirty) {
			@SuppressWarnings("unchecked")
			ArrayList<HistoryEntry> loaded = (ArrayList<HistoryEntry>) StorageHelper
					.loadObject(StorageHelper
							.getHisComicsPath(SharedApplication.appContext));
			if (loaded != null) {
				entries = loaded;
			}
		}
		return entries;
	}

	public static void saveAsync() {
		ArrayList<HistoryEntry> snapshot = new ArrayList<HistoryEntry>(entries);
		saveExecutor.execute(new HistSaveTask(snapshot));

		ArrayList<HistoryEntry> copy = new ArrayList<HistoryEntry>(entries);
		String json = CloudSync.toJson(copy);
		saveExecutor.execute(new SaveHistoryCacheTask(json));
	}

	/**
	 * Keeps the caller's list itself rather than a copy, so later edits to that list change the
	 * history; a null or empty list is ignored.
	 */
	public static void replaceAll(ArrayList<HistoryEntry> list) {
		if (list != null && list.size() > 0) {
			entries = list;
			saveAsync();
		}

	}

	/**
	 * Returns the input unchanged when it has no title or no updated value. A stored entry matches
	 * on equal title and updated value; the match is removed and the new entry is put first, e.g.
	 * [X, Y, Z] given a new Z becomes [Z', X, Y]. The returned entry is the one now in the list.
	 */
	public static synchronized HistoryEntry putEntry(HistoryEntry entry) {
		if (entry == null || TextUtils.isEmpty(entry.getTitle())
				|| entry.getUpdated() == null) {
			return entry;
		}
		boolean found = false;
		HistoryEntry existing = null;
		for (HistoryEntry e : getEntries()) {
			if (e.getTitle() == null || e.getUpdated() == null) {
				continue;
			}
			if (e.getTitle().equals(entry.getTitle())
					&& e.getUpdated().equals(entry.getUpdated())) {
				found = true;
				existing = e;
				break;
			}
		}

		if (!found) {
			getEntries().add(0, entry);
			saveAsync();
			CloudSync.setHisChanged(true);
			dirty = false;
			return entry;
		} else {
			CloudSync.setHisChanged(true);
			final boolean removed = getEntries().remove(existing);
			if (removed) {
				entries.add(0, entry);
				saveAsync();
			} else {
				// Copy the reading state onto the stored entry
				existing.setPage(entry.getPage());
				existing.setReadChapter(entry.getReadChapter());
				existing.setTimestamp(entry.getTimestamp());
				existing.setTotalPages(entry.getTotalPages());
				existing.setChapters(entry.getChapters());
				existing.setTags(entry.getTags());

				saveAsync();
				entry = existing;
			}
			return entry;
		}

	}

	/**
	 * The second argument is compared with the entry key.
	 */
	public static HistoryEntry findEntry(String title, String name) {
		if (title == null || name == null)
			return null;
		for (int i = 0; i < getEntries().size(); i++) {
			final HistoryEntry entry = getEntries().get(i);
			if (title.equals(entry.getTitle()) && name.equals(entry.getKey())) {
				return entry;
			}
		}
		return null;
	}

	public static CharSequence formatTime(HistoryEntry e) {
		return DateUtils.getRelativeTimeSpanString(e.getTimestamp());
	}

	public static void removeInvalid(ArrayList<HistoryEntry> list) {

		ArrayList<HistoryEntry> del = new ArrayList<HistoryEntry>();
		if (list != null) {
			for (HistoryEntry h : list) {
				if (h.getTitle() != null && h.getTitle().length() != 0
						&& h.getKey() != null && h.getKey().length() != 0) {

				} else {
					del.add(h);
				}
			}
			list.removeAll(del);
		}
	}

	/**
	 * Unlike FavoriteStore.allTitled, an empty title also fails here, so a single such entry stops
	 * HistSaveTask from writing.
	 */
	public static boolean allTitled() {
		if (entries != null) {
			for (HistoryEntry h : entries) {
				if (h == null || TextUtils.isEmpty(h.getTitle()))
					return false;
			}
			return true;
		} else {
			return false;
		}
	}

}
