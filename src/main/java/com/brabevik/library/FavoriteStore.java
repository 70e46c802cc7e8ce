/*
 * Holds the favorites list in memory, loading it lazily from disk and writing it back through a
 * single-thread executor after each change. Mutators edit the shared list, call saveAsync to queue
 * a snapshot write and a JSON cache write, and mark the list changed for CloudSync. The dirty flag
 * records a deliberate emptying. While it is set, an empty list is not reloaded from disk, and
 * FavSaveTask still writes the empty snapshot. add and addFirst clear it again.
 */
package com.brabevik.library;

import android.text.TextUtils;

import com.brabevik.imanga.SharedApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FavoriteStore {
	private static ArrayList<Favorite> items = new ArrayList<Favorite>();
	/**
	 * True only between emptying the list and the next save or add.
	 */
	public static boolean dirty = false;

	/**
	 * One thread, so queued tasks run in the order they were submitted, and a later save never
	 * finishes before an earlier one.
	 */
	private static final ExecutorService saveExecutor = Executors
			.newSingleThreadExecutor();

	public static ArrayList<Favorite> getItems() {

		// An empty list counts as not loaded and reloads from disk, unless it was emptied on
		// purpose and its save is still due.
		if (items == null || items.size() == 0 && !dirty) {

			@SuppressWarnings("unchecked")
			ArrayList<Favorite> loaded = (ArrayList<Favorite>) StorageHelper
					.loadObject(StorageHelper
							.getFavComicsPath(SharedApplication.appContext));
			if (loaded != null) {
				items = loaded;
			} else {
				items = new ArrayList<Favorite>();
			}
		}
		return items;
	}

	public static int getCount() {
		return getItems().size();
	}

	public static void saveAsync() {
		// Each task gets its own copy, so later edits to items don't change what is written.
		ArrayList<Favorite> snapshot = new ArrayList<Favorite>(items);
		saveExecutor.execute(new FavSaveTask(snapshot));

		ArrayList<Favorite> copy = new ArrayList<Favorite>(items);
		String json = CloudSync.toJson(copy);
		saveExecutor.execute(new SaveFavoritesCacheTask(json));
	}

	/**
	 * A null or empty list is ignored, so this can't wipe the favorites; otherwise the contents
	 * are copied into the existing list object.
	 */
	public static void replaceAll(ArrayList<Favorite> list) {
		if (list != null && list.size() > 0) {
			items.clear();
			items.addAll(list);
			saveAsync();
		}

	}

	/**
	 * An item counts as a duplicate when a stored one has the same title and either the same
	 * updated value or the same key. The cloud change flag is set even when nothing is added.
	 */
	public static synchronized void add(Favorite manga) {
		if (manga == null || TextUtils.isEmpty(manga.getTitle()))
			return;

		boolean hasSame = false;
		for (Favorite fav : getItems()) {
			if (fav.getTitle().equals(manga.getTitle())) {
				if (fav.getUpdated().equals(manga.getUpdated())
						|| (fav.getKey() != null && manga.getKey() != null && fav
								.getKey().equals(manga.getKey()))) {
					hasSame = true;
					break;
				}

			}
		}

		if (!hasSame) {
			getItems().add(manga);
			saveAsync();
		}
		CloudSync.setFavChanged(true);
		dirty = false;
	}

	public static synchronized void remove(Favorite manga) {
		if (getItems().remove(manga)) {
			// Removing the last item sets dirty, so the empty list is saved instead of being
			// reloaded from disk.
			if (items.size() == 0)
				dirty = true;
			saveAsync();
			CloudSync.setFavChanged(true);
		}
	}

	public static synchronized void removeByKey(String title, String key) {
		if (title == null || key == null) {
			return;
		}
		Favorite ref = null;
		for (int i = 0; i < getItems().size(); i++) {
			final Favorite fav = getItems().get(i);
			if (title.equals(fav.getTitle()) && key.equals(fav.getKey())) {
				ref = getItems().get(i);
				break;
			}
		}
		if (ref != null) {
			remove(ref);
		}
	}

	public static synchronized void clear() {
		getItems().clear();
		dirty = true;
		saveAsync();
		CloudSync.setFavChanged(true);
	}

	public static boolean containsItem(String title, String key) {
		if (title == null || key == null)
			return false;
		for (int i = 0; i < getItems().size(); i++) {
			final Favorite fav = getItems().get(i);
			// Only the stored title is sanitized, so the title argument must already be in
			// sanitized form; findItem compares raw titles.
			if (title.equals(StorageHelper.sanitizeFileName(fav.getTitle()))
					&& key.equals(fav.getKey())) {
				return true;
			}
		}
		return false;
	}

	public static Favorite findItem(String title, String key) {
		if (title == null || key == null)
			return null;
		for (int i = 0; i < getItems().size(); i++) {
			final Favorite fav = getItems().get(i);
			if (title.equals(fav.getTitle()) && key.equals(fav.getKey())) {
				return fav;
			}
		}
		return null;
	}

	/**
	 * Same duplicate rule as add, but the item goes to the front and the cloud change flag is not
	 * set.
	 */
	public static synchronized void addFirst(Favorite favorite) {
		if (favorite == null || favorite.getTitle() == null)
			return;

		boolean containsDup = false;
		for (int i = 0; i < getItems().size(); i++) {
			Favorite manga = getItems().get(i);
			if (manga.getTitle().equals(favorite.getTitle())) {

				if (manga.getUpdated().equals(favorite.getUpdated())
						|| (manga.getKey() != null
								&& favorite.getKey() != null && manga.getKey()
								.equals(favorite.getKey()))) {
					containsDup = true;
					break;
				}
			}
		}
		if (!containsDup) {
			getItems().add(0, favorite);
			saveAsync();
		}
		dirty = false;

	}

	public static HashSet<String> getKeys() {
		HashSet<String> res = new HashSet<String>();
		for (Favorite f : getItems()) {
			res.add(f.getKey());
		}
		return res;
	}

	/**
	 * Moves pinned items to the front in their current order, e.g. [A, B*, C, D*] becomes [B, D,
	 * A, C]. Nothing moves when no items or all items are pinned.
	 */
	public static void pinToTop() {
		ArrayList<Favorite> pinned = new ArrayList<Favorite>();
		for (Favorite fav : getItems()) {
			if (fav.pinned)
				pinned.add(fav);
		}

		if (pinned.size() > 0 && pinned.size() != getItems().size()) {
			boolean removed = getItems().removeAll(pinned);
			if (removed && getItems().size() != 0)
				getItems().addAll(0, pinned);
		}

	}

	public static void sortItems() {
		Collections.sort(getItems(), new TitleComparator());
	}

	/**
	 * Drops items with an empty title or key, changing the given list in place.
	 */
	public static void removeInvalid(ArrayList<Favorite> list) {

		ArrayList<Favorite> del = new ArrayList<Favorite>();
		if (list != null) {
			for (Favorite m : list) {
				if (m.getTitle() != null && m.getTitle().length() != 0
						&& m.getKey() != null && m.getKey().length() != 0) {

				} else {
					del.add(m);
				}
			}
			if (del.size() > 0)
				list.removeAll(del);
		}
	}

	public static synchronized boolean allTitled() {
		if (items != null) {
			for (Favorite fav : items) {
				if (fav == null || fav.getTitle() == null)
					return false;
			}
			return true;
		} else {
			return false;
		}
	}
}
