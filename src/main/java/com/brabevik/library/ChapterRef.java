package com.brabevik.library;

import java.io.Serializable;

/**
 * A chapter read in a history entry, with the page reached (a bookmark). Serialized with the
 * history.
 */
public class ChapterRef implements Serializable {
	private static final long serialVersionUID = 5127305964170835327L;

	/**
	 * Field names and types are part of the form serialized with the history.
	 */
	String name;
	int position;
	int page;

	public ChapterRef(String name, int position, int page) {
		this.name = name;
		this.position = position;
		this.page = page;
	}

	public String getName() {
		return name;
	}

	public int getPosition() {
		return position;
	}

	public int getPage() {
		return page;
	}
}
