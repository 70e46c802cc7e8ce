package com.heyzap.common.sync;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One cached file under its key. Once the file is gone the entry is stale.
 */
public class CacheEntry {

	private final String key;
	private final File file;

	public CacheEntry(String key, File file) {
		this.key = key;
		this.file = file;
	}

	public File getFile() {
		return file;
	}

	public boolean isStale() {
		// Checks the disk on each call, so an entry goes stale as soon as its file is deleted.
		return !file.exists();
	}

	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("key", key);
		// Only the file's name is stored, not its path.
		json.put("file", file.getName());
		return json;
	}
}
