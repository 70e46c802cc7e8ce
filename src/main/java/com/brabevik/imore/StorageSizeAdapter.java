/*
 * Lists overall storage use, with website rows read from OverallStorageManager.sizeItems. Every
 * size is shown in megabytes by formatSizeMb. Website token values are passed in as stored, while
 * otherSize and totalSize are divided by 1024 * 1024 first. Header rows are their own view type
 * and are inflated fresh on each call. Tapping a website row starts StorageWebsiteClickListener,
 * which opens that site's SourceStorageManagerAC.
 */
package com.brabevik.imore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Rows are: 0 is the first header, then one row per sizeItems entry at index position - 1, then
 * the second header, "other" and "total". With 2 websites, getCount() is 6: header 0, sites 1-2,
 * header 3, other 4, total 5.
 */
class StorageSizeAdapter extends BaseAdapter{
    final OverallStorageManager storageManager;
    StorageSizeAdapter(OverallStorageManager m){
        super();
        this.storageManager = m;
    }
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // getCount() - 3 is the second header. With an empty sizeItems that is position 1,
        // straight after the first header.
        return (position == 0 || position == getCount() - 3) ? 0 : 1;
    }

    @Override
    public int getCount() {
        // Four fixed rows: two headers, plus the other and total rows.
        return 4+ OverallStorageManager.sizeItems.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rv;
        // A holder is built on each call, but it is only kept when a row is inflated.
        StorageItemHolder holder = new StorageItemHolder();
        if (position == 0 || position == getCount() - 3) {
            rv = LayoutInflater.from(storageManager).inflate(R.layout.list_header_layout, parent, false);
            if (position == 0) {
                ((TextView) rv).setText(storageManager.getResources().getString(R.string.overall_storage_header_0));
            } else {
                ((TextView) rv).setText(storageManager.getResources().getString(R.string.overall_storage_header_1));
            }
            ((TextView) rv).setBackgroundResource(R.color.list_header_background);
        } else {
            // convertView here is always an item row, because headers have their own view type.
            if(convertView == null){
                convertView = LayoutInflater.from(storageManager).inflate(R.layout.storage_list_item,parent,false);
                holder.title = (TextView) convertView.findViewById(R.id.storage_item_title);
                holder.size = (TextView) convertView.findViewById(R.id.storage_item_size);
                holder.clickArea = (LinearLayout) convertView.findViewById(R.id.storage_item_click_area);
                holder.arrow = (ImageView) convertView.findViewById(R.id.storage_item_arrow);
                // The arrow icon is set once at inflate time; later binds only change its
                // visibility.
                holder.arrow.setImageDrawable(storageManager.defaultIcon);
                convertView.setTag(holder);
            }else{
                holder = (StorageItemHolder) convertView.getTag();
            }
            if (position == getCount() - 1) {
                holder.title.setText(R.string.overall_total_size);
                // Example: a totalSize of 3,145,728 bytes becomes 3.0 before formatting.
                String totalSizeMb = String.format("%sMB", OverallStorageManager.formatSizeMb(storageManager.totalSize / (1024 * 1024f)));
                holder.size.setText(totalSizeMb);
                holder.arrow.setVisibility(View.INVISIBLE);
                // The other and total rows hide the arrow and turn clicks off, because a recycled
                // website row would still have both on.
                holder.clickArea.setClickable(false);
            } else if(position == getCount() -2){
                holder.title.setText(R.string.overall_other_size);
                String otherSizeMb = String.format("%sMB", OverallStorageManager.formatSizeMb(storageManager.otherSize / (1024 * 1024f)));
                holder.size.setText(otherSizeMb);
                holder.arrow.setVisibility(View.INVISIBLE);
                holder.clickArea.setClickable(false);
            }
            else{
                // position - 1 skips the first header, so row 1 reads sizeItems index 0.
                holder.title.setText((String) OverallStorageManager.sizeItems.get(position - 1).get("SizeWebsiteName"));
                // The token value must be a Float for this unboxing cast.
                String size = String.format("%sMB", OverallStorageManager.formatSizeMb((float) OverallStorageManager.sizeItems.get(position - 1).get("SizeWebsiteToken")));
                holder.size.setText(size);
                holder.arrow.setVisibility(View.VISIBLE);
                holder.clickArea.setClickable(true);
                holder.clickArea.setFocusable(false);
                holder.clickArea.setFocusableInTouchMode(false);
                // A new listener on each bind carries the current row position.
                holder.clickArea.setOnClickListener(new StorageWebsiteClickListener(this,position));
            }
            rv = convertView;
        }
        return rv;
    }
}
