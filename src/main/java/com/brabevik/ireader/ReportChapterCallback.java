/*
 * Dialog button callback that sends a feedback mail built from the share_chapter_msg string. The
 * message names the manga, its source, the chapter and the current page.
 */
package com.brabevik.ireader;

import com.brabevik.imanga.MenuFragment;

class ReportChapterCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {

    final MangaReader reader;

    ReportChapterCallback(final MangaReader activity) {
        reader = activity;
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        // The page is 1-based. For example, page index 11 gives "Name(Source)_Chapter_12".
        MenuFragment.sendFeedbackMail(String.format(reader.getResources().getString(R.string.share_chapter_msg), MangaReader.mangaName+"("+MangaReader.sourceName+")_"+reader.chapterName+"_"+(reader.getCurrentPage()+1)), reader, reader);
    }
}
