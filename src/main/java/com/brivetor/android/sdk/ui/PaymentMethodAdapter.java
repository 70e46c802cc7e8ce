/*
 * Feeds a list of PaymentMethod items to a list view, building each row through the owning
 * PaymentMethodDialog and reusing rows through a ViewHolder kept in the row's tag. setItems copies
 * the given list, so later changes to the caller's list do not show until it is set again.
 */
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
 * List adapter for the rows of the other payment options: the method's icon and name.
 */
public class PaymentMethodAdapter extends BaseAdapter {
    final PaymentMethodDialog owner;

    private List items = new ArrayList();

    public PaymentMethodAdapter(PaymentMethodDialog owner) {
        this.owner = owner;
    }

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
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View listItem, ViewGroup parent) {
        ViewHolder holder;
        // A row is built only when the list view has none to reuse; a reused row already carries
        // its holder in its tag.
        if (listItem == null) {
            holder = new ViewHolder();
            // createCountryRow leaves the new row's views in the owner's fields.
            listItem = owner.createCountryRow();
            // These fields are read at once, because the next createCountryRow call replaces them
            // with the views of the next row.
            holder.flagImage = owner.flagIconView;
            holder.nameText = owner.countryLabelView;
            listItem.setTag(holder);
        } else {
            holder = (ViewHolder) listItem.getTag();
        }
        PaymentMethod method = (PaymentMethod) items.get(position);
        holder.nameText.setText(method.getName());
        Bitmap icon = ImageLoader.loadMethodIcon(owner.c(), method.getId());
        holder.flagImage.setImageBitmap(icon);
        // A method with no icon drawable gets GONE, so the empty image takes no space in the row.
        holder.flagImage.setVisibility(icon != null ? View.VISIBLE : View.GONE);
        return listItem;
    }
}
