package com.brivetor.android.sdk.util;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.TypedValue;

import com.brivetor.android.sdk.api.BrivetorRequest;
import com.brivetor.android.sdk.api.CreatePaymentRequest;
import com.brivetor.android.sdk.api.PaymentMethod;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The state of the running payment (its request, the choices made, what the web view reported) and
 * helpers shared by the payment screens.
 */
public class SdkUtils {
    private static long lastClickTime;
    private static BrivetorRequest request;
    /**
     * Static and changed in place by callers through the getters. They stay as long as the process
     * runs, across payments.
     */
    private static final Collection<String> selectedCountries = new ArrayList<>();
    private static final Collection<String> selectedPmIds = new ArrayList<>();
    private static String finishedUrl;
    private static String failingUrl;
    private static String errorDescription;

    /**
     * True for a click that comes less than half a second after the one before.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // Both sides come from elapsedRealtime, so changing the wall clock has no effect.
        boolean fast = now - lastClickTime < 500;
        // Set even for a fast click. For example, taps every 400 ms are all dropped after the
        // first.
        lastClickTime = now;
        return fast;
    }

    public static void setRequest(BrivetorRequest brivetorRequest) {
        request = brivetorRequest;
    }

    public static BrivetorRequest getRequest() {
        return request;
    }

    public static Collection<String> getSelectedCountries() {
        return selectedCountries;
    }

    public static Collection<String> getSelectedPmIds() {
        return selectedPmIds;
    }

    public static void setFinishedUrl(String url) {
        finishedUrl = url;
    }

    public static void setFailingUrl(String url) {
        failingUrl = url;
    }

    public static void setErrorDescription(String description) {
        errorDescription = description;
    }

    /**
     * The theme colour of the payment screens.
     */
    public static int getThemeColor() {
        // ARGB, alpha FF, fully opaque.
        return 0xFF1E88E5;
    }

    public static int darkenColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Brightness times 0.8, alpha kept. For example, a value of 0.9 becomes 0.72.
        hsv[2] *= 0.8f;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    public static int dpToPx(Context context, float dp) {
        // Rounded to whole pixels. For example, 1.5 dp at density 2.0 gives 3 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int spToPx(Context context, float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()));
    }

    /**
     * The language that the running request asks for, if any.
     */
    public static String getLanguage() {
        // Null when there is no request or when it is not a CreatePaymentRequest.
        return request instanceof CreatePaymentRequest ? ((CreatePaymentRequest) request).getLanguage() : null;
    }

    /**
     * The country of the SIM card (upper case), else the device's.
     */
    public static String getCountry(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = telephony != null ? telephony.getSimCountryIso() : null;
        // Without a SIM the ISO code is empty, so the device's country is used. English casing
        // keeps a Turkish locale from changing "i".
        return StringUtil.isBlank(country) ? getDefaultCountry(context) : country.toUpperCase(Locale.ENGLISH);
    }

    /**
     * The country of the device's language setting.
     */
    public static String getDefaultCountry(Context context) {
        // Empty for a locale set without a country.
        return Locale.getDefault().getCountry();
    }

    /**
     * The methods in their order with each one once (the picker joins the popular methods and the
     * recently used ones); no list gives an empty one.
     */
    public static ArrayList filterMethods(ArrayList methods) {
        ArrayList<PaymentMethod> result = new ArrayList<>();
        if (methods != null) {
            Set<String> ids = new HashSet<>();
            for (Object method : methods) {
                // add is false for an id already seen, so the first occurrence wins. For example,
                // [A, B, A] gives [A, B]. A null element throws.
                if (ids.add(((PaymentMethod) method).getId())) {
                    result.add((PaymentMethod) method);
                }
            }
        }
        return result;
    }
}
