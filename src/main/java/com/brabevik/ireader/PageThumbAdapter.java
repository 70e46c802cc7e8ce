/*
 * Feeds the page thumbnail grid: one item per entry in the reader's pageList, each bound with a
 * placeholder, a thumbnail load through the reader and a 1-based page number, with the number of
 * the current pager index highlighted. Online thumbnails come from the page files stored for the
 * chapter, local ones from pageList's page URLs.
 */
package com.brabevik.ireader;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabevik.library.StorageHelper;

class PageThumbAdapter extends BaseAdapter {
    /**
     * One drawable shared by every row, shown until the reader delivers the thumbnail.
     */
    Drawable placeholder;
    final MangaReader reader;

    PageThumbAdapter(MangaReader reader) {
        this.reader = reader;
        this.placeholder = new ColorDrawable(this.reader.getResources().getColor(R.color.manga_item_placeholder));
    }

    @Override
    public int getCount() {
        // Without a pageList the grid is empty.
        return reader.pageList != null ? reader.pageList.getCount() : 0;
    }

    @Override
    public Object getItem(int position) {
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
            convertView = vi.inflate(R.layout.thumbnail_item, null);
            holder = new ViewHolder();
            holder.thumbView = (ImageView) convertView
                    .findViewById(R.id.thumb);
            holder.numberView = (TextView) convertView
                    .findViewById(R.id.number);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Online mode uses the same stored page path that ImageLoadTask builds for the chapter.
        String url = "";
        if (!MangaReader.localMode) {
            String pageFilename = StorageHelper.getPageFileName(reader.chapterName, String.valueOf(position));
            url = StorageHelper.getComicFilePath(MangaReader.comicSource, MangaReader.comicId, pageFilename, reader);
        } else {
            url = reader.pageList.getPageUrl(position);
        }

        // Tagged with its position and reset to the placeholder, so a recycled view does not keep
        // showing the previous page's image.
        holder.thumbView.setTag(position);
        holder.thumbView.setImageDrawable(placeholder);
        reader.loadThumbnail(url, holder.thumbView, Integer.valueOf(position));
        // Numbers are 1-based: position 0 shows "1".
        holder.numberView.setText("" + (position + 1));
        if (reader.readerPager != null
                && position == reader.readerPager.getCurrentIndex()) {
            // current page
            holder.numberView.setTextColor(com.mattyork.colours.Colour.blueColor());
        } else {
            holder.numberView.setTextColor(Color.WHITE);
        }
        return convertView;
    }

}
