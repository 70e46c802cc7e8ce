package com.brabevik.imanga;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brabevik.library.Chapter;

import java.util.ArrayList;

/**
 * Rows of the downloaded chapters of one manga; works on the manga's own chapter list, so removing
 * a row removes the chapter.
 */
class DownloadChapterAdapter extends com.nhaarman.listviewanimations.ArrayAdapter<Chapter> {
    final DlChAc activity;

    DownloadChapterAdapter(DlChAc activity, ArrayList<Chapter> chapters) {
        super(chapters);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ChapterRow row;
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.dl_chapter_item, parent, false);
            row = new ChapterRow();
            row.title = (TextView) view.findViewById(R.id.textTitle);
            row.pages = (TextView) view.findViewById(R.id.imageLoadedCount);
            row.state = (TextView) view.findViewById(R.id.textview_dlstate);
            row.checkBox = (CheckBox) view.findViewById(R.id.checkBox);
            view.setTag(row);
        } else {
            row = (ChapterRow) view.getTag();
        }
        Chapter chapter = getItem(position);
        row.mangaKey = activity.activeId;
        row.chapterKey = position;
        row.title.setText(chapter.getName());
        row.pages.setText(chapter.downloadedPages + "/" + chapter.getPageCount());
        activity.showState(row.state, activity.getState(chapter, position));
        // A tap on the state pauses or resumes the chapter.
        row.state.setOnClickListener(new DownloadClickListener(this, chapter, row, position));
        row.checkBox.setVisibility(activity.selectionMode ? View.VISIBLE : View.GONE);
        row.checkBox.setChecked(activity.selected.contains(position));
        return view;
    }
}
