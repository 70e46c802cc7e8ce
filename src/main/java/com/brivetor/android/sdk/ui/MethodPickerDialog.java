/*
 * Shows the first payment step as a dialog: a header with the request's description and amount, a
 * list of popular payment methods for the chosen country, and a footer row that leads on further.
 * onCreateView fetches the request, loads and filters the methods into an ItemAdapter, then builds
 * the views and installs them on the dialog with setContentView. One instance is shared through
 * MethodPickerDialogHolder, and getInstance records the calling activity in the weak activityRef
 * that other classes read later. View references are dropped in onDestroy so the shared instance
 * does not keep old views.
 */
package com.brivetor.android.sdk.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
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

@SuppressLint("NewApi")
public class MethodPickerDialog extends BaseCountryDialog {

    public static final String TAG = MethodPickerDialog.class.getSimpleName();

    private ListView methodListView;
    /**
     * Filled by loadMethods and read by buildContentLayout, which must run after it.
     */
    ArrayList methods;
    private ItemAdapter methodAdapter;

    /**
     * methodIcon and methodNameView are overwritten by each buildMethodItem call, so they refer to
     * the most recently built row.
     */
    ImageView methodIcon;
    TextView methodNameView;

    /**
     * Builds a state list for row backgrounds: pressed or focused states map to pressedDrawable,
     * and anything else maps to normalDrawable. StateListDrawable uses the first entry whose
     * states all match, so the catch-all empty set must stay last. Below Jelly Bean neither fill
     * colour is set.
     */
    public static Drawable createSelectorDrawable() {
        StateListDrawable drawable = new StateListDrawable();
        GradientDrawable pressedDrawable = new GradientDrawable();
        GradientDrawable normalDrawable = new GradientDrawable();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            pressedDrawable.setColor(-6710887);
            normalDrawable.setColor(-1118482);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            normalDrawable.setColor(-1118482);
            pressedDrawable.setColor(-7284754);
        }

        // Order matters here: moving the enabled entry above these would make an enabled, pressed
        // row match it first and never show the pressed colour.
        drawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, pressedDrawable);
        drawable.addState(new int[]{android.R.attr.state_focused, android.R.attr.state_enabled}, pressedDrawable);
        drawable.addState(new int[]{android.R.attr.state_focused}, pressedDrawable);
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        drawable.addState(new int[]{android.R.attr.state_focused}, pressedDrawable);
        drawable.addState(new int[]{android.R.attr.state_enabled}, normalDrawable);
        // The empty state set matches every state, including a disabled row.
        drawable.addState(new int[]{}, normalDrawable);
        return drawable;
    }

    /**
     * Picks the country from the saved COUNTRY setting, then from the device country if it is
     * supported. It falls back to "global" when either gives null or an empty list. The result is
     * then passed through filterMethods before it reaches the adapter.
     */
    private void loadMethods() {
        if (!ArrayUtils.isEmpty(new String[]{getSavedString("COUNTRY")})) {
            methods = PaymentMethodStore.getPopularPaymentMethods(c(), getSavedString("COUNTRY"));
        } else {
            if (PaymentMethodStore.isCountrySupported(c(), SdkUtils.getCountry(c()))) {
                methods = PaymentMethodStore.getPopularPaymentMethods(c(), SdkUtils.getCountry(c()));
            }
        }
        if (methods == null || methods.size() == 0)
            methods = PaymentMethodStore.getPopularPaymentMethods(c(), "global");
        // Filtering runs after the global fallback, so a list emptied by filterMethods is not
        // retried; buildContentLayout shows an empty view in that case.
        methods = SdkUtils.filterMethods(methods);
        // A fresh adapter is built on every load, so the list never shows methods left from a
        // previous showing.
        this.methodAdapter = new ItemAdapter(this);
        methodAdapter.setItems(methods);
    }

    /**
     * The footer must be added before setAdapter, because older ListView versions reject
     * addFooterView after an adapter is set. If the list is empty, methodListView stays null and
     * this whole block is skipped.
     */
    private View buildContent() {
        View view = buildContentLayout();
        if (this.methodListView != null) {
            methodListView.addFooterView(buildOtherMethodsRow());
            this.methodListView.setAdapter(this.methodAdapter);
            this.methodListView.setDrawSelectorOnTop(true);
            // Taps on method rows go to MethodItemClickListener.
            this.methodListView.setOnItemClickListener(new MethodItemClickListener(this));
        }
        return view;
    }

    /**
     * Vertical padding is 17dp and horizontal padding is 15dp. Calling this assumes loadMethods
     * has already run, since methods must be non-null here.
     */
    private View buildContentLayout() {
        int pixelsPerDp = dpToPx(17.0f);
        int i = dpToPx(15.0f);
        LinearLayout linearLayout = LayoutFactory.createLinearLayout(c(), LinearLayout.VERTICAL,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout.setPadding(i, pixelsPerDp, i, pixelsPerDp);
        linearLayout.addView(buildHeader());
        linearLayout.addView(LayoutFactory.createDivider(c()));
        // With no methods, an empty view takes the list's place, so methodListView is never
        // created.
        if (methods.size() > 0) {
            this.methodListView = LayoutFactory.createListView(c());
            linearLayout.addView(this.methodListView);
        } else {
            linearLayout.addView(createEmptyView());
        }
        return linearLayout;
    }

    private View buildHeader() {
        // 5dp serves both as the header's bottom padding and as the gap between the description
        // and the amount.
        int pixelsPerDp = dpToPx(5.0f);
        RelativeLayout relativeLayout = LayoutFactory.createRelativeLayout(c(), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLayout.setPadding(0, 0, 0, pixelsPerDp);
        TextView amountView = new TextView(c());
        // The id lets descView's LEFT_OF and START_OF rules refer to the amount view.
        amountView.setId(1);
        RelativeLayout.LayoutParams layoutParams = LayoutFactory.relativeParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // ALIGN_PARENT_END, the start/end counterpart, is added only where RTL layout APIs exist.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        if (supportsRtlApis()) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        }
        amountView.setTextSize(20.0f);
        // With no request, the text becomes just " ", a single space.
        String text = request != null ? request.getAmount() + "" : "";
        // For example, amount 25 and currency "eur" give "25 EUR". The amount is turned into text
        // by joining it with an empty string.
        String text2 = request != null ? request.getCurrency().toUpperCase() : "";
        amountView.setText(text + " " + text2);
        // The amount is capped at 4 ems on one line, and longer text is cut in the middle with an
        // ellipsis.
        amountView.setMaxEms(4);
        amountView.setSingleLine();
        amountView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        amountView.setTextColor(getThemeColor());
        amountView.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        relativeLayout.addView(amountView, layoutParams);
        TextView descView = new TextView(c());
        RelativeLayout.LayoutParams params2 = LayoutFactory.relativeParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The left and start rules together hold the description between the parent's leading edge
        // and the amount, so long text wraps to at most 2 lines beside it.
        params2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params2.addRule(RelativeLayout.LEFT_OF, amountView.getId());
        if (supportsRtlApis()) {
            params2.addRule(RelativeLayout.ALIGN_PARENT_START);
            params2.addRule(RelativeLayout.START_OF, amountView.getId());
            params2.setMarginEnd(pixelsPerDp);
        }
        // rightMargin is set on every version, while marginEnd is added only where RTL APIs exist.
        params2.rightMargin = pixelsPerDp;
        descView.setTextSize(20.0f);
        descView.setText(request != null ? request.getDescription() : "");
        descView.setMaxLines(2);
        descView.setEllipsize(TextUtils.TruncateAt.END);
        descView.setTextColor(Color.BLACK);
        descView.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        relativeLayout.addView(descView, params2);
        return relativeLayout;
    }

    /**
     * Builds one method row: a 40dp-wide icon, then the name in 16sp text, with 10dp padding on
     * every side. The created views are stored in methodIcon and methodNameView for the caller to
     * fill.
     */
    final View buildMethodItem() {
        int pixelsPerDp = dpToPx(5.0f);
        int pixelsPerDp2 = dpToPx(10.0f);

        LinearLayout layout = new LinearLayout(c());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // AbsListView params are needed because this view becomes a ListView row.
        layout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        layout.setPadding(pixelsPerDp2, pixelsPerDp2, pixelsPerDp2, pixelsPerDp2);
        this.methodIcon = new ImageView(c());
        LinearLayout.LayoutParams params = LayoutFactory.linearParams(dpToPx(40.0f), ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        if (supportsRtlApis()) {
            params.setMarginEnd(pixelsPerDp);
        }
        params.rightMargin = pixelsPerDp;
        layout.addView(this.methodIcon, params);
        this.methodNameView = new TextView(c());
        this.methodNameView.setTextSize(16.0f);
        this.methodNameView.setTextColor(Color.BLACK);
        this.methodNameView.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        LinearLayout.LayoutParams params2 = LayoutFactory.linearParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        layout.addView(this.methodNameView, params2);
        return layout;
    }

    /**
     * Builds the footer row: a localized OTHER_PAYMENT_METHODS label on the leading side and an
     * arrow image on the trailing side, with no right padding. Clicks on the row go to
     * ActionClickListener.
     */
    private View buildOtherMethodsRow() {
        int pixelsPerDp = dpToPx(10.0f);
        RelativeLayout relativeLayout = LayoutFactory.createItemLayout(c());
        relativeLayout.setPadding(pixelsPerDp, pixelsPerDp, 0, pixelsPerDp);
        applyRippleBackground(relativeLayout);
        TextView textView = new TextView(c());
        RelativeLayout.LayoutParams params = LayoutFactory.relativeParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        if (supportsRtlApis()) {
            params.addRule(RelativeLayout.ALIGN_PARENT_START);
        }
        textView.setTextSize(18.0f);
        textView.setTextColor(Color.BLACK);
        textView.setPadding(0, 0, pixelsPerDp, 0);
        if (supportsRtlApis()) {
            textView.setPaddingRelative(0, 0, pixelsPerDp, 0);
        }
        relativeLayout.addView(textView, params);
        String label = getLocalizedString("OTHER_PAYMENT_METHODS");
        textView.setText(label);
        textView.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        relativeLayout.setOnClickListener(new ActionClickListener(this));
        ImageView moreOptionsImageView = new ImageView(c());
        moreOptionsImageView.setId(1);
        // The arrow's 30 by 40 size is passed straight to relativeParams, not through dpToPx like
        // the other sizes here.
        RelativeLayout.LayoutParams params2 = LayoutFactory.relativeParams(30, 40);
        params2.addRule(RelativeLayout.CENTER_VERTICAL);
        params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        if (supportsRtlApis()) {
            params2.addRule(RelativeLayout.ALIGN_PARENT_END);
        }
        Bitmap bitmap = ImageLoader.loadBitmap(c(), "arrow");
        // In right-to-left layouts the bitmap is scaled by -1 horizontally and 1 vertically before
        // it is shown.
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
     * Every call replaces the shared activityRef, so NextStepClickListener acts on the activity
     * passed most recently. The dialog returned is the same holder instance each time.
     */
    public static MethodPickerDialog getInstance(BrivetorActivity activity) {
        activityRef = new WeakReference<BrivetorActivity>(activity);
        return MethodPickerDialogHolder.INSTANCE;
    }

    /**
     * On Lollipop and later the selector sits inside a RippleDrawable with no mask. Jelly Bean to
     * KitKat get the plain selector through setBackground, and older versions use
     * setBackgroundDrawable, since setBackground arrived in API 16.
     */
    private void applyRippleBackground(View view) {
        Drawable drawable = createSelectorDrawable();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int[][] states = {{android.R.attr.state_pressed}};
            int[] colors = {-1118482};
            ColorStateList stateList = new ColorStateList(states, colors);
            view.setBackground(new RippleDrawable(stateList, drawable, null));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(createSelectorDrawable());
        } else {
            view.setBackgroundDrawable(createSelectorDrawable());
        }
    }

    /**
     * Opens the full method list for the device country from SdkUtils.getCountry, not the saved
     * COUNTRY setting that loadMethods checks first.
     */
    public void showOtherMethods() {
        PaymentMethodDialog.newInstance(SdkUtils.getCountry(c())).show(
                getFragmentManager(),
                PaymentMethodDialog.simpleName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle arg2) {
        super.onCreateView(inflater, parent, arg2);
        // The request must be fetched before buildContent because buildHeader reads it, and
        // loadMethods must run before buildContent because buildContentLayout reads methods.
        this.request = (CreatePaymentRequest) SdkUtils.getRequest();
        loadMethods();
        getDialog().setContentView(this.buildContent());
        // Returns null; the content is already installed on the dialog window by setContentView
        // above.
        return null;
    }

    @Override
    public void onCreate(Bundle arg1) {
        super.onCreate(arg1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Because getInstance reuses the same instance, these references are cleared so it holds
        // no views from a destroyed dialog.
        this.methodListView = null;
        methodIcon = null;
        methodNameView = null;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        FragmentActivity activity = c();
        // The activity is told of the dismissal only if it implements OnDismissListener; otherwise
        // nothing more happens.
        if (activity instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) activity)
                    .onDismiss(dialogInterface);
        }
    }
}
