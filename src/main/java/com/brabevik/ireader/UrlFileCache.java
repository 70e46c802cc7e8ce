package com.brabevik.ireader;

import com.nostra13.universalimageloader.cache.disc.impl.BaseDiskCache;

import java.io.File;

public class UrlFileCache extends BaseDiskCache {

    public UrlFileCache(File dir) {
        super(dir, null);
    }

    // Existing local files are used as they are; anything else maps to a hashed name
    // in the cache directory, or in the reserve directory when the former can't be created.
    @Override
    protected File getFile(String url) {
        File newFile;
        // A non-http string naming an existing path is treated as a local file and returned
        // unchanged, so it is never copied into the cache.
        if (url!=null && !url.startsWith("http") && new File(url).exists()) {
            newFile = new File(url);
        } else {
            String hash = UrlHasher.hash(url);
            File usedDirectory = cacheDir;
            // The reserve directory is used only when the main one is missing and cannot be
            // created, and the reserve exists or can be made.
            if (!cacheDir.exists() && !cacheDir.mkdirs() && reserveCacheDir != null && (reserveCacheDir.exists() || reserveCacheDir.mkdirs())) {
                usedDirectory = reserveCacheDir;
            }
            newFile = new File(usedDirectory, hash);
        }
        return newFile;
    }
}
