/*
 * Base for parsed API responses. The constructor reads result_code and description from the JSON
 * object, and each subclass calls it first before reading its own fields. parseResponse chooses a
 * subclass by name and builds it through reflection. toStateCode turns a transaction state string
 * into the numeric code that the detail and payment responses expose.
 */
package com.brivetor.android.sdk.api;

import android.util.Log;

import java.io.Serializable;
import java.lang.reflect.Constructor;

import org.json.JSONObject;

public class BaseResponse implements Serializable {
    private String resultCode;
    private String description;
    /**
     * optString yields "" for a missing key, so both fields are non-null after construction.
     */
    public BaseResponse(JSONObject jsonObject) {
        resultCode = jsonObject.optString("result_code");
        description = jsonObject.optString("description");
    }

    /**
     * Returns null when the input is not a JSONObject, when requestType is null, or when the named
     * class cannot be loaded or built. The target class must sit in this package and have a public
     * constructor taking a JSONObject.
     */
    public static BaseResponse parseResponse(String requestType, Object jsonResponse) {
        if(jsonResponse instanceof JSONObject) {

        }else{
            Log.e("brivetor", "jsonResponse is not JSONObject");
            return null;
        }
        JSONObject jsonObject = (JSONObject) jsonResponse;

        if (requestType != null) {
            String packageName = BaseResponse.class.getPackage().getName();

            // e.g. "paymentDetail" -> "<package>.PaymentDetailResponse"
            String name = packageName + "." + requestType.substring(0, 1).toUpperCase() + requestType.substring(1) + "Response";

            try {
                Class clazz = Class.forName(name);
                Constructor constructor = clazz.getConstructor(JSONObject.class);

                return (BaseResponse) constructor.newInstance(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Each check is a case-insensitive exact match, so the order of the checks does not matter.
     * For example, "Refunded" gives 9. A null or unknown state falls through to 0, the same code
     * as pending.
     */
    public static int toStateCode(String state) {
        int stateCode = 0;
        if (null != state) {
            // pending | completed | paid_partial | failed | cancelled | cancelled_by_user | rejected_by_bank | expired | refund_pending | refunded | refund_failed | chargeback
            if ("pending".compareToIgnoreCase(state) == 0) {
                stateCode = 0;
            }

            if ("completed".compareToIgnoreCase(state) == 0) {
                stateCode = 1;
            }

            if ("paid_partial".compareToIgnoreCase(state) == 0) {
                stateCode = 2;
            }

            if ("failed".compareToIgnoreCase(state) == 0) {
                stateCode = 3;
            }

            if ("cancelled_by_user".compareToIgnoreCase(state) == 0) {
                stateCode = 4;
            }

            if ("cancelled".compareToIgnoreCase(state) == 0) {
                stateCode = 5;
            }
            if ("rejected_by_bank".compareToIgnoreCase(state) == 0) {
                stateCode = 6;
            }
            if ("expired".compareToIgnoreCase(state) == 0) {
                stateCode = 7;
            }
            if ("refund_pending".compareToIgnoreCase(state) == 0) {
                stateCode = 8;
            }
            if ("refunded".compareToIgnoreCase(state) == 0) {
                stateCode = 9;
            }
            if ("refund_failed".compareToIgnoreCase(state) == 0) {
                stateCode = 10;
            }
            if ("chargeback".compareToIgnoreCase(state) == 0) {
                stateCode = 11;
            }
        }

        return stateCode;
    }

    public String getDescription(){
        return description;
    }

    /**
     * True only when result_code is exactly the string "200". A missing code reads as "", so it
     * fails.
     */
    public boolean isSuccess() {
        if ("200".compareTo(resultCode) == 0) {
            return true;
        }
        return false;
    }

    private static final long serialVersionUID = -6707086485574644457L;
}
