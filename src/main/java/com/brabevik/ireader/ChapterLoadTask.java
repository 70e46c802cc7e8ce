/*
 * Switches the reader to the chapter at a given index: online it takes the link and name from
 * ManhuaDetailAC.chapterList, records reading progress and loads pages from the network; locally
 * it picks the chapter folder and loads its files. Afterwards the action bar title, the
 * switchingChapter flag and the navigation buttons are updated.
 */
package com.brabevik.ireader;

import android.text.TextUtils;

import com.brabevik.imanga.ManhuaDetailAC;

import java.io.File;

class ChapterLoadTask implements Runnable {
    final MangaReader reader;
    final int chapterIndex;

    ChapterLoadTask(MangaReader reader, int chapterIndex) {
        this.reader = reader;
        this.chapterIndex = chapterIndex;
    }

    @Override
    public void run() {
        try {
            if (!MangaReader.localMode) {
                // With no chapter list the task returns early, leaving switchingChapter and the
                // title unchanged.
                if (ManhuaDetailAC.chapterList == null || ManhuaDetailAC.chapterList.isEmpty()) {
                    return;
                }
                MangaReader.showProgress(1, reader, true);
                reader.chapterUrl = ManhuaDetailAC.chapterList.getChapterLink(chapterIndex);
                reader.chapterName = ManhuaDetailAC.chapterList.getChapterName(chapterIndex);
                reader.onChapterChanged(reader.chapterName);
                if (ManhuaDetailAC.readProgress != null && !TextUtils.isEmpty(reader.chapterName))
                    ManhuaDetailAC.readProgress.setReadChapter(reader.chapterName);
                reader.loadOnlineChapter();
            } else {
                if (chapterIndex >= reader.localChapters.size()) return;
                // The local index counts from the end of localChapters, so index 0 with 5 folders
                // loads entry 4.
                File child = reader.localChapters.get(reader.localChapters.size() - chapterIndex - 1);
                if (child != null && child.exists()) {
                    reader.chapterName = child.getName();
                    reader.localChapterPath = child.getPath();
                    reader.loadLocalChapter();
                }
            }

            if (reader.getSupportActionBar() != null)
                reader.getSupportActionBar().setTitle(reader.chapterName);
            reader.switchingChapter = false;
            reader.updateNavButtons();

        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
    }
}
