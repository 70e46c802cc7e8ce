/*
 * Dialog that lists payment methods for the selected country. onCreateView takes the country code
 * from the saved COUNTRY setting, or the device default when none is saved. It loads that
 * country's popular methods into a fresh adapter and sets the built layout directly on the dialog.
 * The layout has a title, a tappable country label that opens the picker, and one list: popular
 * methods if there are any, otherwise other methods, otherwise an empty notice. loadPaymentMethods
 * reloads the methods for a newly picked country, and newInstance creates the static countryDialog
 * picker that instances share.
 */
package com.brivetor.android.sdk.ui;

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
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivetor.android.sdk.util.ArrayUtils;
import com.brivetor.android.sdk.util.ImageLoader;
import com.brivetor.android.sdk.util.LayoutFactory;
import com.brivetor.android.sdk.util.PaymentMethodStore;
import com.brivetor.android.sdk.util.SdkUtils;

import java.util.ArrayList;

public class PaymentMethodDialog extends BaseCountryDialog {

    ImageView flagIconView;
    TextView selectedCountryView;
    TextView countryLabelView;

    private PaymentMethodAdapter adapter;

    /**
     * Filled by loadPopularPayments and loadOtherPayments; createPaymentLayout treats null and
     * empty alike.
     */
    protected ArrayList popularPayments;
    protected ArrayList otherPayments;
    private ListView otherListView;
    private ListView popularListView;

    public static final String simpleName = PaymentMethodDialog.class.getSimpleName();
    /**
     * Static, so one picker instance is shared across dialogs, and each newInstance call replaces
     * it.
     */
    protected static CountryListDialog countryDialog;

    /**
     * createPaymentLayout builds at most one list view, so one of the two list fields stays null
     * and its check skips it; whichever list exists gets the current adapter.
     */
    final View createContentView() {
        View view = this.createPaymentLayout();
        // selectedCountryView is created inside createPaymentLayout, so that call must come first
        // or this line dereferences null.
        this.selectedCountryView.setOnClickListener(new ShowCountryPickerClickListener(this));
        if (this.popularListView != null) {
            this.popularListView.setAdapter(this.adapter);
            this.popularListView.setDrawSelectorOnTop(true);
            this.popularListView.setOnItemClickListener(new PopularItemClickListener(this));
        }
        if (this.otherListView != null) {
            this.otherListView.setAdapter(this.adapter);
            this.otherListView.setDrawSelectorOnTop(true);
            this.otherListView.setOnItemClickListener(new OtherItemClickListener(this));
        }
        return view;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    final View createCountryRow() {
        int standardMargin = this.dpToPx(10.0f);
        LinearLayout layout = new LinearLayout(this.c());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setPadding(standardMargin, standardMargin, standardMargin, standardMargin);
        this.flagIconView = new ImageView(this.c());
        LinearLayout.LayoutParams flagParms = LayoutFactory.linearParams(this.dpToPx(40.0f), ViewGroup.LayoutParams.WRAP_CONTENT);
        flagParms.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        flagParms.rightMargin = standardMargin;
        if (this.supportsRtlApis()) flagParms.setMarginEnd(standardMargin);
        layout.addView(this.flagIconView, flagParms);
        this.countryLabelView = new TextView(this.c());
        this.countryLabelView.setTextSize(16f);
        this.countryLabelView.setTextColor(Color.BLACK);
        this.countryLabelView.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        LinearLayout.LayoutParams labelParams = LayoutFactory.linearParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        labelParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        layout.addView(this.countryLabelView, labelParams);
        return layout;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private View createPaymentLayout() {
        int listPadding = this.dpToPx(5.0f);
        int standardPadding = this.dpToPx(17.0f);
        int selectedCountryPadding = this.dpToPx(15.0f);
        LinearLayout layout = LayoutFactory.createLinearLayout(this.c(), LinearLayout.VERTICAL,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setPadding(selectedCountryPadding, standardPadding, selectedCountryPadding,
                standardPadding);

        RelativeLayout titleLayout = LayoutFactory.createRelativeLayout(this.c(), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLayout.setPadding(0, listPadding, 0, this.dpToPx(10.0f));

        TextView titleView = new TextView(this.c());
        RelativeLayout.LayoutParams titleParams = LayoutFactory.relativeParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        if (this.supportsRtlApis()) titleParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        titleView.setTextSize(20f);
        titleView.setTextColor(Color.BLACK);
        titleView.setText(this.getLocalizedString("OTHER_PAYMENT_OPTION"));
        titleView.setTypeface(Typeface.create("sans-serif-light", Typeface.BOLD));
        titleLayout.addView(titleView, titleParams);
        RelativeLayout.LayoutParams selectorParams = LayoutFactory.relativeParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        selectorParams.addRule(RelativeLayout.CENTER_VERTICAL);
        selectorParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        if (this.supportsRtlApis()) selectorParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        this.selectedCountryView = new TextView(this.c());
        // A saved COUNTRY setting wins over the device default; either value goes through
        // findCountryName, so the label is empty if the countries are not loaded yet.
        String selectedCountry = this.getSavedString("COUNTRY");
        String countryName;
        if (!ArrayUtils.isEmpty(new String[]{selectedCountry})) {
            countryName = this.findCountryName(this.getSavedString("COUNTRY"));
        } else {
            countryName = this.findCountryName(SdkUtils.getDefaultCountry(this.c()));
        }
        // Names of 12 or more characters keep their first 12 and get "..." appended: "United
        // Kingdom" (14) becomes "United Kingd...", and a name of exactly 12 also gets the
        // ellipsis.
        if (countryName.length() >= 12) {
            countryName = countryName.substring(0, 12) + "...";
        }
        this.selectedCountryView.setText(countryName);
        this.selectedCountryView.setTextSize(20f);
        this.selectedCountryView.setTextColor(Color.BLACK);
        this.selectedCountryView.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        Drawable drawable = new BitmapDrawable(ImageLoader.loadBitmap(this.c(), "expand_more"));
        drawable.setBounds(0, 0, 60, 60);
        // mutate() gives this drawable its own state, so the alpha of 66 out of 255 does not carry
        // over to other drawables from the same source; bounds are raw pixels, 60 square.
        drawable.mutate().setAlpha(66);

        this.selectedCountryView.setCompoundDrawables(null, null, drawable, null);
        if (this.supportsRtlApis()) this.selectedCountryView.setCompoundDrawablesRelative(null, null, drawable, null);
        this.selectedCountryView.setCompoundDrawablePadding(5);

        titleLayout.addView(this.selectedCountryView, selectorParams);
        layout.addView(titleLayout);
        layout.addView(LayoutFactory.createDivider(this.c()));

        // Only one list is added: popular methods when there are any, otherwise other methods,
        // otherwise the empty notice.
        if (this.popularPayments != null && this.popularPayments.size() > 0) {
            this.popularListView = LayoutFactory.createListView(this.c());
            layout.addView(this.popularListView);
        } else if (this.otherPayments != null && this.otherPayments.size() > 0) {
            this.otherListView = LayoutFactory.createListView(this.c());
            layout.addView(this.otherListView);
        } else {
            layout.addView(this.createEmptyView());
        }
        return layout;
    }

    public static PaymentMethodDialog newInstance(String countryCode) {
        // The country code is stored under the "COUNTRY" argument key, and creating the dialog
        // also replaces the shared static picker with a new one.
        PaymentMethodDialog dialog = new PaymentMethodDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("COUNTRY", countryCode);
        dialog.setArguments(bundle);
        countryDialog = CountryListDialog.newInstance();
        return dialog;
    }

    private void loadPopularPayments(String countryCode) {
        // Unsupported codes fall back to the "global" method set, and the result then passes
        // through SdkUtils.filterMethods.
        if (PaymentMethodStore.isCountrySupported(this.c(), countryCode)) {
            this.popularPayments = PaymentMethodStore.getPopularPaymentMethods(this.c(), countryCode);
        } else {
            this.popularPayments = PaymentMethodStore.getPopularPaymentMethods(this.c(), "global");
        }
        this.popularPayments = SdkUtils.filterMethods(this.popularPayments);
        // Each load replaces the adapter field with a new adapter that holds the filtered list.
        this.adapter = new PaymentMethodAdapter(this);
        this.adapter.setItems(this.popularPayments);
    }

    private void loadOtherPayments(String countryCode) {
        // Same fallback and filtering as loadPopularPayments, applied to the remaining methods,
        // and it likewise replaces the adapter.
        if (PaymentMethodStore.isCountrySupported(this.c(), countryCode)) {
            this.otherPayments = PaymentMethodStore.getMorePaymentMethods(this.c(), countryCode);
        } else {
            this.otherPayments = PaymentMethodStore.getMorePaymentMethods(this.c(), "global");
        }
        this.otherPayments = SdkUtils.filterMethods(this.otherPayments);
        this.adapter = new PaymentMethodAdapter(this);
        this.adapter.setItems(this.otherPayments);
    }

    /**
     * The methods of a newly picked country: its popular ones, else its other ones.
     */
    void loadPaymentMethods(String countryCode) {
        // popularPayments must be non-null after the load for the size check; only when it is
        // empty are the other methods loaded, and their adapter then replaces the popular one.
        this.loadPopularPayments(countryCode);
        if (this.popularPayments.size() == 0) {
            this.loadOtherPayments(countryCode);
        }
    }

    // The content is set on the dialog directly, so no view is returned
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Super requests the no-title feature, which has to happen before setContentView adds
        // content to the window.
        super.onCreateView(inflater, container, savedInstanceState);
        String selectedCountry = this.getSavedString("COUNTRY");
        String countryCode;
        if (!ArrayUtils.isEmpty(new String[]{selectedCountry})) {
            countryCode = this.getSavedString("COUNTRY");
        } else {
            countryCode = SdkUtils.getDefaultCountry(this.c());
        }
        // Only the popular methods are loaded here, so on this build the other list appears only
        // if otherPayments already holds items.
        this.loadPopularPayments(countryCode);
        this.getDialog().setContentView(this.createContentView());
        return null;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears view references after destruction, so the fragment no longer holds the old
        // layout.
        this.popularListView = null;
        this.otherListView = null;
        this.flagIconView = null;
        this.countryLabelView = null;
        this.selectedCountryView = null;
    }

}
