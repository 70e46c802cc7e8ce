/*
 * Opens the chapter tapped in the chapter list dialog, closes the dialog and redraws the list so
 * the highlight follows the new chapter.
 */
package com.brabevik.ireader;

import android.view.View;
import android.widget.AdapterView;

class ChapterItemClickListener implements AdapterView.OnItemClickListener {
    final MangaReader reader;

    ChapterItemClickListener(MangaReader reader) {
        this.reader = reader;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                            long arg3) {
        if (!MangaReader.localMode) {
            reader.chapterIndex = position;
        } else {
            // Local indexes are reversed here and reversed again in ChapterLoadTask, so with 10
            // chapters position 0 becomes index 9, which loads localChapters entry 0.
            reader.chapterIndex = reader.chapterCount - position - 1;
        }

        if (reader.listDialog != null) reader.listDialog.dismiss();
        reader.openChapter(reader.chapterIndex);
        reader.chapterAdapter.notifyDataSetChanged();
    }
}
