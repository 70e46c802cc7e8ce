package com.heyzap.common.sync;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The files kept in a cache directory, each under its key, and the index file in that directory
 * that lists them.
 */
public class CacheStore {

	static final String KEY_ENTRIES = "entries";
	static final String KEY_VERSION = "version";
	static final int VERSION = 1;
	static final String INDEX_FILE = "index.json";

	/**
	 * Keyed by entry key. A second entry under the same key replaces the first, and iteration has
	 * no set order.
	 */
	final Map<String, CacheEntry> entryMap = new HashMap<String, CacheEntry>();
	private final File cacheDir;

	public CacheStore(File cacheDir) {
		this.cacheDir = cacheDir;
	}

	public File getCacheDir() {
		return cacheDir;
	}

	public File getIndexFile() {
		return new File(cacheDir, INDEX_FILE);
	}

	public Iterable<CacheEntry> getEntries() {
		// A live view of the map, not a copy: later changes to entryMap show through it.
		return entryMap.values();
	}
}
