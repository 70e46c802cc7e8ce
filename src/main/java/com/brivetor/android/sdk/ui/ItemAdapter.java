package com.brivetor.android.sdk.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brivetor.android.sdk.api.PaymentMethod;
import com.brivetor.android.sdk.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for the picker's rows; it keeps its own copy of the items, and getItemId is the
 * position.
 */
public class ItemAdapter extends BaseAdapter {
    final MethodPickerDialog owner;

    private List items = new ArrayList();

    public ItemAdapter(MethodPickerDialog owner) {
        this.owner = owner;
    }

    public  PaymentMethod getEntry(int index) {
        return (PaymentMethod)items.get(index);
    }

    /**
     * Replaces the whole list with a copy of the given items and redraws.
     */
    public void setItems(List items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getEntry(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View listItem, ViewGroup parent) {
        ItemViewHolder holder;
        if (listItem == null) {
            holder = new ItemViewHolder(owner);
            // buildMethodItem is expected to set methodIcon and methodNameView on the owner,
            // which are read right after it.
            listItem = owner.buildMethodItem();
            holder.icon = owner.methodIcon;
            holder.title = owner.methodNameView;
            listItem.setTag(holder);
        } else {
            holder = (ItemViewHolder) listItem.getTag();
        }

        // The title shows the method's name and the icon is loaded by its id.
        holder.title.setText(getEntry(position).getName());
        Bitmap icon = ImageLoader.loadMethodIcon(owner.c(), getEntry(position).getId());
        if (icon != null) {
            // a recycled row may have had its icon hidden
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageBitmap(icon);
        } else {
            // No bitmap hides the icon, which then takes no space in the row.
            holder.icon.setVisibility(View.GONE);
        }

        return listItem;
    }
}
