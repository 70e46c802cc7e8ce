/*
 * Searchable country picker built on the shared static country list. onCreateView builds a title,
 * a search field and a list, copies the countries into filteredCountries, and binds that same list
 * to a CountryAdapter. filterCountries later refills this list in place and notifies the adapter,
 * so the adapter has to keep the list instance it was given. Rows come from createCountryItemView,
 * which also stores the latest row's flag, name and code views in fields; text changes and item
 * clicks go to helper listener classes that receive this dialog.
 */
package com.brivetor.android.sdk.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivetor.android.sdk.api.Country;
import com.brivetor.android.sdk.util.ImageLoader;
import com.brivetor.android.sdk.util.LayoutFactory;
import com.brivetor.android.sdk.util.TextFieldStyler;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CountryListDialog extends BaseCountryDialog {

    public static final String simpleName = CountryListDialog.class.getSimpleName();

    private CountryAdapter adapter;
    private ListView listView;

    TextView codeView;
    TextView nameView;
    ImageView flagView;

    /**
     * Receiver for the picked country, set through setCountrySelectionListener; it stays null if
     * no listener is set.
     */
    CountrySelectedListener listener;

    /**
     * Shared with the adapter: filterCountries clears and refills this exact list, so reassigning
     * it after onCreateView would leave the adapter on a stale list.
     */
    List filteredCountries;
    /**
     * Scratch buckets reused on each filter pass: prefix hits go in prefixMatches and other
     * substring hits go in containsMatches.
     */
    private List containsMatches = new ArrayList();
    private List prefixMatches = new ArrayList();

    public static CountryListDialog newInstance() {
        return new CountryListDialog();
    }

    /**
     * Makes a fresh copy, so clearing it during filtering never empties the static countries list
     * that other dialogs share; countries must already be loaded at this point.
     */
    private List buildCountryList() {
        this.filteredCountries = new ArrayList();
        this.filteredCountries.addAll(countries);
        return this.filteredCountries;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private View createSearchLayout() {
        // These are pixel values from 5, 17 and 15 dp: the title gets the 5 dp value above and
        // below, and the container gets 17 dp vertical and 15 dp horizontal padding.
        int bigMargin = this.dpToPx(5.0f);
        int smallMargin = this.dpToPx(17.0f);
        int padding = this.dpToPx(15.0f);
        LinearLayout layout = LayoutFactory.createLinearLayout(this.c(), LinearLayout.VERTICAL,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setPadding(padding, smallMargin, padding, smallMargin);

        TextView textView = new TextView(this.c());
        textView.setText(this.getLocalizedString("SELECT_COUNTRY"));
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(20f);
        textView.setPadding(0, bigMargin, 0, bigMargin);
        textView.setTypeface(Typeface.create("sans-serif-light", Typeface.BOLD));
        layout.addView(textView);

        AutoCompleteTextView view = new AutoCompleteTextView(this.c());
        view.setFocusable(true);
        view.setHint(this.getLocalizedString("SEARCH"));
        view.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        TextFieldStyler.applyStyle(view, this.getThemeColor());

        Drawable drawable = new BitmapDrawable(ImageLoader.loadBitmap(this.c(), "search_icon"));
        // setCompoundDrawables needs explicit bounds; these are raw pixels, 80 square, not dp, so
        // the icon's on-screen size varies with screen density.
        drawable.setBounds(0, 0, 80, 80);
        view.setCompoundDrawables(drawable, null, null, null);
        // Both the absolute and, where the RTL APIs exist, the relative drawable setters are called
        // so the icon sits on the leading side in RTL layouts as well.
        if (this.supportsRtlApis()) view.setCompoundDrawablesRelative(drawable, null, null, null);
        view.setCompoundDrawablePadding(10);

        view.addTextChangedListener(new SearchTextWatcher(this));
        layout.addView(view, LayoutFactory.linearParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // listView is created here, so onCreateView must call this method before it sets the
        // adapter on the list.
        this.listView = LayoutFactory.createListView(this.c());
        layout.addView(this.listView);
        return layout;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    final View createCountryItemView() {
        int margin = this.dpToPx(5.0f);
        int padding = this.dpToPx(10.0f);
        RelativeLayout layout = new RelativeLayout(this.c());
        layout.setGravity(Gravity.CENTER_VERTICAL);
        if (this.isRtl())
            layout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        layout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setPadding(padding, padding, 0, padding);
        this.flagView = new ImageView(this.c());
        // A fixed id lets the text column be placed RIGHT_OF and END_OF the flag; the id only
        // needs to be unique inside this row's RelativeLayout.
        this.flagView.setId(1);
        RelativeLayout.LayoutParams flagParams = LayoutFactory.relativeParams(
                this.dpToPx(40f), ViewGroup.LayoutParams.WRAP_CONTENT);
        flagParams.rightMargin = margin;
        flagParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // The left rule and right margin cover devices before API 17; the start rule and end
        // margin are added where the RTL APIs exist, so the flag mirrors in RTL layouts.
        flagParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        if (this.supportsRtlApis()) {
            flagParams.setMarginEnd(margin);
            flagParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        }
        layout.addView(this.flagView, flagParams);

        LinearLayout linearLayout = new LinearLayout(this.c());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams params = LayoutFactory.relativeParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.RIGHT_OF, this.flagView.getId());
        if (this.supportsRtlApis()) {
            params.addRule(RelativeLayout.END_OF, this.flagView.getId());
        }
        layout.addView(linearLayout, params);
        LinearLayout.LayoutParams linearLayoutParams = LayoutFactory.linearParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        this.nameView = new TextView(this.c());
        this.nameView.setTextSize(16f);
        this.nameView.setTextColor(Color.BLACK);
        this.nameView.setTypeface(Typeface.create("sans-serif-light", Typeface.BOLD));
        linearLayout.addView(this.nameView, linearLayoutParams);
        this.codeView = new TextView(this.c());
        this.codeView.setTextColor(Color.BLACK);
        this.codeView.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        linearLayout.addView(this.codeView, linearLayoutParams);
        return layout;
    }

    // Prefix matches are listed before other substring matches
    @SuppressLint("DefaultLocale")
    void filterCountries(String searchText) {
        // The code and the description are both compared in lowercase. For example, searching
        // "Ger" becomes "ger": Germany starts with it and goes in prefixMatches, while Algeria
        // only contains it and goes in containsMatches, so Germany is listed before Algeria. An
        // empty search is a prefix of every string, so all countries come back in their original
        // order.
        CountryListDialog.this.filteredCountries.clear();
        CountryListDialog.this.containsMatches.clear();
        CountryListDialog.this.prefixMatches.clear();
        for (Country country : (List<Country>) countries) {
            String countryCode = country.getCode().toLowerCase(Locale.ENGLISH);
            String countryName = country.getDescription().toLowerCase(Locale.ENGLISH);

            searchText = searchText.toLowerCase(Locale.ENGLISH);
            if (countryCode.contains(searchText) || countryName.contains(searchText)) {
                if (countryCode.startsWith(searchText) || countryName.startsWith(searchText)) {
                    CountryListDialog.this.prefixMatches.add(country);
                } else {
                    CountryListDialog.this.containsMatches.add(country);
                }
            }
        }
        CountryListDialog.this.filteredCountries.addAll(CountryListDialog.this.prefixMatches);
        CountryListDialog.this.filteredCountries.addAll(CountryListDialog.this.containsMatches);
        // The adapter was built on filteredCountries, so notifying it after the in-place refill is
        // what redraws the list.
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Super still runs for its no-title and outside-touch settings, but its returned view is
        // discarded in favour of the search layout.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = createSearchLayout();
        this.filteredCountries = this.buildCountryList();
        this.adapter = new CountryAdapter(this, this.filteredCountries);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new CountryItemClickListener(this));
        return view;
    }

    public void setCountrySelectionListener(CountrySelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        // Keeps the soft keyboard shown whenever the dialog resumes, so the search field is ready
        // for typing.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the view references after destruction, so the fragment instance no longer holds
        // the old views.
        this.listView = null;
        this.flagView = null;
        this.codeView = null;
        this.nameView = null;
    }


}
