/*
 * File filter that accepts directories and rejects every other entry.
 */
package com.brabevik.ireader;

import java.io.File;
import java.io.FileFilter;

class DirectoryFilter implements FileFilter {
    final MangaReader reader;

    DirectoryFilter(MangaReader reader) {
        this.reader = reader;
    }

    @Override
    public boolean accept(File file) {
        return file.isDirectory();
    }
}
