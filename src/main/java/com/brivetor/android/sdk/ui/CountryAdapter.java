/*
 * Supplies country rows to a list in a CountryListDialog. Each row shows the country's
 * description, its code when that differs, and a flag bitmap found by icon index. New rows come
 * from the owning dialog's factory method, and recycled rows reuse the views cached in a
 * ViewHolder tag.
 */
package com.brivetor.android.sdk.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brivetor.android.sdk.api.Country;
import com.brivetor.android.sdk.util.ImageLoader;

import java.util.List;
import java.util.Locale;

public class CountryAdapter extends BaseAdapter {
    final CountryListDialog owner;
    List countries;

    public CountryAdapter(CountryListDialog dialog, List list) {
        super();
        this.owner = dialog;
        this.countries = list;
    }

    public Country getCountry(int position) {
        return (Country)this.countries.get(position);
    }

    public int getCount() {
        return this.countries.size();
    }

    public Object getItem(int position) {
        return this.getCountry(position);
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        Country country = this.getCountry(position);
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            view = this.owner.createCountryItemView();
            // The dialog's flagView, nameView and codeView are read right after
            // createCountryItemView returns and kept in the tag, so recycled rows skip this step.
            holder.flagImage = this.owner.flagView;
            holder.nameText = this.owner.nameView;
            holder.codeText = this.owner.codeView;
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder)convertView.getTag();
        }

        holder.nameText.setText(country.getDescription());
        // When code and description are equal, the code line is hidden so the same text is not
        // shown twice.
        if (country.getCode().equals(country.getDescription())) {
            holder.codeText.setVisibility(View.GONE);
        } else {
            holder.codeText.setText(country.getCode());
            holder.codeText.setVisibility(View.VISIBLE);
        }

        // Pads the icon index to three digits after an f, so index 7 gives f007 and 123 gives
        // f123. The English locale keeps the digits ASCII.
        String picname = String.format(new Locale("en"), "f%03d", Integer.valueOf(country.getIconIndex()));

        Bitmap flagBitmap = ImageLoader.loadFlagBitmap(this.owner.c(), picname);
        if (flagBitmap != null) {
            holder.flagImage.setImageBitmap(flagBitmap);
            holder.flagImage.setVisibility(View.VISIBLE);
        } else {
            holder.flagImage.setVisibility(View.GONE);
        }

        return view;
    }
}
