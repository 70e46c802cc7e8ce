/*
 * Builds PaymentMethod, FormField and FormSection objects from a JSON payment catalog and a usage
 * history, both kept as strings in PrefsManager. Each public lookup finds a country under
 * "pm_country" or a method under "pm_list". It then hands the method's JSON to parseMethod,
 * parseFormFields or parseTips. Country lists are "|"-separated id strings resolved against
 * "pm_list", and ids missing there are dropped. getPopularPaymentMethods also appends ids from the
 * "BRIVETOR_USED_PM" history, picked by getRecentlyUsedMethods and joined with concatArrays.
 */
package com.brivetor.android.sdk.util;

import android.content.Context;

import com.brivetor.android.sdk.api.FormField;
import com.brivetor.android.sdk.api.FormSection;
import com.brivetor.android.sdk.api.KeyValue;
import com.brivetor.android.sdk.api.PaymentMethod;
import com.brivetor.android.sdk.api.PrefsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the payment-method catalog cached in preferences under "BRIVETOR_sp_pm_key" and turns
 * parts of it into PaymentMethod, FormField and FormSection objects. Every public lookup parses the
 * stored JSON again, so each call sees whatever catalog was saved last.
 */
public class PaymentMethodStore {

    /**
     * Builds one PaymentMethod from a "pm_list" entry. The "name" and "logo" values are kept as
     * they stand. optString gives "" for a missing key, so absent values never arrive as null.
     */
    private static PaymentMethod parseMethod(final JSONObject pmObject) {
        PaymentMethod info = new PaymentMethod();
        info.setName(pmObject.optString("name"));
        info.setLogo(pmObject.optString("logo"));
        // "pay_tips" is optional; without it setPayTips is skipped, and with it the tips are built
        // by the same parseTips that getPayTips uses.
        JSONObject payTipsObject = pmObject.optJSONObject("pay_tips");
        if (payTipsObject != null) {
            info.setPayTips(parseTips(payTipsObject));
        }
        return info;
    }

    /**
     * Returns the country's "popular" ids followed by its "more" ids, each built through
     * parseMethod, in that order, and a blank country falls back to the "global" entry. It returns
     * null when the stored catalog fails the ArrayUtils check. It returns an empty list when the
     * country is missing, both lists are empty, or the JSON does not parse.
     */
    public static ArrayList<PaymentMethod> getPaymentMethodsByCountry(Context context, String country) {
        String pmStr = PrefsManager.getInstance(context).getString("BRIVETOR_sp_pm_key");
        if (ArrayUtils.isEmpty(new String[]{pmStr})) {
            return null;
        }
        if (StringUtil.isBlank(country)) {
            country = "global";
        }
        try {
            JSONObject object = new JSONObject(pmStr);
            JSONObject countryObject = object.optJSONObject("pm_country").optJSONObject(country);
            if (countryObject != null) {
                // Joining with one "|" lets a single split cover both lists. Popular "a|b" with
                // more "c" gives ["a","b","c"], and an empty "more" leaves a trailing "|" that
                // split discards. An empty "popular" leaves a leading "" entry, which survives the
                // split and is then skipped at the has check unless "pm_list" has an empty key.
                String[] allPmList = (countryObject.optString("popular") + "|" + countryObject.optString("more")).split("\\|");

                // Only when both lists are empty does the joined string reduce to "|", whose split
                // has no elements, so control falls through to the empty list at the end.
                if (allPmList.length > 0) {
                    ArrayList<PaymentMethod> methodInfos = new ArrayList<>();
                    JSONObject methodsObject = object.optJSONObject("pm_list");
                    for (String method : allPmList) {
                        if (methodsObject.has(method)) {
                            PaymentMethod info = parseMethod(methodsObject.optJSONObject(method));
                            // The catalog key becomes the method's id, so callers can pass it back
                            // into getPaymentMethod or getFormFields.
                            info.setId(method);
                            methodInfos.add(info);
                        }
                    }
                    return methodInfos;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Appends b after a in a new array of length a.length + b.length; [x, y] and [z] give [x, y,
     * z]. Arrays.copyOf keeps a's runtime component type, which is why getPopularPaymentMethods
     * can cast the result back to String[] when it passes a String[] first.
     */
    public static Object[] concatArrays(Object[] a, Object[] b) {
        int aLen = a.length;
        int bLen = b.length;

        Object[] c = Arrays.copyOf(a, aLen + bLen);
        System.arraycopy(b, 0, c, aLen, bLen);

        return c;
    }

    /**
     * Tallies each "|"-separated id in the usage history, so "a|b|a" gives a=2 and b=1. It then
     * orders the tallies with PaymentMethodComparator and returns the leading keys. Null is
     * returned when the history string fails the ArrayUtils check.
     */
    public static String[] getRecentlyUsedMethods(Context context) {
        String recentStr = PrefsManager.getInstance(context).getString("BRIVETOR_USED_PM");
        if (ArrayUtils.isEmpty(new String[]{recentStr})) {
            return null;
        }
        String[] methods = recentStr.split("\\|");
        Map<String, Integer> recentMapByCount = new HashMap<>();
        for (String method : methods) {
            if (recentMapByCount.get(method) == null) {
                recentMapByCount.put(method, 1);
            } else {
                int count = recentMapByCount.get(method);
                recentMapByCount.put(method, ++count);
            }
        }
        List<Map.Entry<String, Integer>> list = new ArrayList<>(recentMapByCount.entrySet());
        Collections.sort(list, new PaymentMethodComparator());
        StringBuilder sb = new StringBuilder();
        int k = 0;
        // keep at most the three most used methods
        while (k < list.size() && k < 3) {
            list.get(k).getKey();
            // Each key is followed by "|", and split drops the trailing empty piece, so keys a and
            // b give "a|b|" and then ["a","b"]. With no tallies, for example a history of only
            // "|", the builder stays empty and the result is the one-element array [""].
            sb.append(list.get(k).getKey() + "|");
            k++;
        }
        return sb.toString().split("\\|");
    }

    /**
     * Looks one id up directly in "pm_list", with no country involved. It returns null when the
     * catalog check fails, the id is absent, or the JSON does not parse.
     */
    public static PaymentMethod getPaymentMethod(Context context, String pm) {
        String pmStr = PrefsManager.getInstance(context).getString("BRIVETOR_sp_pm_key");
        if (ArrayUtils.isEmpty(new String[]{pmStr})) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(pmStr);
            JSONObject method = object.optJSONObject("pm_list").optJSONObject(pm);
            if (method != null) {
                PaymentMethod info = parseMethod(method);
                info.setId(pm);
                return info;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds fields in the order named by the form's "show_order" string: "card|cvv" reads the
     * form's "card" object and then its "cvv" object, and names with no matching object are
     * skipped. A field's "value" object, when present, becomes its options, one KeyValue per key,
     * in the order keys() yields them.
     */
    private static ArrayList<FormField> parseFormFields(final JSONObject formObject) {
        String showOrder = formObject.optString("show_order");
        if (showOrder != null) {
            String[] fields = showOrder.split("\\|");
            ArrayList<FormField> fieldList = new ArrayList<>();
            for (String key : fields) {
                JSONObject fieldObject = formObject.optJSONObject(key);
                if (fieldObject != null) {
                    FormField field = new FormField();
                    field.paramName = fieldObject.optString("key");
                    field.setType(fieldObject.optString("type"));
                    field.tips = fieldObject.optString("tips");
                    field.errorMessage = fieldObject.optString("errmsg");
                    field.regex = fieldObject.optString("regex");
                    field.mask = fieldObject.optString("mask");
                    field.rememberable = fieldObject.optBoolean("rememberable");
                    JSONObject valuesObject = fieldObject.optJSONObject("value");
                    if (valuesObject != null) {
                        Iterator<String> valuesKeys = valuesObject.keys();
                        ArrayList<KeyValue> values = new ArrayList<>();
                        while (valuesKeys.hasNext()) {
                            KeyValue keyValue = new KeyValue();
                            keyValue.key = valuesKeys.next();
                            keyValue.value = valuesObject.optString(keyValue.key);
                            values.add(keyValue);
                        }
                        field.options = values;
                    }
                    fieldList.add(field);
                }
            }
            return fieldList;
        }
        return null;
    }

    /**
     * Maps "title" into the section's type and "description" into its name. Each "pay_steps" entry
     * is copied into items as a KeyValue holding the string value, and items is left unset when
     * "pay_steps" is absent.
     */
    private static FormSection parseTips(final JSONObject tipsObject) {
        FormSection section = new FormSection();
        section.type = tipsObject.optString("title");
        section.name = tipsObject.optString("description");
        JSONObject stepsObject = tipsObject.optJSONObject("pay_steps");
        if (stepsObject != null) {
            Iterator<String> valuesKeys = stepsObject.keys();
            ArrayList<KeyValue> values = new ArrayList<>();
            while (valuesKeys.hasNext()) {
                KeyValue keyValue = new KeyValue();
                keyValue.key = valuesKeys.next();
                keyValue.value = stepsObject.optString(keyValue.key);
                values.add(keyValue);
            }
            section.items = values;
        }
        return section;
    }

    /**
     * Same lookup as getPaymentMethodsByCountry, but over the country's "popular" ids followed by
     * the ids from getRecentlyUsedMethods. Duplicates are not merged, so an id that is both
     * popular and recent is parsed and added twice.
     */
    public static ArrayList<PaymentMethod> getPopularPaymentMethods(Context context, String country) {
        String pmStr = PrefsManager.getInstance(context).getString("BRIVETOR_sp_pm_key");
        if (ArrayUtils.isEmpty(new String[]{pmStr})) {
            return null;
        }
        if (StringUtil.isBlank(country)) {
            country = "global";
        }
        try {
            JSONObject object = new JSONObject(pmStr);
            JSONObject countryObject = object.optJSONObject("pm_country").optJSONObject(country);
            if (countryObject != null) {
                String[] defaultPmList = getRecentlyUsedMethods(context);
                String[] allPmList;
                // The popular array goes first, so popular ids lead the result and the joined
                // array keeps String[] as its runtime type for the cast.
                if (defaultPmList != null && defaultPmList.length > 0) {
                    allPmList = (String[]) concatArrays(countryObject.optString("popular").split("\\|"), defaultPmList);
                } else {
                    allPmList = countryObject.optString("popular").split("\\|");
                }
                if (allPmList.length > 0) {
                    ArrayList<PaymentMethod> methodInfos = new ArrayList<>();
                    JSONObject methodsObject = object.optJSONObject("pm_list");
                    for (String method : allPmList) {
                        // History ids that the current catalog does not list are dropped here, so
                        // a recent id only shows up while "pm_list" still holds it.
                        if (methodsObject.has(method)) {
                            PaymentMethod info = parseMethod(methodsObject.optJSONObject(method));
                            info.setId(method);
                            methodInfos.add(info);
                        }
                    }
                    return methodInfos;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Resolves only the country's "more" ids, in their listed order. The null, empty-list and
     * "global" fallback rules match getPaymentMethodsByCountry.
     */
    public static ArrayList<PaymentMethod> getMorePaymentMethods(Context context, String country) {
        String pmStr = PrefsManager.getInstance(context).getString("BRIVETOR_sp_pm_key");
        if (ArrayUtils.isEmpty(new String[]{pmStr})) {
            return null;
        }
        if (StringUtil.isBlank(country)) {
            country = "global";
        }
        try {
            JSONObject object = new JSONObject(pmStr);
            JSONObject countryObject = object.optJSONObject("pm_country").optJSONObject(country);
            if (countryObject != null) {
                // Unlike the joined string in getPaymentMethodsByCountry, an empty "more" splits
                // to [""]. The length check then passes, and the loop runs once with an empty id,
                // giving an empty list unless "pm_list" has an empty key.
                String[] allPmList = countryObject.optString("more").split("\\|");
                if (allPmList.length > 0) {
                    ArrayList<PaymentMethod> methodInfos = new ArrayList<>();
                    JSONObject methodsObject = object.optJSONObject("pm_list");
                    for (String method : allPmList) {
                        if (methodsObject.has(method)) {
                            PaymentMethod info = parseMethod(methodsObject.optJSONObject(method));
                            info.setId(method);
                            methodInfos.add(info);
                        }
                    }
                    return methodInfos;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Returns the form fields for one method id, built by parseFormFields. Unlike the other
     * lookups, it answers an empty list rather than null when the catalog check fails, the id is
     * unknown, or the JSON does not parse.
     */
    public static ArrayList<FormField> getFormFields(Context context, String pm) {
        String pmStr = PrefsManager.getInstance(context).getString("BRIVETOR_sp_pm_key");
        if (ArrayUtils.isEmpty(new String[]{pmStr})) {
            return new ArrayList<>();
        }
        try {
            JSONObject object = new JSONObject(pmStr);
            JSONObject methodObject = object.optJSONObject("pm_list").optJSONObject(pm);
            // A method without a "form" object has no fields: the empty list below.
            if (methodObject != null && methodObject.optJSONObject("form") != null) {
                return parseFormFields(methodObject.optJSONObject("form"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Returns only the method's "name" value. It gives null when the catalog check fails and ""
     * when the id is absent or parsing fails. Otherwise it gives the stored name, which optString
     * turns into "" when the key is missing.
     */
    public static String getPaymentMethodName(Context context, String pm) {
        String pmStr = PrefsManager.getInstance(context).getString("BRIVETOR_sp_pm_key");
        if (ArrayUtils.isEmpty(new String[]{pmStr})) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(pmStr);
            JSONObject methodObject = object.optJSONObject("pm_list").optJSONObject(pm);
            if (methodObject != null) {
                return methodObject.optString("name");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    // 获取支付提示语
    public static FormSection getPayTips(Context context, String pm) {
        // Returns the parsed "pay_tips" for one id, built by the same parseTips that parseMethod
        // uses. It gives null when the catalog check fails, the id or its tips are absent, or the
        // JSON does not parse.
        String pmStr = PrefsManager.getInstance(context).getString("BRIVETOR_sp_pm_key");
        if (ArrayUtils.isEmpty(new String[]{pmStr})) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(pmStr);
            JSONObject methodObject = object.optJSONObject("pm_list").optJSONObject(pm);
            if (methodObject != null) {
                JSONObject tipsObject = methodObject.optJSONObject("pay_tips");
                if (tipsObject != null) {
                    return parseTips(tipsObject);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Checks for an entry under exactly this country string; a blank country is not mapped to
     * "global" here, unlike the list lookups. It returns false when the catalog check fails or the
     * JSON does not parse.
     */
    public static boolean isCountrySupported(Context context, String country) {
        String pmStr = PrefsManager.getInstance(context).getString("BRIVETOR_sp_pm_key");
        if (ArrayUtils.isEmpty(new String[]{pmStr})) {
            return false;
        }
        try {
            JSONObject object = new JSONObject(pmStr);
            return object.optJSONObject("pm_country").optJSONObject(country) != null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }
}
