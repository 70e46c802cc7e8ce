/*
 * Dialog fragment base shared by the country picker and the payment method dialog. It holds a
 * static activity reference and a static country list that every instance sees, plus the payment
 * request each instance reads in onActivityCreated. It also offers helpers for unit conversion,
 * RTL checks, localized strings and prefixed preference storage. Lifecycle order matters: onCreate
 * picks the dialog theme, onCreateView removes the title and blocks outside-touch cancel,
 * onActivityCreated starts country loading and reads the request, and onResume stretches the
 * window to screen width. show() sets the base class's private shown flags reflectively, then adds
 * the fragment in a transaction committed with state loss allowed, and selectPaymentItem passes
 * the updated request to the activity.
 */
package com.brivetor.android.sdk.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivetor.android.sdk.BrivetorActivity;
import com.brivetor.android.sdk.SdkSettings;
import com.brivetor.android.sdk.api.Country;
import com.brivetor.android.sdk.api.CreatePaymentRequest;
import com.brivetor.android.sdk.api.PaymentMethod;
import com.brivetor.android.sdk.api.PrefsManager;
import com.brivetor.android.sdk.i18n.StringResolver;
import com.brivetor.android.sdk.util.ArrayUtils;
import com.brivetor.android.sdk.util.LayoutFactory;
import com.brivetor.android.sdk.util.SdkUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;

public class BaseCountryDialog extends DialogFragment {

    /**
     * Static, so every dialog instance shares the same activity; being weak, get() returns null
     * once the activity is collected, and selectPaymentItem then does nothing.
     */
    protected static WeakReference activityRef;
    /**
     * Static list of Country objects shared by all dialogs; it stays null until the country load
     * task has stored a result.
     */
    protected static List countries;
    /**
     * Set in onActivityCreated; selectPaymentItem needs it to be non-null.
     */
    protected CreatePaymentRequest request;

    private static final Class dialogFragmentClass = DialogFragment.class;

    SparseArray countriesByDialCode = new SparseArray<>();

    public int getThemeColor() {
        return SdkUtils.getThemeColor();
    }


    /**
     * Placeholder used when no payment method list can be built; the top and bottom padding are
     * given as 50 and 20 sp and converted to pixels.
     */
    protected View createEmptyView() {
        TextView emptyView = new TextView(this.c());
        LinearLayout.LayoutParams textViewParams = LayoutFactory.linearParamsWithGravity(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        emptyView.setTextSize(16f);
        emptyView.setTextColor(Color.BLACK);
        emptyView.setPadding(0, spToPx(50f), 0, spToPx(20f));
        emptyView.setText("\nNo support for payment methods\n");
        emptyView.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        emptyView.setLayoutParams(textViewParams);
        return emptyView;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public boolean isRtl() {
        // getLayoutDirection exists only from API 17, so older devices always report
        // left-to-right.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            return this.d().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        return false;
    }

    public boolean supportsRtlApis() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            return true;
        return false;
    }

    public int dpToPx(float dp) {
        return SdkUtils.dpToPx(this.c(), dp);
    }

    /**
     * newWidth and newHeight act as scale factors on the matrix, not pixel sizes: a 100x50 bitmap
     * with 0.5 and 0.5 yields a 50x25 result, and that filtered, matrix-scaled copy is what the
     * method returns.
     */
    public Bitmap scaleBitmap(Bitmap bitmapToScale, float newWidth, float newHeight) {
        Bitmap background = Bitmap.createBitmap(bitmapToScale.getWidth(), bitmapToScale
                .getHeight(), Bitmap.Config.ARGB_8888);
        int width = background.getWidth();
        int height = background.getHeight();
        Canvas canvas = new Canvas(background);

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.postScale(newWidth, newHeight);

        Bitmap resizedBitmap = Bitmap.createBitmap(bitmapToScale, 0, 0, width, height, scaleMatrix, true);

        canvas.drawBitmap(resizedBitmap, new Rect(0, 0, bitmapToScale.getWidth(),
                        bitmapToScale.getHeight()), new Rect(0, 0, width, height),
                null);
        return resizedBitmap;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature must be requested before any content is added to the dialog window,
        // so this runs before a subclass sets its view.
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getDialog().setCanceledOnTouchOutside(false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Matches a case-insensitive substring of the country name rather than an exact code, and
     * keeps looping, so when several names contain the code the last one's description wins;
     * returns "" when countries is null or nothing matches.
     */
    public String findCountryName(String code) {
        String countryName = "";
        if (countries != null) {
            for (Country country : (List<Country>) countries) {
                if (country.getName().toLowerCase(Locale.ENGLISH).contains(code.toLowerCase(Locale.ENGLISH))) {
                    countryName = country.getDescription();
                }
            }
        }
        return countryName;
    }

    protected void loadCountries(Context context) {
        new CountryLoadTask(this, context).execute();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Set the private state flags of the base dialog fragment before adding it
        try {
            // This override bypasses the base show(), so it sets DialogFragment's private flags to
            // the values that show() would set: not dismissed, and shown by this fragment. If a
            // field is missing or inaccessible, the stack trace is printed and the fragment is
            // still added.
            Field dismissed = dialogFragmentClass.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        try {
            Field shownByMe = dialogFragmentClass.getDeclaredField("mShownByMe");
            shownByMe.setAccessible(true);
            shownByMe.set(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // Committing with state loss allowed lets the dialog be added even after the activity has
        // saved its state, where a plain commit would throw.
        ft.commitAllowingStateLoss();
    }

    protected void selectPaymentItem(PaymentMethod method) {
        // The id goes into the shared selected-method collection before the request is updated;
        // setPmId returns the request, so setPmName chains onto the same object.
        SdkUtils.getSelectedPmIds().add(method.getId());
        this.request.setPmId(method.getId()).setPmName(method.getName());
        if (activityRef.get() != null) {
            ((BrivetorActivity) activityRef.get()).startPayment(this.request, false);
        }
    }

    /**
     * All settings share the "BRIVETOR_" key prefix; the save and read methods must keep the same
     * prefix to find each other's values.
     */
    public void saveStringSetting(String settingId, String value) {
        PrefsManager.getInstance(this.c()).putString("BRIVETOR_" + settingId, value);
    }

    public void saveBooleanSetting(String settingId, boolean value) {
        PrefsManager.getInstance(this.c()).putBoolean("BRIVETOR_" + settingId, value);
    }

    public int spToPx(float sp) {
        return SdkUtils.spToPx(c(), sp);
    }

    /**
     * Language priority is the SdkUtils language first, then the SdkSettings language, then the
     * device locale; each of the first two is used only when ArrayUtils reports its one-element
     * array as not empty.
     */
    protected String getLocalizedString(String identifier) {
        String str;
        if (!ArrayUtils.isEmpty(new String[]{SdkUtils.getLanguage()})) {
            str = StringResolver.getString(this.c(),
                    identifier, SdkUtils.getLanguage());
        } else if (!ArrayUtils.isEmpty(new String[]{SdkSettings
                .getLanguage()})) {
            str = StringResolver.getString(this.c(), identifier, SdkSettings.getLanguage());
        } else {
            String language = Locale.getDefault().getLanguage();

            // Chinese locales for Taiwan, Hong Kong and Macau return the "tw" strings directly; a
            // zh-CN device falls through to the plain "zh" lookup.
            if (language.equals("zh")) {
                String country = Locale.getDefault().getCountry().toLowerCase();
                if (country.equals("tw") || country.equals("hk") || country.equals("mo")) {
                    return StringResolver.getString(this.c(), identifier, "tw");
                }
            }
            str = StringResolver.getString(this.c(), identifier, language);
        }
        return str;
    }

    public String getSavedString(String settingName) {
        return PrefsManager.getInstance(this.c()).getString("BRIVETOR_" + settingName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Material light dialog theme from API 21, Holo light below it; setStyle has to run here,
        // before the dialog is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            setStyle(STYLE_NORMAL,
                    android.R.style.Theme_Material_Light_Dialog);
        else
            setStyle(STYLE_NORMAL,
                    android.R.style.Theme_Holo_Light_Dialog);
    }

    public boolean hasSavedSetting(String name) {
        return PrefsManager.getInstance(this.c()).getBoolean("BRIVETOR_" + name);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Country loading starts before the request is read and before the base class runs; the
        // task may finish later, so countries can still be null when views are built.
        this.loadCountries(this.c());
        this.request = (CreatePaymentRequest) SdkUtils.getRequest();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The window takes the full default display width in pixels, and its height follows the
        // content, so the dialog spans the screen and sits centred.
        WindowManager wm = (WindowManager) this.c().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();

        Window window = this.getDialog().getWindow();
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

}
