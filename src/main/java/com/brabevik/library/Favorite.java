/*
 * A favorited title, kept as a Serializable record that the save tasks write to disk and CloudSync
 * turns into JSON for upload; HistoryEntry extends it.
 */
package com.brabevik.library;

import java.io.Serializable;

public class Favorite implements Serializable {
	/**
	 * Changing this value stops previously saved files from deserializing.
	 */
	private static final long serialVersionUID = 83533464817816253L;
	String title;
	String url;
	String imageUrl;
	String latestChapter;
	String updated;
	String author;
	String description;
	Boolean visible;
	String key;
	/**
	 * FavoriteStore.pinToTop reads this directly to move pinned items to the front.
	 */
	boolean pinned = false;

	public Favorite(String title, String url, String imageUrl,
			String latestChapter, String updated, String author,
			String description, Boolean visible, String key) {
		super();
		this.title = title;
		this.url = url;
		this.imageUrl = imageUrl;
		this.latestChapter = latestChapter;
		this.updated = updated;
		this.author = author;
		this.description = description;
		this.visible = visible;
		this.key = key;
	}

	public String getTitle() {
		// A null title reads as an empty string, so callers can call equals on it without a null
		// check.
		return title == null ? "" : title;
	}

	public String getAuthor() {
		return author;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * @return the imageUrl
	 */
	public String getImageUrl() {
		return imageUrl;
	}

	/**
	 * @param imageUrl
	 *            the imageUrl to set
	 */
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * @return the latestChapter
	 */
	public String getLatestChapter() {
		return latestChapter;
	}

	/**
	 * @param latestChapter
	 *            the latestChapter to set
	 */
	public void setLatestChapter(String latestChapter) {
		this.latestChapter = latestChapter;
	}

	/**
	 * @return the updated
	 */
	public String getUpdated() {
		return updated;
	}

	public Boolean getVisible() {
		// A missing visibility value counts as visible.
		return visible == null ? true : visible;
	}

	public String getKey() {
		// A null key reads as an empty string, so key comparisons never hit null.
		return key == null ? "" : key;
	}

	public boolean isPinned() {
		return pinned;
	}

	public void setPinned(boolean pinned) {
		this.pinned = pinned;
	}

}
