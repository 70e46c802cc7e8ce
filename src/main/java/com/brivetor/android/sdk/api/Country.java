/*
 * Country record built from one data line plus a flag index.
 */
package com.brivetor.android.sdk.api;

import android.content.Context;

import java.util.Locale;

/**
 * A country, parsed from one comma-separated line of countries.dat; its flag drawable is looked up
 * by index.
 */
public class Country {
    private String code;
    private int iconIndex;

    private String name;


    private int countryCode;

    private String dialPrefix;

    private String description;

    private int sortOrder;

    private int iconResId;

    public Country(Context context, String line, int iconIndex) {
        // comma-separated: code,name,countryCode,description[,sortOrder]
        String[] keyValue = line.split(",");
        this.iconIndex = iconIndex;
        this.code = keyValue[0];
        this.name = keyValue[1];
        this.countryCode = Integer.parseInt(keyValue[2]);
        // For example, the field "55" gives the dial prefix "+55".
        this.dialPrefix = "+" + keyValue[2];
        this.description = keyValue[3];
        // The sort order stays 0 when the fifth field is absent.
        if (keyValue.length > 4) {
            this.sortOrder = Integer.parseInt(keyValue[4]);
        }
        // Index 7 gives "f007". The English locale keeps the digits ASCII so the name matches a
        // resource.
        String fileName = String.format(new Locale("en"), "f%03d", iconIndex);

        // getIdentifier returns 0 when no drawable has that name.
        this.iconResId = context.getApplicationContext().getResources().getIdentifier(fileName, "drawable", context.getApplicationContext().getPackageName());
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public int getCountryCode() {
        return countryCode;
    }

    public int getIconIndex() {
        return iconIndex;
    }
}
