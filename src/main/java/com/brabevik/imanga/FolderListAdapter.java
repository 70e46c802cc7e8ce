package com.brabevik.imanga;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabevik.library.RecentItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

/**
 * Rows of the local folders read: cover, folder name and path, and the check box of the selection
 * mode. Works on the store's own list, so removing a row removes the entry.
 */
class FolderListAdapter extends com.nhaarman.listviewanimations.ArrayAdapter<RecentItem> {
    final LocalReadFragment fragment;

    FolderListAdapter(LocalReadFragment fragment, ArrayList<RecentItem> items) {
        super(items);
        this.fragment = fragment;
        fragment.folderCoverOptions = new DisplayImageOptions.Builder().cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        BookViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.local_book_item, parent, false);
            holder = new BookViewHolder();
            holder.cover = (ImageView) view.findViewById(R.id.bookCover);
            holder.title = (TextView) view.findViewById(R.id.textTitle);
            holder.subtitle = (TextView) view.findViewById(R.id.textSubTitle);
            holder.checkBox = (CheckBox) view.findViewById(R.id.checkBox);
            view.setTag(holder);
        } else {
            holder = (BookViewHolder) view.getTag();
        }
        RecentItem item = getItem(position);
        holder.title.setText(item.getFileName());
        holder.subtitle.setText(item.getUrl());
        // The item's title holds the cover path, as LocalReadFragment stores it.
        ImageLoaderManager.getInstance().displayImage("file://" + item.getTitle(), holder.cover, fragment.folderCoverOptions, null);
        holder.checkBox.setVisibility(fragment.selectionMode ? View.VISIBLE : View.GONE);
        holder.checkBox.setChecked(fragment.selectedPositions.contains(position));
        return view;
    }
}
