/*
 * A Favorite extended with reading progress (chapter, page, page total and timestamp), plus a list
 * of visited chapter references and a set of tags. The chapter and tag collections are recreated
 * on access when null, so their getters never return null. HistoryStore keeps these entries and
 * matches them by title and updated value.
 */
package com.brabevik.library;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;

public class HistoryEntry extends Favorite {
	private static final long serialVersionUID = -4626850341925955463L;

	/**
	 * HistoryStore.formatTime passes this to DateUtils, so it is read as milliseconds since the
	 * epoch.
	 */
	private long timestamp;

	private String readChapter;
	private int page;
	private int totalPages;

	ArrayList<ChapterRef> chapters = new ArrayList<ChapterRef>();
	HashSet<String> tags = new HashSet<String>();

	public HistoryEntry(String title, String url, String imageUrl,
			String latestChapter, String updated, String author,
			String description, Boolean visible, String key,
			String readChapter, int page, int totalPages, long timestamp) {
		super(title, url, imageUrl, latestChapter, updated, author, description,
				visible, key);
		this.readChapter = readChapter;
		this.page = page;
		this.totalPages = totalPages;
		this.timestamp = timestamp;
	}

	public String getReadChapter() {
		return readChapter;
	}

	public void setReadChapter(String chapter) {
		this.readChapter = chapter;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getTotalPages() {
		return totalPages;
	}

	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}

	/**
	 * Returns -1 for an out-of-range index rather than throwing.
	 */
	public int getChapterPage(int num) {
		if (num < 0 || num >= getChapterCount()) {
			return -1;
		} else {
			return getChapters().get(num).getPage();
		}
	}

	/**
	 * The chapter's stored index, counted from the end of the chapter list; -1 when the index is
	 * out of range.
	 */
	public int getChapterIndex(int num) {
		if (num < 0 || num >= getChapterCount()) {
			return -1;
		} else {
			return getChapters().get(num).getPosition();
		}
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * A chapter is stored once per name and page pair. Position is not part of the match, so
	 * adding the same pair again with a new position keeps the old position.
	 */
	public void addChapter(String name, int page, int position) {
		if (!hasChapter(name, page)) {
			final ChapterRef ref = new ChapterRef(name, position, page);
			getChapters().add(ref);
		}

	}

	public int getChapterCount() {
		return getChapters().size();
	}

	public String getChapterName(int num) {
		if (num < 0 || num >= getChapterCount()) {
			return null;
		} else {
			return getChapters().get(num).getName();
		}
	}

	public boolean hasChapter(String name, int page) {
		for (ChapterRef ch : getChapters()) {
			if (ch.getName().equals(name) && ch.getPage() == page) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Stops at the first match, because continuing the loop after a remove would make the iterator
	 * throw ConcurrentModificationException.
	 */
	public void removeChapter(String name, int page) {
		for (ChapterRef ch : getChapters()) {
			if (ch.getName().equals(name) && ch.getPage() == page) {
				chapters.remove(ch);
				break;
			}
		}

	}

	/**
	 * Recreates the list when it is null, e.g. after setChapters(null).
	 */
	public ArrayList<ChapterRef> getChapters() {
		if (chapters == null) {
			chapters = new ArrayList<ChapterRef>();
		}
		return chapters;
	}

	public void setChapters(ArrayList<ChapterRef> chapters) {
		this.chapters = chapters;
	}

	/**
	 * A null or empty tag is never stored, so it always tests false.
	 */
	public boolean hasTag(String tag) {
		if (!TextUtils.isEmpty(tag)) {
			return getTags().contains(tag);
		} else {
			return false;
		}
	}

	public void removeTags(HashSet<String> tags) {
		if (tags != null && tags.size() > 0) {
			getTags().removeAll(tags);
		}
	}

	public void addTag(String tag) {
		if (!TextUtils.isEmpty(tag)) {
			getTags().add(tag);
		}
	}

	public HashSet<String> getTags() {
		if (tags == null) {
			tags = new HashSet<String>();
		}
		return tags;
	}

	public void setTags(HashSet<String> tags) {
		this.tags = tags;
	}

}
