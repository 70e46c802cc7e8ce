package com.brabevik.ireader;

import java.io.File;

public class UrlFileCache extends com.e.a.a.a.a.a_2 {

    public UrlFileCache(File dir) {
        super(dir, null);
    }

    // Existing local files are used as they are; anything else maps to a hashed name
    // in the cache directory, or in the reserve directory when the former can't be created.
    @Override
    protected File a(String url) {
        File newFile;
        // A non-http string naming an existing path is treated as a local file and returned
        // unchanged, so it is never copied into the cache.
        if (url!=null && !url.startsWith("http") && new File(url).exists()) {
            newFile = new File(url);
        } else {
            String hash = UrlHasher.hash(url);
            File usedDirectory = b;
            // The reserve directory is used only when the main one is missing and cannot be
            // created, and the reserve exists or can be made.
            if (!b.exists() && !b.mkdirs() && c != null && (c.exists() || c.mkdirs())) {
                usedDirectory = c;
            }
            newFile = new File(usedDirectory, hash);
        }
        return newFile;
    }
}
