/*
 * Supplies the rows of the chapter list dialog: the count and titles come from
 * ManhuaDetailAC.chapterList online or from the reader's local chapter files in local mode, and
 * the row whose title equals the reader's current chapterName is highlighted.
 */
package com.brabevik.ireader;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabevik.imanga.ManhuaDetailAC;

class ChapterListAdapter extends BaseAdapter {
    final MangaReader reader;

    ChapterListAdapter(MangaReader reader) {
        this.reader = reader;
    }

    @Override
    public int getCount() {
        // The online count is 0 until chapterList is set, so the list is empty rather than failing
        // before the detail index loads.
        if (!MangaReader.localMode) {
            return ManhuaDetailAC.chapterList != null ? ManhuaDetailAC.chapterList.getChapterCount() : 0;
        } else {
            return reader.chapterCount;
        }
    }

    @Override
    public Object getItem(int position) {
        // Items are only their positions; getView reads titles straight from the chapter sources.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.mulu_item, null);
            holder = new ViewHolder();
            // The inflated row itself is the TextView, so it is stored in the holder directly.
            holder.titleView = (TextView) convertView;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String title = "";
        if (!MangaReader.localMode) {
            title = ManhuaDetailAC.chapterList.getChapterName(position);
        } else {
            title = reader.localChapters.get(position).getName();
        }
        holder.titleView.setText(title);
        holder.titleView.setTextColor(Color.WHITE);
        // Matching is by name, so any chapters sharing the current title are all highlighted, and
        // a null title matches nothing.
        if (title != null && title.equals(reader.chapterName)) {
            holder.titleView.setBackgroundColor(com.mattyork.colours.Colour.blueColor());
        } else {
            holder.titleView.setBackgroundColor(Color.TRANSPARENT);
        }
        return convertView;
    }

}
