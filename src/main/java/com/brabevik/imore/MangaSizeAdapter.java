/*
 * Backs the list of one source's manga and their sizes, reading each row from the activity's
 * mangaSizes, a list of maps. Each row shows the SizeMangaName value and the SizeMangaToken value,
 * formatted as megabytes by OverallStorageManager.formatSizeMb. getCount follows mangaSizes
 * directly, so the list only changes after notifyDataSetChanged.
 */
package com.brabevik.imore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class MangaSizeAdapter extends BaseAdapter {
    final SourceStorageManagerAC activity;

    MangaSizeAdapter(SourceStorageManagerAC ac) {
        super();
        this.activity = ac;
    }
    @Override
    public int getCount() {
        return activity.mangaSizes.size();
    }

    @Override
    public Object getItem(int position) {
        // No item objects are returned; listeners read mangaSizes by position instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new holder is made on each call, but it is only kept when a row is inflated; a
        // recycled row reuses the holder stored in its tag.
        MangaSizeHolder mangaSizeView = new MangaSizeHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.source_manga_size_list_item, parent, false);
            mangaSizeView.name = (TextView) convertView.findViewById(R.id.manga_name);
            mangaSizeView.size = (TextView) convertView.findViewById(R.id.manga_size);
            convertView.setTag(mangaSizeView);
        } else {
            mangaSizeView = (MangaSizeHolder) convertView.getTag();
        }
        final String name = (String) activity.mangaSizes.get(position).get("SizeMangaName");
        mangaSizeView.name.setText(name);
        // The map value must be a Float for this unboxing cast; MangaSizeClearDoneRunnable stores
        // 0f here after a delete.
        float mangaSize = (float) activity.mangaSizes.get(position).get("SizeMangaToken");
        mangaSizeView.size.setText(String.format("%sMB",OverallStorageManager.formatSizeMb(mangaSize)));

        return convertView;
    }
}
