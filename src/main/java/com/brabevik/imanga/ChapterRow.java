package com.brabevik.imanga;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Child views of a chapter row in DlChAc, and the manga and chapter index the row shows.
 */
class ChapterRow {
    /**
     * DlChAc.setState matches these two keys to find a chapter's row among the visible rows.
     */
    int mangaKey;
    int chapterKey;
    TextView title;
    TextView pages;
    TextView state;
    CheckBox checkBox;
}
