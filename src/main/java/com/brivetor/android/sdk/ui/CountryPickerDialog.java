package com.brivetor.android.sdk.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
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

import com.brivetor.android.sdk.BrivetorActivity;
import com.brivetor.android.sdk.api.CreatePaymentRequest;
import com.brivetor.android.sdk.util.ArrayUtils;
import com.brivetor.android.sdk.util.ImageLoader;
import com.brivetor.android.sdk.util.LayoutFactory;
import com.brivetor.android.sdk.util.PaymentMethodStore;
import com.brivetor.android.sdk.util.SdkUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Holds the country's popular payment methods, which the pay amount and description header sits
 * above.
 */
@SuppressLint("NewApi")
public class CountryPickerDialog extends BaseCountryDialog {

    public static final String TAG = CountryPickerDialog.class.getSimpleName();

    private ListView countryListView;
    ArrayList countries2;
    private ItemAdapter countryAdapter;

    ImageView flagImage;
    TextView countryNameView;

    /**
     * Builds a state list for a row background: gray while pressed or focused, light gray
     * otherwise. StateListDrawable picks the first state that matches, so the catch-all empty
     * state must stay last. Below API 16 neither color is set.
     */
    public static Drawable createSelectorDrawable() {
        StateListDrawable drawable = new StateListDrawable();
        GradientDrawable pressedDrawable = new GradientDrawable();
        GradientDrawable normalDrawable = new GradientDrawable();
        if (Build.VERSION.SDK_INT >= 21) {
            pressedDrawable.setColor(-6710887);
            normalDrawable.setColor(-1118482);
        } else if (Build.VERSION.SDK_INT >= 16) {
            normalDrawable.setColor(-1118482);
            pressedDrawable.setColor(-7284754);
        }

        drawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, pressedDrawable);
        drawable.addState(new int[]{android.R.attr.state_focused, android.R.attr.state_enabled}, pressedDrawable);
        drawable.addState(new int[]{android.R.attr.state_focused}, pressedDrawable);
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        drawable.addState(new int[]{android.R.attr.state_focused}, pressedDrawable);
        drawable.addState(new int[]{android.R.attr.state_enabled}, normalDrawable);
        drawable.addState(new int[]{}, normalDrawable);
        return drawable;
    }

    /**
     * Picks the country from the saved COUNTRY setting, then from the device country if it is
     * supported. It falls back to "global" when either gives null or an empty list. The result is
     * then passed through processMethods before it reaches the adapter.
     */
    private void loadCountries() {
        if (!ArrayUtils.isEmpty(new String[]{getSavedString("COUNTRY")})) {
            countries2 = PaymentMethodStore.getPopularPaymentMethods(c(), getSavedString("COUNTRY"));
        } else {
            if (PaymentMethodStore.isCountrySupported(c(), SdkUtils.getCountry(c()))) {
                countries2 = PaymentMethodStore.getPopularPaymentMethods(c(), SdkUtils.getCountry(c()));
            }
        }
        if (countries2 == null || countries2.size() == 0)
            countries2 = PaymentMethodStore.getPopularPaymentMethods(c(), "global");
        countries2 = SdkUtils.processMethods(countries2);
        this.countryAdapter = new ItemAdapter(this);
        countryAdapter.setItems(countries2);
    }

    /**
     * The footer must be added before setAdapter, because older ListView versions reject
     * addFooterView after an adapter is set. If the list is empty, countryListView stays null and
     * this whole block is skipped.
     */
    private View buildContent() {
        View view = buildContentLayout();
        if (this.countryListView != null) {
            countryListView.addFooterView(buildOtherMethodsRow());
            this.countryListView.setAdapter(this.countryAdapter);
            this.countryListView.setDrawSelectorOnTop(true);
            this.countryListView.setOnItemClickListener(new MethodItemClickListener(this));
        }
        return view;
    }

    /**
     * Vertical padding is 17dp and horizontal padding is 15dp. Calling this assumes loadCountries
     * has already run, since countries2 must be non-null here.
     */
    private View buildContentLayout() {
        int pixelsPerDp = dpToPx(17.0f);
        int i = dpToPx(15.0f);
        LinearLayout linearLayout = LayoutFactory.createLinearLayout(c(), 1, -1, -1);
        linearLayout.setPadding(i, pixelsPerDp, i, pixelsPerDp);
        linearLayout.addView(buildHeader());
        linearLayout.addView(LayoutFactory.createDivider(c()));
        // With no methods, an empty view takes the list's place, so countryListView is never
        // created.
        if (countries2.size() > 0) {
            this.countryListView = LayoutFactory.createListView(c());
            linearLayout.addView(this.countryListView);
        } else {
            linearLayout.addView(createEmptyView());
        }
        return linearLayout;
    }

    /**
     * Puts the amount and currency at the end edge, and the description fills the remaining space
     * before it. The description wraps to at most two lines.
     */
    private View buildHeader() {
        int pixelsPerDp = dpToPx(5.0f);
        RelativeLayout relativeLayout = LayoutFactory.createRelativeLayout(c(), -1, -2);
        relativeLayout.setPadding(0, 0, 0, pixelsPerDp);
        TextView amountView = new TextView(c());
        // The id 1 lets the description be laid out relative to this view. It only needs to be
        // unique within this header.
        amountView.setId(1);
        RelativeLayout.LayoutParams layoutParams = LayoutFactory.relativeParams(-2, -2);
        // Rule 11 aligns to the parent's right edge. Rule 21 is the start/end counterpart, and it
        // is added only where RTL layout APIs exist.
        layoutParams.addRule(11);
        if (supportsRtlApis()) {
            layoutParams.addRule(21);
        }
        amountView.setTextSize(20.0f);
        // With no session, the text becomes just " ", a single space.
        String text = session != null ? session.getAmount() + "" : "";
        String text2 = session != null ? session.getCurrency().toUpperCase() : "";
        String text3 = text + " " + text2;
        amountView.setText(text3);
        amountView.setMaxEms(4);
        amountView.setSingleLine();
        amountView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        amountView.setTextColor(getInputType());
        amountView.setTypeface(Typeface.create("sans-serif-light", 0));
        relativeLayout.addView(amountView, layoutParams);
        TextView descView = new TextView(c());
        RelativeLayout.LayoutParams params2 = LayoutFactory.relativeParams(-2, -2);
        // Rules 9 and 0 keep the view left of the amount. Rules 20 and 16 are the start-relative
        // versions of the same thing.
        params2.addRule(9);
        params2.addRule(0, amountView.getId());
        if (supportsRtlApis()) {
            params2.addRule(20);
            params2.addRule(16, amountView.getId());
            params2.setMarginEnd(pixelsPerDp);
        }
        params2.rightMargin = pixelsPerDp;
        descView.setTextSize(20.0f);
        String text4 = session != null ? session.getDescription() : "";
        descView.setText(text4);
        descView.setMaxLines(2);
        descView.setEllipsize(TextUtils.TruncateAt.END);
        descView.setTextColor(-16777216);
        descView.setTypeface(Typeface.create("sans-serif-light", 0));
        relativeLayout.addView(descView, params2);
        return relativeLayout;
    }

    /**
     * Builds one row and leaves its flag and name views in fields, for the caller to read before
     * building the next row. The row gets 10dp padding all round.
     */
    final View buildCountryItem() {
        int pixelsPerDp = dpToPx(5.0f);
        int pixelsPerDp2 = dpToPx(10.0f);

        LinearLayout layout = new LinearLayout(c());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        layout.setPadding(pixelsPerDp2, pixelsPerDp2, pixelsPerDp2, pixelsPerDp2);
        this.flagImage = new ImageView(c());
        LinearLayout.LayoutParams params = LayoutFactory.linearParams(dpToPx(40.0f), -2);
        // 8388627 is START|CENTER_VERTICAL and 8388629 is END|CENTER_VERTICAL.
        params.gravity = 8388627;
        if (supportsRtlApis()) {
            params.setMarginEnd(pixelsPerDp);
        }
        params.rightMargin = pixelsPerDp;
        layout.addView(this.flagImage, params);
        this.countryNameView = new TextView(c());
        this.countryNameView.setTextSize(16.0f);
        this.countryNameView.setTextColor(-16777216);
        this.countryNameView.setTypeface(Typeface.create("sans-serif-light", 0));
        LinearLayout.LayoutParams params2 = LayoutFactory.linearParams(-2, -2);
        params2.gravity = 8388629;
        layout.addView(this.countryNameView, params2);
        return layout;
    }

    /**
     * Builds the list footer that opens the full method picker. Its arrow is mirrored horizontally
     * in RTL layouts.
     */
    private View buildOtherMethodsRow() {
        int pixelsPerDp = dpToPx(10.0f);
        RelativeLayout relativeLayout = LayoutFactory.createItemLayout(c());
        relativeLayout.setPadding(pixelsPerDp, pixelsPerDp, 0, pixelsPerDp);
        applyRippleBackground(relativeLayout);
        TextView textView = new TextView(c());
        RelativeLayout.LayoutParams params = LayoutFactory.relativeParams(-2, -2);
        params.addRule(15);
        params.addRule(9);
        if (supportsRtlApis()) {
            params.addRule(20);
        }
        textView.setTextSize(18.0f);
        textView.setTextColor(-16777216);
        textView.setPadding(0, 0, pixelsPerDp, 0);
        if (supportsRtlApis()) {
            textView.setPaddingRelative(0, 0, pixelsPerDp, 0);
        }
        relativeLayout.addView(textView, params);
        String label = getLocalizedString("OTHER_PAYMENT_METHODS");
        textView.setText(label);
        textView.setTypeface(Typeface.create("sans-serif-light", 0));
        relativeLayout.setOnClickListener(new ActionClickListener(this));
        ImageView moreOptionsImageView = new ImageView(c());
        moreOptionsImageView.setId(1);
        // These values are raw pixels, not dp, so the arrow's size changes with screen density.
        RelativeLayout.LayoutParams params2 = LayoutFactory.relativeParams(30, 40);
        params2.addRule(15);
        params2.addRule(11);
        if (supportsRtlApis()) {
            params2.addRule(21);
        }
        Bitmap bitmap = ImageLoader.loadBitmap(c(), "arrow");
        if (isRtl()) {
            moreOptionsImageView.setImageBitmap(scaleBitmap(bitmap, -1.0f, 1.0f));
        } else {
            moreOptionsImageView.setImageBitmap(bitmap);
        }
        moreOptionsImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        relativeLayout.addView(moreOptionsImageView, params2);
        return relativeLayout;
    }

    /**
     * Only the activity is swapped in; every call returns the same shared dialog instance. The
     * activity is held weakly, so it can still be garbage collected.
     */
    public static CountryPickerDialog getInstance(BrivetorActivity activity) {
        activityRef = new WeakReference<BrivetorActivity>(activity);
        return CountryPickerDialogHolder.INSTANCE;
    }

    private void applyRippleBackground(View view) {
        Drawable drawable = createSelectorDrawable();
        // On API 21 and up the selector is wrapped in a ripple. The null mask means the ripple is
        // bounded by the content drawable.
        if (Build.VERSION.SDK_INT >= 21) {
            int[][] states = {{android.R.attr.state_pressed}};
            int[] colors = {-1118482};
            ColorStateList stateList = new ColorStateList(states, colors);
            view.setBackground(new RippleDrawable(stateList, drawable, null));
        } else if (Build.VERSION.SDK_INT >= 16) {
            view.setBackground(createSelectorDrawable());
        } else {
            view.setBackgroundDrawable(createSelectorDrawable());
        }
    }

    public void showCountryPicker() {
        PaymentMethodDialog.newInstance(SdkUtils.getCountry(c())).show(
                getFragmentManager(),
                PaymentMethodDialog.simpleName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle arg2) {
        super.onCreateView(inflater, parent, arg2);
        this.session = (CreatePaymentRequest) SdkUtils.getRequest();
        loadCountries();
        getDialog().setContentView(this.buildContent());
        return null;
    }

    @Override
    public void onCreate(Bundle arg1) {
        super.onCreate(arg1);
    }

    /**
     * Clears view references so the shared instance does not keep old views alive after they are
     * torn down.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.countryListView = null;
        flagImage = null;
        countryNameView = null;
    }

    /**
     * Forwards the dismiss to the host activity, but only when that activity implements
     * OnDismissListener.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        FragmentActivity activity = c();
        if (activity instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) activity)
                    .onDismiss(dialogInterface);
        }
    }
}
